/*
 * Runs the main list screen. onCreate reads the splash and alert flags from the test table,
 * schedules the help dialog when the splash flag is 0, builds the right-hand sliding menu and the
 * search controls, then loads every identitymartyr row with Smartyr_done 1 into G.loadedItems and
 * a copy in G.itemList shown by the static adapter. The search-option, text-watcher, focus and
 * touch listeners each receive this activity and can reach its public fields. Leaving takes two
 * back presses within two seconds; the second updates the test table, reads the imei flag and,
 * when a network is connected or connecting, starts a thread given this activity.
 * registerDeviceOnExit posts device details to an insert or update endpoint chosen by imeiSent.
 */
package com.privorix.Martyr;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class ActivityMartyr extends ImeiRegistrationActivity {
	
	public Typeface typeface;
	public Typeface otfTypeface;
	public Typeface boldTypeface;
    private DatabaseHelper dbHelper;
    
    /**
     * Static, so code outside this instance can reach the list and its adapter; they refer to
     * whichever ActivityMartyr ran onCreate last.
     */
    public static ListView listView;
    public static ArrayAdapter adapter;
    
    public static ProgressDialog progressDialog;
    
    public static ImageView signImage;
    
    /**
     * Set to the load query's row count once per loaded row; it keeps its previous value when no
     * row matches.
     */
    public static int count;
    /**
     * splash value of the last test row; 0 schedules the help dialog in onCreate.
     */
    public int splashShown;
    public int alertFlag;
    
    /**
     * Opened and closed several times; countIdentities closes it, so it must be open before that
     * call and reopened afterwards if needed.
     */
    public SQLiteDatabase database3;
    
    public boolean wasSent=false;
    
    public String deviceId2;
    
    public int mode = 1;
    public int listMode = 1;
    
    /**
     * Static copy of the imei column, refreshed on the confirming back press; 0 selects the insert
     * request, any other value the update request.
     */
    public static int imeiSent = 0;
    
    /**
     * Filled with Smartyr_id values in the same last-to-first order as G.loadedItems.
     */
    public ArrayList martyrIds = new ArrayList();
    public static ArrayList allMartyrIds = new ArrayList();
    public int searchTypeId = 0;
    public int nameFilter = 0;
    public int locationFilter = 0;
    public int nameShFilter = 0;
    
    public int searchOptionsShown = 0;
    
    public InputMethodManager inputMethodManager;
    
    public String lastSearch;
    
    ArrayList searchResults = new ArrayList();
    ArrayList filteredItems = new ArrayList();
    
    public static int loadedCount = 0;
    
    public int searchMode = 5;
    
    /**
     * Returns the identitymartyr row count: each iteration stores getCount, so the result equals
     * the count, or 0 for an empty table. It also closes database3 before returning.
     */
    private int countIdentities() {
    	int i=0;
    	Cursor c2 = database3.rawQuery("SELECT * FROM identitymartyr", null);
        while (c2.moveToNext()) {
        	i = c2.getCount();
		}
        c2.close();
        database3.close();
        
        return i;
    }
    
    /**
     * Both post helpers pass the form fields unchanged to WebRequestHelper.postForm and differ
     * only in the action query parameter.
     */
    private void postInsertImei(ArrayList nvp) {
    	WebRequestHelper.postForm("http://www.device-registry.example/register/index.php?action=insertImei", nvp);
    }
    
    private void postUpdateImei(ArrayList nvp) {
    	WebRequestHelper.postForm("http://www.device-registry.example/register/index.php?action=updateImei", nvp);
    }
    
    final void registerDeviceOnExit() {
    	// Concatenating with an empty string turns a null ANDROID_ID into the text "null" instead
    	// of a null value.
    	deviceId2 = ""+Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
    	// On the first registration the full device description is sent and test.imei is set to 1,
    	// so later exits take the update branch with the same identifier sent under the key id.
    	if (imeiSent==0) {
    		ArrayList nvp = new ArrayList();
            nvp.add(new BasicNameValuePair("mac", deviceId2));
            nvp.add(new BasicNameValuePair("model", Build.MODEL));
            nvp.add(new BasicNameValuePair("os", Build.VERSION.RELEASE));
            // countIdentities needs database3 open here and closes it, which is why database3 is
            // opened again just below before the UPDATE.
            nvp.add(new BasicNameValuePair("sqlite", countIdentities()+""));
            nvp.add(new BasicNameValuePair("done", "10"));
            nvp.add(new BasicNameValuePair("dateexit", "1"));
            nvp.add(new BasicNameValuePair("datelogin", "1"));
            postInsertImei(nvp);
            
            String dbPath=DatabaseHelper.dbDirectory+DatabaseHelper.dbName;
			database3=SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
			// Every test row gets imei 1, which the next confirming back press reads into
			// imeiSent.
			database3.execSQL("UPDATE test SET imei  =1");
			database3.close();
    	} else {
    		ArrayList nvp = new ArrayList();
            nvp.add(new BasicNameValuePair("id", deviceId2));
            // In this branch countIdentities leaves database3 closed and nothing reopens it.
            nvp.add(new BasicNameValuePair("sqlite", countIdentities()+""));
            nvp.add(new BasicNameValuePair("done", "0"));
            nvp.add(new BasicNameValuePair("datelogin", "0"));
            nvp.add(new BasicNameValuePair("dateexit", "1"));
            postUpdateImei(nvp);
    	}
    }
    
    /**
     * Time of the last unconfirmed back press; starting at 0 means the first press only shows the
     * toast.
     */
    private long lastBackPressTime = 0;
    
    @Override
    public void onBackPressed() {
		Toast toast=Toast.makeText(this, "برای خروج یکبار دیگر ضربه بزنید", Toast.LENGTH_SHORT);
		// Example: a press at 10000 ms stores 10000; a press at 11500 passes (10000 >= 9500) and
		// exits, while one at 12500 fails (10000 < 10500), shows the toast again and restarts the
		// window.
		if (lastBackPressTime >= System.currentTimeMillis() - 2000) {
			String dbPath=DatabaseHelper.dbDirectory+DatabaseHelper.dbName;
			// Only the cursor is closed in this block; database3 stays open, which countIdentities
			// in registerDeviceOnExit requires.
			database3=SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
			database3.execSQL("UPDATE test SET send  = 0");
			Cursor c2 = database3.rawQuery("SELECT * FROM test", null);
	        while (c2.moveToNext()) {
	        	// The last row's imei value becomes the static imeiSent, which decides between the
	        	// insert and update requests.
	        	imeiSent = c2.getInt(c2.getColumnIndex("imei"));
			}
	        c2.close();
	        if(toast != null) {
	            toast.cancel();
	        }
	        super.onBackPressed();
	        ConnectivityManager cManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
	        NetworkInfo nInfo = cManager.getActiveNetworkInfo();
	        // With no active network, or one that is not connecting, no thread starts and the
	        // activity just finishes.
	        if(nInfo != null && nInfo.isConnectedOrConnecting()) {
	        	Thread t = new Thread(new ExitRegistrationRunnable(this));
	        	t.start();
	        }
	        finish();
	        return;
	    }
	    else {
	    	// A new Toast is created on every press but shown only on the first press of a pair.
	    	toast.show();
	    	lastBackPressTime = System.currentTimeMillis();
	    }
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.main);
	    
	    final String dbPath=DatabaseHelper.dbDirectory+DatabaseHelper.dbName;
		database3=SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
		// The splash flag is read and the database closed before the rest of onCreate reopens it.
		Cursor splashCursor=database3.rawQuery("SELECT * FROM test", null);
		while(splashCursor.moveToNext())
			splashShown = splashCursor.getInt(splashCursor.getColumnIndex("splash"));
		splashCursor.close();
		database3.close();
		
	    typeface = Typeface.createFromAsset(G.appContext.getAssets(), "b.ttf");
	    otfTypeface = Typeface.createFromAsset(G.appContext.getAssets(), "n.otf");
	    
	    // The Dialog is built now and passed to HelpDialogRunnable, which this main-thread Handler
	    // runs 500 ms later, after onCreate has returned.
	    if (splashShown==0) {
            final Dialog d=new Dialog(this);
            Handler handler = new Handler();
    		Runnable runnable = new HelpDialogRunnable(this, d);
    		handler.postDelayed(runnable, 500);
        }
	    
	    final ImageView imgfind=(ImageView) findViewById(R.id.img_name_search);
	    final ImageView imgsearchlac=(ImageView) findViewById(R.id.img_laca_search);
	    final ImageView imgsearchsn=(ImageView) findViewById(R.id.img_name_sh_search);
	    
	    final LinearLayout searchOptionsPanel=(LinearLayout) findViewById(R.id.lay_menu_search);
	    final LinearLayout lay_searchname=(LinearLayout) findViewById(R.id.lay_name_search);
	    final LinearLayout lay_searchlac=(LinearLayout) findViewById(R.id.lay_loacation_search);
	    final LinearLayout lay_snsh=(LinearLayout) findViewById(R.id.lay_name_sh_search);
	    
	    final TextView txtsnsh=(TextView) findViewById(R.id.txtsn);
	    final TextView txtsearchsn=(TextView) findViewById(R.id.txt_name_sha_search);
	    final TextView txtsearchlac=(TextView) findViewById(R.id.txt_loc_search);
	    
	    final EditText searchField=(EditText) findViewById(R.id.edt1);
	    // A non-focusable field cannot take focus or text input; the click listener attached below
	    // receives the field.
	    searchField.setFocusable(false);
	    
	    // This handle stays open through prepareDatabase and the alert and record queries, and is
	    // closed after the load.
	    database3=SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
	    
	    dbHelper=new DatabaseHelper(this);
		try {
			dbHelper.prepareDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// One SlidingMenu instance is shared by the close button and most menu-entry listeners.
		final SlidingMenu menu = new SlidingMenu(this);
		
		ImageView imgclose=(ImageView) findViewById(R.id.imbm);
		
		imgclose.setOnClickListener(new SearchCloseListener(this, searchField, menu));
		
		typeface = Typeface.createFromAsset(G.appContext.getAssets(), "b.ttf");
		
		TextView txt_head_actionbar_main=(TextView) findViewById(R.id.txt_head_actionbar_main);
		
		txtsearchlac.setTypeface(typeface);
		txt_head_actionbar_main.setTypeface(typeface);
		txtsnsh.setTypeface(typeface);
		txtsearchsn.setTypeface(typeface);
		
		menu.setMode(SlidingMenu.RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        // The menu opens from the right and leaves 130 pixels of the content visible when open.
        menu.setBehindOffset(130);
        menu.setFadeDegree(0.35f);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        
        View v=G.layoutInflater.inflate(R.layout.slide, null);
        
        TextView txt_update_slide=(TextView) v.findViewById(R.id.txt_update_slide);
        TextView txt_register_slide=(TextView) v.findViewById(R.id.txt_register_slide);
        TextView txt_search_slide=(TextView) v.findViewById(R.id.txt_search_slide);
        TextView txt_favorite_slide=(TextView) v.findViewById(R.id.txt_favorite_slide);
        TextView txt_idea_slide=(TextView) v.findViewById(R.id.txt_idea_slide);
        TextView txt_messages_slide=(TextView) v.findViewById(R.id.txt_manger_slide);
        TextView txt_about_slide=(TextView) v.findViewById(R.id.txt_about_slide);
        TextView txt_exit=(TextView) v.findViewById(R.id.txt_exit);
        
        LinearLayout lay_about=(LinearLayout) v.findViewById(R.id.lay_about);
        LinearLayout lay_exit=(LinearLayout) v.findViewById(R.id.lay_exit);
        LinearLayout lay_manger=(LinearLayout) v.findViewById(R.id.lay_manger);
        LinearLayout lay_regs=(LinearLayout) v.findViewById(R.id.lay_regs);
        LinearLayout lay_idea=(LinearLayout) v.findViewById(R.id.lay_idea);
        LinearLayout lay_favorite=(LinearLayout) v.findViewById(R.id.lay_favorite);
        LinearLayout lay_update=(LinearLayout) v.findViewById(R.id.lay_update);
        
        TextView txt_res_menu=(TextView) v.findViewById(R.id.txt_res);
	    LinearLayout lay_res_menu=(LinearLayout) v.findViewById(R.id.lay_res);
        
        lay_res_menu.setOnClickListener(new ResourseMenuListener(this, menu));
	    
	    txt_res_menu.setTypeface(typeface);
        
        txt_update_slide.setTypeface(typeface);
        txt_register_slide.setTypeface(typeface);
        txt_search_slide.setTypeface(typeface);
        txt_favorite_slide.setTypeface(typeface);
        txt_idea_slide.setTypeface(typeface);
        txt_messages_slide.setTypeface(typeface);
        txt_about_slide.setTypeface(typeface);
        txt_exit.setTypeface(typeface);
        
        menu.setMenu(v);
        
        // As with splash, the last row's aleert wins, and no rows leave alertFlag at 0.
        Cursor c2=database3.rawQuery("SELECT * FROM test", null);
        
        while(c2.moveToNext())
        	alertFlag = c2.getInt(c2.getColumnIndex("aleert"));
        
        c2.close();
        
        // 1 paints the messages label in an opaque color; any other value makes the messages row
        // background fully transparent.
        if(alertFlag==1)
			txt_messages_slide.setTextColor(Color.argb(0xff, 0, 0xbc, 0xd4));
		else 
			lay_manger.setBackgroundColor(Color.argb(0,0, 0,0));
        
		lay_about.setOnClickListener(new AboutMenuListener(this, menu));
		
		lay_exit.setOnClickListener(new ExitMenuListener(this, menu));
		
		lay_manger.setOnClickListener(new MessageMangerMenuListener(this, menu));
		
		lay_regs.setOnClickListener(new RegisterMenuListener(this, menu));
		
		lay_favorite.setOnClickListener(new FavoriteMenuListener(this, menu));
		
		// Loaded from the same b.ttf asset as typeface.
		boldTypeface = Typeface.createFromAsset(G.appContext.getAssets(), "b.ttf");
		
		// The update listener receives only the activity, not the menu.
		lay_update.setOnClickListener(new MartyrUpdateClickListener(this));
		
		lay_idea.setOnClickListener(new MartyrMenuSendIdeaListener(this, menu));
	    
	    listView=(ListView) findViewById(R.id.lstContent);
	    
	    final ImageView searchOptionsButton=(ImageView) findViewById(R.id.btnd);
	    
	    searchField.setOnClickListener(new MartyrFocusEditTextListener(this, searchField));
	    
	    searchField.setTypeface(typeface);
	    
	    inputMethodManager = (InputMethodManager) this.getSystemService(
            INPUT_METHOD_SERVICE);
	    
	    searchOptionsButton.setAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
	    
	    // The options button shows or hides the search-options panel through
	    // MartyrToggleLayoutListener.
	    searchOptionsButton.setOnClickListener(new MartyrToggleLayoutListener(this, searchOptionsPanel));
	    
	    // Runs again with the application context; an IOException is only printed, and loading
	    // continues on the already open database3.
	    dbHelper=new DatabaseHelper(G.appContext);
		try {
			dbHelper.prepareDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	    
       // Only rows with Smartyr_done equal to 1 are listed.
       Cursor c1=database3.rawQuery("SELECT * FROM identitymartyr where Smartyr_done=1",null);
	    
	    // Cleared before refilling, so afterwards it holds only this query's rows; with no match
	    // moveToLast returns false, the loop is skipped and the lists stay empty.
	    G.loadedItems.clear();
	    
	    // newest records first
	    if (c1.moveToLast())
	    do {
	    	MartyrItem record=new MartyrItem();
			
		    record.name=(c1.getString(c1.getColumnIndex("Smartyr_name")));
		    record.family=(c1.getString(c1.getColumnIndex("Smartyr_family")));
		    record.born=(c1.getString(c1.getColumnIndex("Smartyr_born")));
		    record.martyrdom=(c1.getString(c1.getColumnIndex("Smartyr_martyrdom")));
		    record.location=(c1.getString(c1.getColumnIndex("Smartyr_location")));
		    record.photo=(c1.getString(c1.getColumnIndex("Smartyr_photo")));
		    record.text=(c1.getString(c1.getColumnIndex("Smartyr_text")));
		    record.nameSend=(c1.getString(c1.getColumnIndex("Smartyr_name_send")));
		    record.locationSend=(c1.getString(c1.getColumnIndex("Smartyr_location_send")));
		    record.id=(c1.getInt(c1.getColumnIndex("Smartyr_id")));
		    record.favorite=(c1.getInt(c1.getColumnIndex("Smartyr_favar")));
		    record.viewCount=(c1.getInt(c1.getColumnIndex("Smartyr_view")));
		    martyrIds.add(c1.getInt(c1.getColumnIndex("Smartyr_id")));
		    // The same value is assigned for every row, so the last assignment equals the total.
		    count = c1.getCount();
		    G.loadedItems.add(record);
		 } while (c1.moveToPrevious());
	    
	    c1.close();
	    database3.close();
	    
	    // itemList is a copy, so clearing or refilling loadedItems elsewhere leaves this adapter's
	    // data unchanged.
	    G.itemList = new ArrayList<MartyrItem>(G.loadedItems);
	    // The static adapter is built over G.itemList.
	    adapter = new MartyrListAdapter(G.itemList);
		listView.setAdapter(adapter);
	    adapter.notifyDataSetChanged();
	    
	    listView.setTextFilterEnabled(true);
	    
	    // Each search-option listener receives its own row's icon first, then the search field,
	    // the options panel and the other two icons.
	    lay_searchname.setOnClickListener(new MartyrResetOptionsListener(this, imgfind, searchField, searchOptionsPanel, imgsearchlac, imgsearchsn));
	    
	    lay_searchlac.setOnClickListener(new PlaceModeClickListener(this, imgsearchlac, searchField, searchOptionsPanel, imgfind, imgsearchsn));
	    
	    lay_snsh.setOnClickListener(new NameModeClickListener(this, imgsearchsn, searchField, searchOptionsPanel, imgfind, imgsearchlac));
	    
	    // Every edit of the search field goes to SearchTextWatcher with this activity and the
	    // field.
	    searchField.addTextChangedListener(new SearchTextWatcher(this, searchField));
	    
        adapter.notifyDataSetChanged();
	    
	    // Touches on the list go to HideKeyboardTouchListener with the search field.
	    listView.setOnTouchListener(new HideKeyboardTouchListener(this, searchField));
	}
	
	@Override
	protected void onResume() {
	     super.onResume();
	     // Unlike the favorites screen, G.currentActivity is set after super.onResume.
	     G.currentActivity=this;
	}
}
