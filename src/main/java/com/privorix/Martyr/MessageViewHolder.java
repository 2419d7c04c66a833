/*
 * Holds one message row's views and fonts. On each bind it reads that message's done flag from
 * messagemanger to choose the row's icon and attaches a fresh MessageClickListener. The
 * constructor runs prepareDatabase so the database file exists before bind opens it by path. The
 * public database field is also reassigned by MessageClickListener.
 */
package com.privorix.Martyr;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

class MessageViewHolder {

	public TextView titleView;
	public TextView descriptionView;
	public ImageView unreadImage;
	public LinearLayout messageLayout;
	public Typeface regularFont;
	public Typeface boldFont;
	private DatabaseHelper mDatabaseHelper;
	public SQLiteDatabase database;

	public MessageViewHolder(View v) {
		titleView = (TextView) v.findViewById(R.id.txt_title_message);
		descriptionView = (TextView) v.findViewById(R.id.txt_desc_message);

		// Both fonts are loaded from assets once per holder, not once per bind.
		regularFont = Typeface.createFromAsset(
				G.appContext.getAssets(), "t.ttf");
		boldFont = Typeface.createFromAsset(G.appContext.getAssets(),
				"b.ttf");
		messageLayout = (LinearLayout) v.findViewById(R.id.lay_message);
		unreadImage = (ImageView) v.findViewById(R.id.img_unread);

		// initiate the database
		mDatabaseHelper = new DatabaseHelper(G.appContext);

		try {
			mDatabaseHelper.prepareDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	// binds the data from the specified Message onto the layout:
	public void bind(ArrayAdapter adapter, MessageItem message, int position) {
		titleView.setText("" + message.title);
		descriptionView.setText("" + message.description);

		// Both text views use boldFont; regularFont is not applied anywhere here.
		titleView.setTypeface(boldFont);
		descriptionView.setTypeface(boldFont);
		// getting the message status from the database
		String db = DatabaseHelper.dbDirectory + DatabaseHelper.dbName;
		// Opened on every bind and closed again before the icon is chosen.
		database = SQLiteDatabase.openDatabase(db, null,
				SQLiteDatabase.OPEN_READWRITE);

		// Expects a row in messagemanger for message.id.
		Cursor ms = database.rawQuery(
				"SELECT * FROM messagemanger where Smanger_id ="
						+ message.id, null);

		ms.moveToNext();
		int done = ms.getInt(ms.getColumnIndex("done"));
		ms.close();
		database.close();

		// A done value of 0 shows R.drawable.read, and any other value shows R.drawable.unread.
		// For example, after a click writes done = 1, the next bind shows unread.
		if (done == 0)
			unreadImage.setImageResource(R.drawable.read);
		else
			unreadImage.setImageResource(R.drawable.unread);

		// A new listener is made on each bind so a recycled row opens its current message.
		messageLayout.setOnClickListener(new MessageClickListener(this,
				message));
	}
}
