/*
 * Closes the dialog it was built with when its view is clicked. The ShowImageClickListener
 * reference is only stored.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.view.View;

class DismissImageDialogListener implements View.OnClickListener {

	private final Dialog dialog;
	final ShowImageClickListener imageListener;

	DismissImageDialogListener(ShowImageClickListener imageListener, Dialog dialog) {
		this.imageListener = imageListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
