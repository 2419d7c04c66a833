package com.privorix.Martyr;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

// کلیک پروفایل شهید
// اضافه شدن به مشاهدات
class ViewRecordListener implements View.OnClickListener {

	final MartyrViewHolder holder;

	private final MartyrItem record;

	ViewRecordListener(
		MartyrViewHolder holder,
		MartyrItem record
	) {
		this.holder = holder;
		this.record = record;
	}

	/**
	 * Marks the record viewed in the database and the model, then opens ActivityShow. Nothing here
	 * sets a viewed record back to 0.
	 */
	@Override
	public void onClick(View v) {

		final String dbDir = DatabaseHelper.dbDirectory +
				DatabaseHelper.dbName;
		holder.database = SQLiteDatabase.openDatabase(
			dbDir,
			null,
			SQLiteDatabase.OPEN_READWRITE
		);

		// کوئری چک کردن مشاهدات شهید
		Cursor cursor = holder.database.rawQuery(
			"SELECT * FROM identitymartyr " +
			"where Smartyr_id =" +
			record.id,
			null
		);

		// If no row has this id, the cursor has no current row and getInt throws.
		cursor.moveToNext();
		int viewed = cursor.getInt(
			cursor.getColumnIndex("Smartyr_view")
		);
		cursor.close();

		// اگر دیده نشده بود
		if (viewed == 0) {

			// علامت دیده شده
			viewed = 1;

			// کوئری تغییر مشاهده
			holder.database.execSQL(
				"UPDATE identitymartyr SET " +
				"Smartyr_view  ='1'" +
				"where Smartyr_id =" +
				record.id
			);
		}

		// بستن دیتابیس
		holder.database.close();

		// تغییر مشاهده در این مدل
		record.viewCount = viewed;

		// باز کردن اکتیویتی جهت نمایش پروفایل شهید
		Intent i = new Intent(
			G.currentActivity,
			ActivityShow.class
		);
		// "position" carries the record id, not the row's position in the list.
		i.putExtra(
			"position",
			record.id
		);

		G.currentActivity.startActivity(i);

		// اگر دیده نشده بود
		if (viewed == 0) {

			// نمایش دکمه چشم غیر فعال
			holder.viewIcon.setImageResource(R.drawable.e);
		} else {

			// نمایش دکمه چشم فعال
			holder.viewIcon.setImageResource(R.drawable.yes);
		}
	}
}
