/*
 * Shows one messagemanger row chosen by the "posit" extra, with its title and description. When
 * the row's address is not "0" it reveals a program section with the program name and a download
 * button. The database is prepared, opened, read once and closed before the views are filled.
 */
package com.privorix.Martyr;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

public class ActivityShowMessage extends ImeiRegistrationActivity {
	private DatabaseHelper dbHelper ;
	public SQLiteDatabase database;
	public Typeface boldTypeface;
	public Typeface descTypeface;
	/**
	 * Public fields filled from the row before ProgramDownloadClickListener is attached with this
	 * activity.
	 */
	public String address;
	public String programName;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_message);
		boldTypeface = Typeface.createFromAsset(G.appContext.getAssets(), "b.ttf");
		descTypeface = Typeface.createFromAsset(G.appContext.getAssets(), "x.ttf");
		TextView titr = (TextView) findViewById(R.id.txt_title_message_manger);
		TextView desc = (TextView) findViewById(R.id.txt_desc_message_manger);
		TextView name = (TextView) findViewById(R.id.name_program);
		Button downloadButton = (Button) findViewById(R.id.btn_download);
		LinearLayout lay = (LinearLayout) findViewById(R.id.lay_program);


		dbHelper = new DatabaseHelper(this);

		try {

			dbHelper.prepareDatabase();

		} catch (IOException e) {
			e.printStackTrace();
		}
		String dest = DatabaseHelper.dbDirectory+DatabaseHelper.dbName;
		database = SQLiteDatabase.openDatabase(dest, null,SQLiteDatabase.OPEN_READWRITE);
		
		Bundle bundle = getIntent().getExtras();
		// Defaults to 0 when no extras are passed, giving a lookup for Smanger_id = 0.
		int posit = 0;
		if (bundle != null) {
			posit = bundle.getInt("posit");
		}
		
		Cursor cursor = database.rawQuery("SELECT * FROM "+"messagemanger where Smanger_id =" +posit, null);
		// Moves to the first matching row; the reads below expect one to exist.
		cursor.moveToNext();
		String title = cursor.getString(cursor.getColumnIndex("Smanger_title"));
		String description=cursor.getString(cursor.getColumnIndex("Smanger_desc"));
		
		titr.setText(title);
		desc.setText(description);
		address = cursor.getString(cursor.getColumnIndex("Smanger_address"));
		programName = cursor.getString(cursor.getColumnIndex("Smanger_name"));
		cursor.close();
		database.close();
		// The string "0" in Smanger_address marks a message with no program: the layout is then
		// left with its default visibility and the button gets no listener.
		if(!address.equals("0"))
		{
			lay.setVisibility(LinearLayout.VISIBLE);
			// Appending "" turns a null program name into the text "null".
			name.setText(programName+"");
			downloadButton.setOnClickListener(new ProgramDownloadClickListener(this));
		}
		downloadButton.setTypeface(boldTypeface);
		name.setTypeface(boldTypeface);
		titr.setTypeface(boldTypeface);
		desc.setTypeface(descTypeface);
		desc.setLineSpacing(1, 1.25f);
	}
	
}
