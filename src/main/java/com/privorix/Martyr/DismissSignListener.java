/*
 * Serves as the back button of UpdateClickListener's no-connection dialog: a click dismisses that
 * dialog and hides the static sign image that UpdateClickListener made visible beforehand.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.view.View;

class DismissSignListener implements View.OnClickListener {
    private final Dialog dialog;
    final UpdateClickListener owner;

    DismissSignListener(UpdateClickListener owner, Dialog dialog) {
        this.owner =  owner;
        this.dialog = dialog;
    }
    public void onClick(View v) {
        dialog.dismiss();
        ActivityMessageManger.signImage.setVisibility(View.GONE);
    }
}
