/*
 * Closes the given dialog on click; RegisterHelpClickListener creates one for each help dialog it
 * builds and binds it to that dialog's dismiss button.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final RegisterHelpClickListener owner;
    private final Dialog dialog;

    DismissDialogClickListener(RegisterHelpClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    public void onClick(View v) {
        dialog.dismiss();
    }
}
