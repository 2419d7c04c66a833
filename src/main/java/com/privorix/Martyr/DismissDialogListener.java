/*
 * Click handler that only dismisses the dialog it was built with; the stored ActivityRegister is
 * kept but never read.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	final ActivityRegister register;

	private final Dialog dialog;

	DismissDialogListener(
		ActivityRegister register,
		Dialog dialog
	) {
		this.register = register;
		this.dialog = dialog;
	}

	public void onClick(View arg0) {
		dialog.dismiss();
	}
	
}
