/*
 * Handles the clear action for one entry in a dialog. Entries with id up to 21 get a refusal toast
 * and the dialog closes. Any other id has its Smartyr_done column set back to 0 in identitymartyr,
 * the dialog closes, ActivityMartyr is brought to the front, and a confirmation toast appears.
 * Both toasts use the same custom layout and the holder's typeface.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

class ClearMartyrClickListener implements View.OnClickListener {

	private final MartyrItem item;
	private final Dialog dialog;
	final DeleteClickListener deleteListener;

	ClearMartyrClickListener(DeleteClickListener deleteListener, MartyrItem item, Dialog dialog) {
		this.deleteListener = deleteListener;
		this.item = item;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// the first 21 entries are built in and can't be cleared
		if (item.id<=21){
			LayoutInflater inflater = G.layoutInflater;
			View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) v
					.findViewById(R.id.custom_toast_layout_id));
			TextView text = (TextView) layout.findViewById(R.id.textToast);
			text.setText(" \u0648\u0635\u06cc\u062a \u0646\u0627\u0645\u0647 \u0647\u0627\u06cc \u067e\u06cc\u0634 \u0641\u0631\u0636 \u0631\u0627 \u0646\u0645\u06cc \u062a\u0648\u0627\u0646 \u067e\u0627\u06a9 \u06a9\u0631\u062f . ");
			text.setTypeface(deleteListener.holder.typeface);
			Toast toast = new Toast(G.appContext);
			// Anchors the toast at the bottom, with a 3 px horizontal offset and an 89 px vertical
			// offset, in both branches.
			toast.setGravity(Gravity.BOTTOM, 3, 89);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();dialog.dismiss();

		}else{
			// updating the database
			String db = DatabaseHelper.dbDirectory + DatabaseHelper.dbName;
			// The database is opened by its full path on external storage, used for one update,
			// and closed at once. The holder's field only holds the handle for that span.
			deleteListener.holder.database = SQLiteDatabase.openDatabase(db, null,
					SQLiteDatabase.OPEN_READWRITE);
			// Only the row whose Smartyr_id matches item.id is reset to 0.
			deleteListener.holder.database.execSQL("UPDATE identitymartyr set Smartyr_done="
					+ 0 + " where Smartyr_id='" + item.id + "'");
			deleteListener.holder.database.close();

			// going to main menu
			dialog.dismiss();
			Intent intent = new Intent(G.appContext, ActivityMartyr.class);
			// If ActivityMartyr is already in the task, the activities above it are finished
			// rather than stacking a new copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			G.currentActivity.startActivity(intent);

			// The toast is built after the activity starts and uses the application context, so it
			// is not tied to the dialog that was just dismissed.
			LayoutInflater inflater = G.layoutInflater;
			View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) v
					.findViewById(R.id.custom_toast_layout_id));
			TextView text = (TextView) layout.findViewById(R.id.textToast);
			text.setText(" \u0648\u0635\u06cc\u062a \u0646\u0627\u0645\u0647 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u067e\u0627\u06a9 \u0634\u062f . ");
			text.setTypeface(deleteListener.holder.typeface);
			Toast toast = new Toast(G.appContext);
			toast.setGravity(Gravity.BOTTOM, 3, 89);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(layout);
			toast.show();
		}

	}
}
