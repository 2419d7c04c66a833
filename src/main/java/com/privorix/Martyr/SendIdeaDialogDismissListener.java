/*
 * Dismisses the dialog handed to the constructor when its view is clicked; host is stored but
 * onClick reads only dialog.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.view.View;

class SendIdeaDialogDismissListener implements View.OnClickListener {
    final SendIdeaSubmitListener host;
    SendIdeaDialogDismissListener(SendIdeaSubmitListener host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }
    private final Dialog dialog;
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
