/*
 * Menu item handler on the SendIdea screen: it finishes the current screen and sets aleert to 0 in
 * the test table of the app database. It then starts ActivityMessageManger with a slide transition
 * and closes the sliding menu.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SendIdeaMessagesClickListener implements View.OnClickListener {

    final SendIdea activity;
    SendIdeaMessagesClickListener(SendIdea activity, SlidingMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }
    private final SlidingMenu menu;
    @Override
    public void onClick(View view) {

        G.currentActivity.finish();

        // Plain concatenation, so dbDirectory must end with a path separator.
        String myPath = DatabaseHelper.dbDirectory + DatabaseHelper.dbName;
        activity.ideaDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

        // With no WHERE clause every row of test gets aleert 0. If openDatabase throws, the
        // current screen is already finished and the new one never starts.
        String qAlert = "UPDATE test SET aleert  = 0";
        activity.ideaDatabase.execSQL(qAlert);
        activity.ideaDatabase.close();

        Intent i=new Intent(activity,ActivityMessageManger.class);
        G.currentActivity.startActivity(i);
        G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        menu.showContent();
    }
}
