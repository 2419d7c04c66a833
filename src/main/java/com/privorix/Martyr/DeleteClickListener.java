/*
 * Shows a modal confirmation dialog, built from the dialog_dele layout, when a row's delete icon
 * is tapped. The dialog is attached to G.currentActivity, and its texts and buttons use the
 * holder's typeface. Both button listeners receive this same dialog instance, so either one can
 * close it.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * Asks before removing a row. ClearMartyrClickListener removes it; DismissDeleteDialogListener
 * closes the dialog.
 */
class DeleteClickListener implements View.OnClickListener {

	final MartyrViewHolder holder;

	final private MartyrItem record;

	DeleteClickListener(
		MartyrViewHolder holder,
		MartyrItem record
	) {
		this.holder = holder;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		// ساختن دیالوگ حذف آیتم
		final Dialog dialog2 = new Dialog(G.currentActivity);
		// requestFeature must run before setContentView; the platform throws if it is called after
		// content has been added.
		dialog2.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.dialog_dele);

		TextView txt_mess2 = (TextView) dialog2
				.findViewById(R.id.txt_message_deldet);
		TextView txt_header2 = (TextView) dialog2
				.findViewById(R.id.txt_header_delet);
		Button btn_delete = (Button) dialog2.findViewById(R.id.btn_delete);
		Button btn_back2 = (Button) dialog2.findViewById(R.id.btn_back);

		// تنظیم فونت دلخواه

		btn_delete.setTypeface(holder.typeface);
		btn_back2.setTypeface(holder.typeface);
		txt_mess2.setTypeface(holder.typeface);
		txt_header2.setTypeface(holder.typeface);

		// پاک کردن آیتم
		btn_delete.setOnClickListener(new ClearMartyrClickListener(
			this,
			record,
			dialog2
		));
		// بازگشت
		btn_back2.setOnClickListener(new DismissDeleteDialogListener(
			this,
			dialog2
		));

		// Not cancelable, so Back or a tap outside cannot close it; only the two buttons can.
		dialog2.setCancelable(false);
		dialog2.show();

	}

}
