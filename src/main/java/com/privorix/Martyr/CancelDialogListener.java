/*
 * Back-button handler for NetworkCheckListener's no-connection dialog; a click only dismisses that
 * dialog, and the owner is never read.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

	final NetworkCheckListener owner;

	private final Dialog dialog;

	CancelDialogListener(
		NetworkCheckListener owner,
		Dialog dialog
	) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}
}
