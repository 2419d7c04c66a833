package com.privorix.Martyr;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class ExitMenuListener implements View.OnClickListener {
    final ActivityMartyr activity;
    private final SlidingMenu menu;

    ExitMenuListener(ActivityMartyr activity, SlidingMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.showContent();
        final String dbPath = DatabaseHelper.dbDirectory + DatabaseHelper.dbName;
        // Reopened before the registration thread starts, as onBackPressed does: onCreate closed
        // it and registerDeviceOnExit queries it. ImeiRegistrationActivity.onCreate reads this
        // value into sendStatus.
        activity.database3 = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        activity.database3.execSQL("UPDATE test SET send  = 0");
        // imeiSent is reloaded from the stored imei column, as onBackPressed does, so a device
        // registered before is updated rather than inserted again.
        Cursor cursor = activity.database3.rawQuery("SELECT * FROM test", null);
        while (cursor.moveToNext()) {
            ActivityMartyr.imeiSent = cursor.getInt(cursor.getColumnIndex("imei"));
        }
        cursor.close();
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Registration is only attempted when a network is connected or connecting. Otherwise it
        // is skipped without retry.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            // registerDeviceOnExit makes network requests, so it runs off the main thread. It may still
            // be running after finish() below.
            Thread thread = new Thread(new ExitNetworkTask(this));
            thread.start();
        }

        activity.finish();
    }
}
