/*
 * On click, reads the Smartyr_photo path stored for the item's id in identitymartyr and decodes
 * that file as a bitmap. It shows the bitmap in a titleless dialog that closes on a tap on the
 * image, a touch outside the dialog, or Back.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

class ShowImageClickListener implements View.OnClickListener {
	private final MartyrItem item;
	final MartyrViewHolder holder;

	ShowImageClickListener(MartyrViewHolder holder, MartyrItem item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		String db= DatabaseHelper.dbDirectory + DatabaseHelper.dbName;
		holder.database = SQLiteDatabase.openDatabase(db,
				null, SQLiteDatabase.OPEN_READWRITE);
		Cursor ss = holder.database
				.rawQuery(
						"SELECT * FROM identitymartyr where Smartyr_id =" + item.id,
						null);
		// Only the first matching row's photo is read; with no row for item.id there is none.
		String URI = ss.moveToNext() ? ss.getString(ss.getColumnIndex("Smartyr_photo")) : null;

		ss.close();
		holder.database.close();
		// create custom dialog
		Dialog dialogImage = new Dialog(G.currentActivity);
		// requestFeature has to come before setContentView, or the window rejects the request.
		dialogImage.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialogImage.setContentView(R.layout.dialog_image);

		// make reference to the ImageView
		ImageView img = (ImageView) dialogImage.findViewById(R.id.img_select);

		// decodeFile returns null for a null path or an undecodable file, leaving the ImageView
		// empty.
		Bitmap bitmap = BitmapFactory.decodeFile(URI);

		// Tapping the image itself closes the dialog.
		img.setOnClickListener(new DismissImageDialogListener(this, dialogImage));

		img.setImageBitmap(bitmap);

		// Allows Back to dismiss the dialog; the next line adds touches outside it.
		dialogImage.setCancelable(true);
        dialogImage.setCanceledOnTouchOutside(true);
		dialogImage.show();
	}
}
