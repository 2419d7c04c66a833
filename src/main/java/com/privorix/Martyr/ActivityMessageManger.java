/*
 * Loads the stored messages into a list, newest first, and builds the right-side sliding menu for
 * this screen. onCreate first opens the database only to read the alert flag from table test,
 * which decides whether the menu's manager entry is highlighted, and then closes it. After
 * dbHelper.prepareDatabase it reopens the same file and copies messagemanger rows into messages
 * and ids, then notifies the adapter. The static signImage and progressDialog are dismissed by
 * Download when a sync is started with KeyDown 3.
 */
package com.privorix.Martyr;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.IOException;
import java.util.ArrayList;

public class ActivityMessageManger extends ImeiRegistrationActivity {

	/**
	 * Shared with the adapter built in onCreate, so clearing and refilling this same list, then
	 * calling notifyDataSetChanged, is what refreshes the ListView.
	 */
	public ArrayList messages = new ArrayList();
	/**
	 * Filled in the same loop and order as messages, so index i in both lists refers to the same
	 * messagemanger row.
	 */
	public ArrayList ids = new ArrayList();
	/**
	 * Static row count of messagemanger, written on every loop pass; with an empty table it keeps
	 * whatever value it had before.
	 */
	public static int count;
	private DatabaseHelper dbHelper ;
	public ArrayAdapter adapter;
	public SQLiteDatabase database;
	/**
	 * Last aleert value read from table test; 1 highlights the manager entry, anything else makes
	 * its background transparent.
	 */
	public int alertFlag;
	public Typeface typeface;
/**
 * Static so Download can reach them; they must be non-null before Download runs with KeyDown 3,
 * since it hides and dismisses them without checks.
 */
public static ImageView signImage;
public static ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message);
		typeface = Typeface.createFromAsset(G.appContext.getAssets(), "b.ttf");
		String dest = DatabaseHelper.dbDirectory+DatabaseHelper.dbName;
		// First open, used only for the alert query and closed before prepareDatabase runs.
		database = SQLiteDatabase.openDatabase(dest, null,SQLiteDatabase.OPEN_READWRITE);
		ListView messagelist = (ListView) findViewById(R.id.lst_message);
		
		// The list is still empty here; rows are added after prepareDatabase further down.
		adapter = new MessageListAdapter(messages);
		messagelist.setAdapter(adapter);
		//معرفی منو 
		final SlidingMenu menu = new SlidingMenu(this);
		
	   // تعریف تصویر برای دکمه منو
	  
	   ImageView btnPlay6=(ImageView)findViewById(R.id.img_menu_message);
	   
	   //معرفی نما 
       View navigater = G.layoutInflater.inflate(R.layout.slide, null);
       
		//تنظیم تایپ فیس برای فونت ها
       TextView txt_update_slide = (TextView)navigater.findViewById(R.id.txt_update_slide);
       TextView txt_register_slide = (TextView)navigater.findViewById(R.id.txt_register_slide);
       TextView txt_search_slide = (TextView)navigater.findViewById(R.id.txt_search_slide);
       TextView txt_idea_slide = (TextView)navigater.findViewById(R.id.txt_idea_slide);
       TextView txt_manger_slide = (TextView)navigater.findViewById(R.id.txt_manger_slide);
       TextView txt_favorite_slide = (TextView)navigater.findViewById(R.id.txt_favorite_slide);
       //تعریف تصویر برای منوی اعلام ها
       ImageView img_manger_slide = (ImageView)navigater.findViewById(R.id.img_manger_slide);
       //تعریف نما برای منو ها 
   	LinearLayout lay_manger = (LinearLayout)navigater.findViewById(R.id.lay_manger);
   	LinearLayout lay_regs = (LinearLayout)navigater.findViewById(R.id.lay_regs);
   	LinearLayout lay_search = (LinearLayout)navigater.findViewById(R.id.lay_search_slide);
   	LinearLayout lay_update = (LinearLayout)navigater.findViewById(R.id.lay_update);
   	LinearLayout lay_favorite = (LinearLayout)navigater.findViewById(R.id.lay_favorite);
   	LinearLayout lay_about = (LinearLayout)navigater.findViewById(R.id.lay_about);
   	TextView about_txt = (TextView)navigater.findViewById(R.id.txt_about_slide);
       TextView exit_txt = (TextView)navigater.findViewById(R.id.txt_exit);
   	LinearLayout lay_exit = (LinearLayout)navigater.findViewById(R.id.lay_exit);
       
       TextView res_txt = (TextView)navigater.findViewById(R.id.txt_res);
       LinearLayout lay_res = (LinearLayout)navigater.findViewById(R.id.lay_res);
       lay_res.setOnClickListener(new ResourseMenuClickListener(this,menu));
       exit_txt.setTypeface(typeface);
       res_txt.setTypeface(typeface);
       
   	// The loop keeps only the last row's aleert, so with several rows in test only the final one
   	// counts; with no rows alertFlag stays 0.
   	Cursor cursor2 = database.rawQuery("SELECT * FROM "+"test", null);
		while (cursor2.moveToNext()) {
			
			alertFlag = cursor2.getInt(cursor2.getColumnIndex("aleert"));
		}
		cursor2.close();
		// Closed now and reopened after prepareDatabase, which may need the file free.
		database.close();
		if (alertFlag == 1) {
			txt_manger_slide.setTextColor(Color.argb(255, 0, 188, 212));
		} else {
			lay_manger.setBackgroundColor(Color.argb(0, 0, 0, 0));
			
		}
       
	   // تعریف کلیک برای دکمه منوی اصلی
       btnPlay6.setOnClickListener(new MenuToggleClickListener(this,menu));
       
       //Declering and ading Typeface
       typeface = Typeface.createFromAsset(G.appContext.getAssets(), "b.ttf");
       TextView titr=(TextView)findViewById(R.id.txt_head_actionbar_message);
       titr.setTypeface(typeface);
       
       menu.setMode(SlidingMenu.RIGHT);
       menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// Leaves 130 pixels of this screen visible beside the open menu.
		menu.setBehindOffset(130);
		menu.setFadeDegree(0.35f);
		
		// On this screen the manager entry gets its own label and icon, and its click goes to
		// ResetAlertMenuClickListener.
		txt_manger_slide.setText("صفحه اصلی ");
		img_manger_slide.setImageResource(R.drawable.min);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
       txt_update_slide.setTypeface(typeface);
       txt_register_slide.setTypeface(typeface);
       txt_search_slide.setTypeface(typeface);
       txt_idea_slide.setTypeface(typeface);
       txt_manger_slide.setTypeface(typeface);
       about_txt.setTypeface(typeface);
       txt_favorite_slide.setTypeface(typeface);
   	   menu.setMenu(navigater);
       //Adding Listener  for my listener
       lay_about.setOnClickListener(new AboutMenuClickListener(this,menu));
       lay_manger.setOnClickListener(new ResetAlertMenuClickListener(this,menu));
       // The exit entry is hidden on this screen only.
       lay_exit.setVisibility(View.GONE);
       lay_regs.setOnClickListener(new RegisterMenuClickListener(this,menu));
       lay_favorite.setOnClickListener(new FavoriteMenuClickListener(this,menu));
       lay_update.setOnClickListener(new UpdateClickListener(this));
       LinearLayout lay_idea = (LinearLayout)navigater.findViewById(R.id.lay_idea);
       lay_idea.setOnClickListener(new SendIdeaMenuClickListener(this,menu));
       
       dbHelper = new DatabaseHelper(G.appContext);
		
		try {

			// Failures are only printed; the open below still runs against whatever file exists.
			dbHelper.prepareDatabase();
		 
		} catch (IOException e) {
			e.printStackTrace();
		}
		database = SQLiteDatabase.openDatabase(dest, null,SQLiteDatabase.OPEN_READWRITE);
		Cursor cursor3 = database.rawQuery("SELECT * FROM "+"messagemanger", null);
		messages.clear();
		// Walking from moveToLast back with moveToPrevious lists rows in reverse insertion order,
		// e.g. rows with ids 1, 2, 3 appear as 3, 2, 1. On an empty table moveToLast is false and
		// the loop is skipped.
		if (cursor3.moveToLast())
		do {

			MessageItem record = new MessageItem();
			record.title = cursor3.getString(cursor3.getColumnIndex("Smanger_title"));
			record.description = cursor3.getString(cursor3.getColumnIndex("Smanger_desc"));
			record.id = cursor3.getInt(cursor3.getColumnIndex("Smanger_id"));
			record.address = cursor3.getString(cursor3.getColumnIndex("Smanger_address"));
			record.programName = cursor3.getString(cursor3.getColumnIndex("Smanger_name"));
			ids.add(cursor3.getInt(cursor3.getColumnIndex("Smanger_id")));
			count = cursor3.getCount();
			messages.add(record);
		} while (cursor3.moveToPrevious());
		cursor3.close();
		database.close();
		// Needed because rows were added to the adapter's list after it was attached.
		adapter.notifyDataSetChanged();
	
	
}
	@Override
	protected void onResume() {
		
		// Set before super.onResume so code that starts activities through G.currentActivity, such
		// as Download, uses the screen now in front.
		G.currentActivity = this;
		super.onResume();
	}
	
}
