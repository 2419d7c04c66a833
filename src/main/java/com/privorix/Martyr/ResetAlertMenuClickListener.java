/*
 * Clears the alert column for every row of the test table, then returns to ActivityMartyr with a
 * slide animation and hands the sliding menu back to its content view. The database is opened and
 * closed within this single click.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class ResetAlertMenuClickListener implements View.OnClickListener {
    private final SlidingMenu slidingMenu;
    final ActivityMessageManger activity;

    ResetAlertMenuClickListener(ActivityMessageManger activity, SlidingMenu slidingMenu) {
        this.activity = activity;
        this.slidingMenu = slidingMenu;

    }
    public void onClick(View v) {

        G.currentActivity.finish();
        // The path is a plain concatenation, so dbDirectory must end with a path separator.
        String myPath = DatabaseHelper.dbDirectory + DatabaseHelper.dbName;
        // OPEN_READWRITE without the create flag throws SQLiteException if the file does not exist
        // yet.
        activity.database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        // There is no WHERE clause, so every row gets aleert set to 0.
        activity.database.execSQL("UPDATE test SET aleert  = 0");
        activity.database.close();
        Intent myIntent = new Intent(activity, ActivityMartyr.class);
        // If ActivityMartyr is already in the task, the activities above it are removed and it
        // comes back to the top.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        G.currentActivity.startActivity(myIntent);
        G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        slidingMenu.showContent();
    }
}
