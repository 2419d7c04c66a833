/*
 * Lists the martyr records marked as favorites and builds the right-hand sliding menu used on this
 * screen. onCreate first reads the alert flag from the test table and closes the database, then
 * styles and wires the menu entries. It then runs DatabaseHelper.prepareDatabase, reopens the
 * database and loads every row whose Smartyr_favar is 1 into the application-wide G.loadedItems,
 * which the list adapter displays. Each menu entry gets a listener holding this activity and, for
 * most entries, the shared SlidingMenu. onResume records this screen as G.currentActivity.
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

public class Activittyfavorite extends ImeiRegistrationActivity {

	/**
	 * Opened and closed twice inside onCreate and left closed afterwards, so no other method can
	 * use it without reopening it.
	 */
	public SQLiteDatabase database2;
	/**
	 * Holds the aleert value of the last row read from the test table; 1 highlights the messages
	 * entry of the slide menu.
	 */
	public int alertFlag;
	public ArrayAdapter<MartyrItem> adapter;
	private DatabaseHelper dbHelper;
	/**
	 * Collects Smartyr_id values in cursor order, index-aligned with the records appended to
	 * G.loadedItems in onCreate.
	 */
	public ArrayList<Integer> favoriteIds = new ArrayList<Integer>();
	
	public Typeface typeface;
	
	public static ImageView signImage;
	public static ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.favorite);
		
		// Built from DatabaseHelper's static directory and name; the same path is reused for the
		// second open after prepareDatabase.
		String dbPath=DatabaseHelper.dbDirectory+DatabaseHelper.dbName;
		database2=SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
		
		ListView lstfavorite =(ListView) findViewById(R.id.lst_favorite);
		
		typeface = Typeface.createFromAsset(G.appContext.getAssets(), "b.ttf");
		
		TextView txtmenufaivorite=(TextView) findViewById(R.id.txt_head_actionbar_favorite);
		
		txtmenufaivorite.setTypeface(typeface);
		
		// This one SlidingMenu instance goes to the icon listener and to most menu-entry
		// listeners, so they all act on the same menu.
		SlidingMenu menu = new SlidingMenu(this);
		
		ImageView imgmenufavorite=(ImageView) findViewById(R.id.img_menu_favorite);
		
		imgmenufavorite.setOnClickListener(new FavoriteMenuToggleListener(this, menu));
		
		// The menu opens from the right, can be dragged from anywhere on the screen, and leaves
		// 130 pixels of the content visible when open.
		menu.setMode(SlidingMenu.RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setBehindOffset(130);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        
        // Inflated with G's shared inflater and no parent; setMenu below attaches it to the menu.
        View slideview=G.layoutInflater.inflate(R.layout.slide, null);
        
        TextView txt_update_slide=(TextView) slideview.findViewById(R.id.txt_update_slide);
        TextView txt_register_slide=(TextView) slideview.findViewById(R.id.txt_register_slide);
        TextView txt_search_slide=(TextView) slideview.findViewById(R.id.txt_search_slide);
        TextView txt_favorite_slide=(TextView) slideview.findViewById(R.id.txt_favorite_slide);
        TextView txt_idea_slide=(TextView) slideview.findViewById(R.id.txt_idea_slide);
        TextView txt_messages_slide=(TextView) slideview.findViewById(R.id.txt_manger_slide);
        final ImageView img_favorite_slide=(ImageView) slideview.findViewById(R.id.img_favorite_slide);
        TextView txt_about_slide=(TextView) slideview.findViewById(R.id.txt_about_slide);
        
        LinearLayout lay_about_favoriye=(LinearLayout) slideview.findViewById(R.id.lay_about);
        LinearLayout lay_messeges_favoriye=(LinearLayout) slideview.findViewById(R.id.lay_manger);
        LinearLayout lay_register_favoriye=(LinearLayout) slideview.findViewById(R.id.lay_regs);
        LinearLayout lay_serch_favoriye=(LinearLayout) slideview.findViewById(R.id.lay_search_slide);
        LinearLayout lay_favorite_favoriye=(LinearLayout) slideview.findViewById(R.id.lay_favorite);
        LinearLayout lay_update_favoriye=(LinearLayout) slideview.findViewById(R.id.lay_update);
        
        TextView txt_ext_favoriye=(TextView) slideview.findViewById(R.id.txt_exit);
        LinearLayout lay_exit_f=(LinearLayout) slideview.findViewById(R.id.lay_exit);
        
        TextView txt_res_menu=(TextView) slideview.findViewById(R.id.txt_res);
	    LinearLayout lay_res_menu=(LinearLayout) slideview.findViewById(R.id.lay_res);
	    lay_res_menu.setOnClickListener(new FavoriteMenuResourseListener(this, menu));
	    txt_res_menu.setTypeface(typeface);
        
        txt_ext_favoriye.setTypeface(typeface);
        
        // The loop overwrites alertFlag for each row, so the last row's aleert wins; with no rows
        // it stays 0 and the else branch below runs.
        Cursor c2=database2.rawQuery("SELECT * FROM test", null);
        
        while(c2.moveToNext())
        	alertFlag = c2.getInt(c2.getColumnIndex("aleert"));
        
        c2.close();
        // Closed here because database2 is reopened later, after prepareDatabase.
        database2.close();
        
        
		// A value of 1 paints the messages label in an opaque color; any other value gives the
		// messages row a fully transparent background (alpha 0).
		if(alertFlag==1)
			txt_messages_slide.setTextColor(Color.argb(0xff, 0, 0xbc, 0xd4));
		else 
			lay_messeges_favoriye.setBackgroundColor(Color.argb(0,0, 0,0));
		
		txt_update_slide.setTypeface(typeface);
		txt_register_slide.setTypeface(typeface);
		txt_search_slide.setTypeface(typeface);
		txt_favorite_slide.setTypeface(typeface);
		txt_idea_slide.setTypeface(typeface);
		txt_messages_slide.setTypeface(typeface);
		txt_about_slide.setTypeface(typeface);
		
		// On this screen the favorites entry gets a different label and icon, and is wired below
		// to FavoriteMenuMartyrListener rather than a favorites listener.
		txt_favorite_slide.setText("صفحه اصلی ");
		
		img_favorite_slide.setImageResource(R.drawable.min);

        menu.setMenu(slideview);
        
        lay_about_favoriye.setOnClickListener(new FavoriteMenuAboutListener(this, menu));
        
        // Hidden and given no listener, so the exit entry cannot be used from this screen.
        lay_exit_f.setVisibility(View.GONE);
        
        lay_messeges_favoriye.setOnClickListener(new FavoriteMenuMessagesListener(this, menu));
        
        lay_register_favoriye.setOnClickListener(new FavoriteMenuRegisterListener(this, menu));
        
        // Unlike the other entries, the update listener receives only the activity, not the menu.
        lay_update_favoriye.setOnClickListener(new FavoriteUpdateClickListener(this));
        
        lay_favorite_favoriye.setOnClickListener(new FavoriteMenuMartyrListener(this, menu));
        
        LinearLayout lay_send_idea_favoriye=(LinearLayout) slideview.findViewById(R.id.lay_idea);
        lay_send_idea_favoriye.setOnClickListener(new FavoriteMenuSendIdeaListener(this, menu));
        
        dbHelper=new DatabaseHelper(G.appContext);
		try {
			// An IOException is only printed; the code still opens the database at dbPath
			// afterwards.
			dbHelper.prepareDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		database2=SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);

	    // Only rows with Smartyr_favar equal to 1 are loaded; with no ORDER BY, their order is
	    // whatever SQLite returns.
	    Cursor cursor =database2.rawQuery("SELECT * FROM identitymartyr where  Smartyr_favar=1",null);
	    // loadedItems is shared application-wide and is replaced here by favorites only.
	    // ActivityMartyr's adapter holds a copy, so its list is not affected.
	    G.loadedItems.clear();
	    while (cursor.moveToNext())
	    {
			MartyrItem record=new MartyrItem();
			
		    record.name=(cursor.getString(cursor.getColumnIndex("Smartyr_name")));
		    record.family=(cursor.getString(cursor.getColumnIndex("Smartyr_family")));
		    record.born=(cursor.getString(cursor.getColumnIndex("Smartyr_born")));
		    record.martyrdom=(cursor.getString(cursor.getColumnIndex("Smartyr_martyrdom")));
		    record.location=(cursor.getString(cursor.getColumnIndex("Smartyr_location")));
		    record.photo=(cursor.getString(cursor.getColumnIndex("Smartyr_photo")));
		    record.text=(cursor.getString(cursor.getColumnIndex("Smartyr_text")));
		    record.nameSend=(cursor.getString(cursor.getColumnIndex("Smartyr_name_send")));
		    record.locationSend=(cursor.getString(cursor.getColumnIndex("Smartyr_location_send")));
		    record.id=(cursor.getInt(cursor.getColumnIndex("Smartyr_id")));
		    record.favorite=(cursor.getInt(cursor.getColumnIndex("Smartyr_favar")));
		    record.viewCount=(cursor.getInt(cursor.getColumnIndex("Smartyr_view")));
		    // Same value as record.id, kept in a separate list that stays index-aligned with
		    // G.loadedItems.
		    favoriteIds.add(cursor.getInt(cursor.getColumnIndex("Smartyr_id")));
		    G.loadedItems.add(record);
		  }
	    
	    cursor.close();
	    database2.close();
		
	    // The adapter wraps the shared list itself, not a copy, so any later clear of loadedItems
	    // empties this view as well.
	    adapter = new MartyrListAdapter(G.loadedItems);  
		lstfavorite.setAdapter(adapter);
	    adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		// G.currentActivity is set before super.onResume, each time this screen comes to the
		// foreground.
		G.currentActivity=this;
		super.onResume();
	}
}
