/*
 * Flips a row's favourite flag when its icon is tapped, reading the current value from the
 * database rather than from the MartyrItem. It opens the database file, reads Smartyr_favar for
 * record.id and writes the opposite value back. It then sets the icon and record.favorite to match
 * and closes the database.
 */
package com.privorix.Martyr;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

// کلیک نشان علاقه مندی
class FavoriteToggleListener implements View.OnClickListener {

	final MartyrViewHolder holder;

	private final MartyrItem record;

	FavoriteToggleListener(
		MartyrViewHolder holder,
		MartyrItem record
	) {
		this.holder = holder;
		this.record = record;
	}

	@Override
	public void onClick(View v) {

		final String dbDir = DatabaseHelper.dbDirectory +
				DatabaseHelper.dbName;
		holder.database = SQLiteDatabase.openDatabase(
			dbDir,
			null,
			SQLiteDatabase.OPEN_READWRITE
		);

		// کوئری چک کردن وضعیت نشان علاقه مندی
		Cursor cursor = holder.database.rawQuery(
			"SELECT * FROM identitymartyr " +
			"where Smartyr_id =" +
			record.id,
			null
		);

		// Assumes a row exists for record.id: with none, moveToNext returns false and getInt has
		// no row to read.
		cursor.moveToNext();
		int favorite = cursor.getInt(
			cursor.getColumnIndex("Smartyr_favar")
		);
		cursor.close();

		// Any value other than 0 counts as set, so a stored 2 is cleared back to 0.
		if (favorite == 0) {

			holder.favoriteIcon.setImageResource(R.drawable.fa);

			record.favorite = 1;

			// کوئری اضافه کردن نشان علاقه مندی به دیتابیس
			holder.database.execSQL(
				"UPDATE identitymartyr SET " +
				"Smartyr_favar  = 1 " +
				"where  Smartyr_id =" +
				record.id
			);
		} else {

			holder.favoriteIcon.setImageResource(R.drawable.fo);

			record.favorite = 0;

			// کوئری حذف کردن نشان علاقه مندی
			holder.database.execSQL(
				"UPDATE identitymartyr SET " +
				"Smartyr_favar  = 0 " +
				"where  Smartyr_id =" +
				record.id
			);
		}

		// بستن دیتابیس
		holder.database.close();

	}
}
