/*
 * Click handler that closes a dialog: every click calls dismiss on the Dialog given to the
 * constructor, and does nothing else.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was built with. deleteListener is stored but not read here.
 */
class DismissDeleteDialogListener implements View.OnClickListener {

	private final Dialog dialog;
	final DeleteClickListener deleteListener;

	DismissDeleteDialogListener(DeleteClickListener deleteListener, Dialog dialog) {
		this.deleteListener = deleteListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
