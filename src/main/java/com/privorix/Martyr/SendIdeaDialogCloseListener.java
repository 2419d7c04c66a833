/*
 * Closes the dialog it was built with when its view is clicked; the host listener is kept only as
 * a field.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.view.View;

class SendIdeaDialogCloseListener implements View.OnClickListener {
    final SendIdeaSubmitListener host;
    SendIdeaDialogCloseListener(SendIdeaSubmitListener host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
    private final Dialog dialog;
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
