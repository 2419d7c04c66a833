/*
 * Clears the aleert flag in the test table, then closes the menu and opens ActivityMessageManger
 * with a slide transition. SendIdea colours its message-manager entry only when aleert reads 1, so
 * after this click that entry is no longer highlighted there.
 */
package com.privorix.Martyr;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MessageMangerMenuListener implements View.OnClickListener {
    final ActivityMartyr activity;
    private final SlidingMenu menu;

    MessageMangerMenuListener(ActivityMartyr activity, SlidingMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        final String dbPath = DatabaseHelper.dbDirectory + DatabaseHelper.dbName;
        activity.database3 = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        activity.database3.execSQL("UPDATE test SET aleert  = 0");
        // The connection is closed at once, unlike in ExitMenuListener, which keeps database3 open
        // for its exit thread.
        activity.database3.close();
        menu.showContent();
        Intent i = new Intent(activity, ActivityMessageManger.class);
        G.currentActivity.startActivity(i);
        G.currentActivity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
