/*
 * Back-button handler for the Martyr screen's no-connection dialog: it hides the sign image that
 * MartyrUpdateClickListener made visible, then dismisses the dialog.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.view.View;

class MartyrRetryDismissListener implements View.OnClickListener {
    final MartyrUpdateClickListener parent;
    MartyrRetryDismissListener(MartyrUpdateClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    private final Dialog dialog;
    @Override
    public void onClick(View view) {
        ActivityMartyr.signImage.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
