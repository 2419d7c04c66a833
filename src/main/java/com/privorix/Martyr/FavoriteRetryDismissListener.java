/*
 * Back-button handler for the favorite screen's no-connection dialog: it closes the dialog and
 * hides the sign image that FavoriteUpdateClickListener made visible.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.view.View;

class FavoriteRetryDismissListener implements View.OnClickListener {
    final FavoriteUpdateClickListener parent;
    FavoriteRetryDismissListener(FavoriteUpdateClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    private final Dialog dialog;
    @Override
    public void onClick(View view2) {
        dialog.dismiss();
        Activittyfavorite.signImage.setVisibility(View.GONE);
    }
}
