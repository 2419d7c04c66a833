package com.privorix.Martyr;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

/**
 * Dismisses the dialog, then hides the static sign image. The owner is kept but not used.
 */
class HideImageDialogListener implements View.OnClickListener {

	final DownloadClickListener owner;
	private final Dialog dialog;

	HideImageDialogListener(
		DownloadClickListener owner,
		Dialog dialog
	) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
		ActivityRegister.signImage.setVisibility(ImageView.GONE);
	}
}
