/*
 * Shows one identitymartyr row chosen by the "position" extra: a photo decoded from the stored
 * file path, name and family, dates, place, the long text and the sender's name and city. It loads
 * three asset fonts, runs dbHelper.prepareDatabase, opens the database, reads the single row and
 * closes both cursor and database before returning.
 */
package com.privorix.Martyr;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

public class ActivityShow extends ImeiRegistrationActivity {
	private DatabaseHelper dbHelper ;
	public SQLiteDatabase database;
	
	public Typeface typeface;
	public Typeface boldTypeface;
	public Typeface willTypeface;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show2);
		ImageView photo = (ImageView) findViewById(R.id.imageView1);
		TextView nameFamily = (TextView) findViewById(R.id.txtNameFamily);
       	TextView date = (TextView) findViewById(R.id.txtDates);
		TextView martyrdomDate = (TextView) findViewById(R.id.txtDSH);
		TextView location = (TextView) findViewById(R.id.txtLocation);
       	TextView martyrdomHeader = (TextView) findViewById(R.id.txtHDSH);
       	TextView sender = (TextView) findViewById(R.id.txt_senderr_namePlace);
       	TextView header_send = (TextView) findViewById(R.id.txt_headd_send);
       	TextView header_date = (TextView) findViewById(R.id.txtHdate);
       	TextView header_location = (TextView) findViewById(R.id.txtHloca);
       	TextView will = (TextView)findViewById(R.id.txtWillss);
       	//Setting Typeface for some Fields
    	typeface = Typeface.createFromAsset(G.appContext.getAssets(), "t.ttf");
    	willTypeface = Typeface.createFromAsset(G.appContext.getAssets(), "x.ttf");
    	boldTypeface = Typeface.createFromAsset(G.appContext.getAssets(), "b.ttf");
    	header_date.setTypeface(boldTypeface);
    	header_location.setTypeface(boldTypeface);
    	martyrdomHeader.setTypeface(boldTypeface);

		dbHelper = new DatabaseHelper(this);
		
		try {

			dbHelper.prepareDatabase();
		 
		} catch (IOException e) {
			e.printStackTrace();
		}
		String dest = DatabaseHelper.dbDirectory+DatabaseHelper.dbName;
		database = SQLiteDatabase.openDatabase(dest, null,SQLiteDatabase.OPEN_READWRITE);
		Bitmap bitMap ;
		 Bundle bundle = getIntent().getExtras();
		    // Defaults to 0 when the intent has no extras, so the query then looks for Smartyr_id
		    // = 0.
		    int position = 0;
		    if (bundle != null) {
		    	position = bundle.getInt("position");
		    }
		// position is an int, so it is concatenated as a bare number, e.g. 7 gives "... where
		// Smartyr_id =7".
		Cursor cursor = database.rawQuery("SELECT * FROM "+"identitymartyr where Smartyr_id =" +position, null);
		// Moves to the first match; the reads below expect at least one row with this id.
		cursor.moveToNext();
		String fileName = cursor.getString(cursor.getColumnIndex("Smartyr_photo"));
		// Smartyr_photo holds a local file path, as written by Download.downloadPhoto; decodeFile
		// returns null when the file cannot be decoded, and the ImageView is then left empty.
		bitMap = BitmapFactory.decodeFile(fileName);
		// Name and family are joined with one space.
		nameFamily.setText(cursor.getString(cursor.getColumnIndex("Smartyr_name"))+" "+cursor.getString(cursor.getColumnIndex("Smartyr_family")));
		date.setText(cursor.getString(cursor.getColumnIndex("Smartyr_born")));
		martyrdomDate.setText(cursor.getString(cursor.getColumnIndex("Smartyr_martyrdom")));
		location.setText(cursor.getString(cursor.getColumnIndex("Smartyr_location")));
		will.setText(cursor.getString(cursor.getColumnIndex("Smartyr_text")));
		String send = cursor.getString(cursor.getColumnIndex("Smartyr_name_send"))+" "+cursor.getString(cursor.getColumnIndex("Smartyr_location_send"));
		sender.setText(send);
		will.setTypeface(willTypeface);
		// Adds one pixel and scales line height by 1.25 for the long text.
		will.setLineSpacing(1, 1.25f);
		sender.setTypeface(boldTypeface);
		header_send.setTypeface(boldTypeface);
		nameFamily.setTypeface(boldTypeface);
		date.setTypeface(boldTypeface);
		martyrdomDate.setTypeface(boldTypeface);
		location.setTypeface(boldTypeface);
		photo.setImageBitmap(bitMap);
		// Closed only after every column has been read, since getString needs the open cursor.
		cursor.close();
		database.close();
		
		
		
	}
	@Override
	protected void onResume() {
		
		G.currentActivity = this;
		super.onResume();
	}
	
}
