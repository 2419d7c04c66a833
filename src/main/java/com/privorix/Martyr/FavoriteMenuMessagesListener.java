/*
 * Menu item handler that finishes the current screen, sets aleert to 0 in the test table of the
 * app database, then opens ActivityMessageManger with a slide transition and closes the sliding
 * menu.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class FavoriteMenuMessagesListener implements View.OnClickListener {

    final Activittyfavorite activity;
    private final SlidingMenu menu;
    FavoriteMenuMessagesListener(Activittyfavorite activity, SlidingMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {

        G.currentActivity.finish();

        // Plain concatenation, so dbDirectory must end with a path separator.
        String myPath = DatabaseHelper.dbDirectory + DatabaseHelper.dbName;
        activity.database2 = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        // With no WHERE clause every row of test gets aleert 0. If the database can't be opened,
        // openDatabase throws after finish() and before the new screen starts.
        String qAlert = "UPDATE test SET aleert  = 0";
        activity.database2.execSQL(qAlert);
        activity.database2.close();


        Intent i=new Intent(activity,ActivityMessageManger.class);
        G.currentActivity.startActivity(i);
        G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        menu.showContent();
    }
}
