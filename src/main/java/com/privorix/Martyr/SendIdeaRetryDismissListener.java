/*
 * Back-button handler for the SendIdea screen's no-connection dialog: it closes the dialog and
 * hides the sign image that SendIdeaUpdateClickListener made visible.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.view.View;

class SendIdeaRetryDismissListener implements View.OnClickListener {
    final SendIdeaUpdateClickListener parent;
    SendIdeaRetryDismissListener(SendIdeaUpdateClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    private final Dialog dialog;
    @Override
    public void onClick(View view2) {
        dialog.dismiss();
        SendIdea.signImage.setVisibility(View.GONE);
    }
}
