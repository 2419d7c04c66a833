/*
 * Screen for sending a suggestion to the server, with the app's sliding menu attached. onCreate
 * sets fonts and watchers on the name, message and email fields, prepares the database, and reads
 * the aleert flag to decide whether the message-manager entry is highlighted. It then wires each
 * menu entry and the send button to listener classes. loadMessages, countMessages and saveMessages
 * share ideaDatabase and the messages list: countMessages reopens the database and empties the
 * list, loadMessages refills the list from the server, and saveMessages stores it.
 */
package com.privorix.Martyr;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendIdea extends ImeiRegistrationActivity {

    private DatabaseHelper dbHelper;
    /**
     * Assigned in onCreate and again in countMessages. onCreate closes it, so saveMessages has an
     * open connection only after countMessages has run.
     */
    public  SQLiteDatabase ideaDatabase;
    public static   ImageView signImage;
    public static ProgressDialog progressDialog;

    /**
     * Holds the aleert column from the last row of test, read in onCreate; a value of 1 highlights
     * the message-manager entry.
     */
    public int alertFlag;
    public int currentPage = 1;
    public int emailValid;
    public int nameValid;
    public int textValid;

    /**
     * Messages fetched by loadMessages that wait for saveMessages; countMessages clears this list.
     */
    ArrayList<MessageItem> messages = new ArrayList<>();
    public boolean loaded = false;
    public Typeface typeface;

    /**
     * Fetches all server messages as a JSON array and appends at most two of them to messages. A
     * null response adds nothing, and a malformed array or a missing field is only printed,
     * keeping any items added before the error.
     */
    final void loadMessages() {
        String response = WebRequestHelper.postForm("http://www.server.example/Register-martyr/index.php?action=readMessage", null);
        try {
            if (response != null) {
                final JSONArray messages = new JSONArray(response);
                // read up to two server messages from the locally stored count less one (at least 0),
                // as Download does
                int count = Math.max(countMessages()-1, 0);
                // With 5 stored rows, count is 4: ten server messages give indices 4 and 5, five
                // give only index 4, and four or fewer give none. An empty table gives count 0, so
                // indices 0 and 1 are read.
                if (count < messages.length()) {
                    for (int index = count; index < count+2 && index < messages.length(); index++) {
                        final MessageItem item = new MessageItem();
                        final JSONObject object = messages.getJSONObject(index);
                        item.title = object.getString("message_title");
                        item.description = object.getString("message_desc");
                        item.address = object.getString("message_program");
                        item.programName = object.getString("name_program");
                        this.messages.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts each pending message into messagemanger with bound parameters and sets aleert to 1
     * after each insert, so the flag changes only when at least one message was saved. The list is
     * not cleared here, so calling this twice inserts the same rows again.
     */
    final void saveMessages() {
        for (MessageItem item: messages) {
            ideaDatabase.execSQL("INSERT INTO messagemanger (Smanger_title,Smanger_desc,Smanger_address,Smanger_name)"+
                    "  VALUES(?,?,?,?)", new Object[] {item.title, item.description, item.address, item.programName});
            ideaDatabase.execSQL("UPDATE test SET aleert  = 1");
        }
    }

    /**
     * Posts the given name-value pairs to the insertIdea action; the response is discarded.
     */
    final void postIdea(List<NameValuePair> form) {
        WebRequestHelper.postForm("http://www.server.example/Register-martyr/index.php?action=insertIdea", form);
    }

    /**
     * Reopens ideaDatabase and returns the number of rows in messagemanger, or 0 for an empty
     * table. Because it also empties messages, loadMessages calls it before adding any items.
     */
    private int countMessages() {
        ideaDatabase = SQLiteDatabase.openDatabase(DatabaseHelper.dbDirectory + DatabaseHelper.dbName, null, SQLiteDatabase.OPEN_READWRITE);
        Cursor cursor = ideaDatabase.rawQuery("SELECT * FROM messagemanger", null);
        messages.clear();
        int rowNumbers = 0;
        while (cursor.moveToNext()) {
            rowNumbers = cursor.getCount();
        }
        cursor.close();
        return rowNumbers;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_idea);
        typeface = Typeface.createFromAsset(G.appContext.getAssets(), "b.ttf");
        TextView txtheadactionbar_sendidea = (TextView)findViewById(R.id.txt_head_actionbar_sendidea);
        txtheadactionbar_sendidea.setTypeface(typeface);
        EditText edtname = (EditText) findViewById(R.id.edt_name_idea);
        EditText edtmessage = (EditText)findViewById(R.id.edt_text_idea);
        EditText edtemail = (EditText)findViewById(R.id.edt_email_idea);
        LinearLayout foucelay = (LinearLayout)findViewById(R.id.lay_idea_fouce);
        foucelay.requestFocus();

        edtname.setTypeface(typeface);
        edtmessage.setTypeface(typeface);
        edtemail.setTypeface(typeface);

        edtname.addTextChangedListener(new IdeaFieldWatcher(this,edtname));
        edtmessage.addTextChangedListener(new IdeaFieldWatcher(this, edtmessage));
        edtemail.addTextChangedListener(new IdeaFieldWatcher(this, edtemail));
        Button btnsend = (Button)findViewById(R.id.btn_send_idea);
        btnsend.setTypeface(typeface);

        // A failed prepareDatabase is only printed; the open below runs anyway.
        dbHelper = new DatabaseHelper(this);
        try {
            dbHelper.prepareDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ideaDatabase = SQLiteDatabase.openDatabase(DatabaseHelper.dbDirectory + DatabaseHelper.dbName, null, SQLiteDatabase.OPEN_READWRITE);
        final SlidingMenu menu = new SlidingMenu(this);
        ImageView img_menu_advance_search = (ImageView) findViewById(R.id.img_menu_advance_search);
        ImageView img_search_advance_search = (ImageView)findViewById(R.id.img_search_advance_search);
        View slideMenu = G.layoutInflater.inflate(R.layout.slide, null);
        TextView txt_update_slide = (TextView)slideMenu.findViewById(R.id.txt_update_slide);
        TextView txt_register_slide = (TextView)slideMenu.findViewById(R.id.txt_register_slide);
        TextView txt_idea_slide = (TextView)slideMenu.findViewById(R.id.txt_idea_slide);
        TextView txt_manger_slide = (TextView)slideMenu.findViewById(R.id.txt_manger_slide);
        TextView txt_favorite_slide = (TextView)slideMenu.findViewById(R.id.txt_favorite_slide);
        ImageView img_send_idea = (ImageView)slideMenu.findViewById(R.id.img_send_idea);
        LinearLayout lay_about = (LinearLayout)slideMenu.findViewById(R.id.lay_about);
        LinearLayout lay_manger = (LinearLayout)slideMenu.findViewById(R.id.lay_manger);
        LinearLayout lay_regs = (LinearLayout)slideMenu.findViewById(R.id.lay_regs);
        LinearLayout lay_search = (LinearLayout)slideMenu.findViewById(R.id.lay_search_slide);
        LinearLayout lay_update = (LinearLayout)slideMenu.findViewById(R.id.lay_update);
        LinearLayout lay_favorite = (LinearLayout)slideMenu.findViewById(R.id.lay_favorite);
        LinearLayout lay_idea = (LinearLayout)slideMenu.findViewById(R.id.lay_idea);
        TextView txt_about = (TextView)slideMenu.findViewById(R.id.txt_about_slide);
        TextView txt_exit = (TextView)slideMenu.findViewById(R.id.txt_exit);
        LinearLayout lay_gone = (LinearLayout)slideMenu.findViewById(R.id.lay_exit);
        TextView txt_res = (TextView)slideMenu.findViewById(R.id.txt_res);
        LinearLayout lay_res = (LinearLayout)slideMenu.findViewById(R.id.lay_res);
        lay_res.setOnClickListener(new SendIdeaMenuResourseListener(this, menu));
        txt_res.setTypeface(typeface);

        txt_exit.setTypeface(typeface);
        TextView txt_search_slide = (TextView)slideMenu.findViewById(R.id.txt_search_slide);

        // The last row of test decides alertFlag; with no rows it stays 0 and the entry is not
        // highlighted.
        final Cursor cursorAlert = ideaDatabase.rawQuery("SELECT * FROM test", null);
        while (cursorAlert.moveToNext()) {
            alertFlag = cursorAlert.getInt(cursorAlert.getColumnIndex("aleert"));
        }
        cursorAlert.close();
        // ideaDatabase is closed here, so later database work in this class depends on
        // countMessages reopening it.
        ideaDatabase.close();
        // A flag of 1 colours the message-manager text; any other value clears that row's
        // background to fully transparent.
        if (alertFlag == 1) {
            txt_manger_slide.setTextColor(Color.argb(255, 0, 188, 212));
        } else {
            lay_manger.setBackgroundColor(Color.argb(0, 0, 0, 0));
        }
        img_menu_advance_search.setOnClickListener(new SendIdeaToggleMenuListener(this, menu));
        typeface = Typeface.createFromAsset(G.appContext.getAssets(), "b.ttf");
        // The menu slides in from the right, can be dragged from anywhere on the screen, leaves
        // 130 pixels of content visible, and fades the content by 0.35.
        menu.setMode(SlidingMenu.RIGHT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setBehindOffset(130);
        menu.setFadeDegree(.35f);
        // On this screen the idea entry gets a fixed label and the min icon, and further down its
        // click is wired to SlidingMenuMartyrListener.
        txt_idea_slide.setText("صفحه اصلی ");
        img_send_idea.setImageResource(R.drawable.min);
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        txt_update_slide.setTypeface(typeface);
        txt_register_slide.setTypeface(typeface);
        txt_search_slide.setTypeface(typeface);
        txt_idea_slide.setTypeface(typeface);
        txt_manger_slide.setTypeface(typeface);
        txt_about.setTypeface(typeface);
        txt_favorite_slide.setTypeface(typeface);
        menu.setMenu(slideMenu);

        img_search_advance_search.setOnClickListener(new SendIdeaNoOpClickListener(this));
        lay_update.setOnClickListener(new SendIdeaUpdateClickListener(this));
        lay_about.setOnClickListener(new SendIdeaAboutClickListener(this, menu));
        lay_gone.setVisibility(View.GONE);
        lay_manger.setOnClickListener(new SendIdeaMessagesClickListener(this, menu));
        lay_regs.setOnClickListener(new SlidingMenuRegisterListener(this, menu));
        lay_favorite.setOnClickListener(new SlidingMenuFavoriteListener(this, menu));
        lay_idea.setOnClickListener(new SlidingMenuMartyrListener(this, menu));
        btnsend.setOnClickListener(new SendIdeaSubmitListener(this, edtname, edtemail, edtmessage));
    }


    @Override
    protected void onResume() {
        // The menu listeners launch through G.currentActivity, so it points at this screen each
        // time the screen returns to the foreground.
        G.currentActivity = this;
        // The keyboard is kept hidden and focus moves to the layout, so no text field takes focus
        // on resume.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        LinearLayout foucelay = (LinearLayout)findViewById(R.id.lay_sendIdea);
        foucelay.requestFocus();
        super.onResume();
    }
}
