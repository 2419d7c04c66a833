package com.privorix.Martyr;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

/**
 * Marks the message done in the database, opens ActivityShowMessage for it, then updates the row
 * icon.
 */
class MessageClickListener implements View.OnClickListener {
	private final MessageItem message;
	final MessageViewHolder holder;

	MessageClickListener(MessageViewHolder holder, MessageItem message) {
		this.holder = holder;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
	
   		// getting the message details from database
		String db = DatabaseHelper.dbDirectory + DatabaseHelper.dbName;
   		 holder.database = SQLiteDatabase.openDatabase(db,
   				null, SQLiteDatabase.OPEN_READWRITE);
   		Cursor ms = holder.database
   				.rawQuery(
   						"SELECT * FROM messagemanger where Smanger_id ="
   						+ message.id,
   						null);
   		ms.moveToNext();
   		ms.getInt(ms.getColumnIndex("done"));
   		
   		ms.close();
   		// Writes done = 1 for this id before the database is closed and the screen opens.
   		holder.database.execSQL("UPDATE messagemanger SET done  ='" + 1
				+ "'" + "where Smanger_id ="
				+ message.id);
   		holder.database.close();
   		message.done=1;
		Intent intent = new Intent(G.currentActivity, ActivityShowMessage.class);
		// ActivityShowMessage receives the id under the key "posit".
		intent.putExtra("posit", message.id);
		G.currentActivity.startActivity(intent);

		// Sets the icon now, matching what bind would show for done = 1.
		holder.unreadImage.setImageResource(R.drawable.unread);
		
	}

}
