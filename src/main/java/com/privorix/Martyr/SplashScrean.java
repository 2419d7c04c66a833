/*
 * Splash activity that shows the ko layout, prepares the database, and reads the imei and splash
 * flags from the test table into static fields. After two seconds it hands control to
 * SplashToMartyrRunnable. The database is closed before the delay starts.
 */
package com.privorix.Martyr;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import java.io.IOException;

public class SplashScrean extends Activity {
    public SQLiteDatabase database;
    private DatabaseHelper dbHelper;
    public static int imeiFlag;
    public static int splashFlag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ko);
        dbHelper = new DatabaseHelper(this);
        try {
            dbHelper.prepareDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        database = SQLiteDatabase.openDatabase(DatabaseHelper.dbDirectory+DatabaseHelper.dbName,null,SQLiteDatabase.OPEN_READWRITE);

        final Cursor cursor = database.rawQuery("SELECT * FROM test", null);
        // Each row overwrites both flags, so the last row wins; with no rows they keep their
        // previous static values, which are 0 in a fresh process.
        while(cursor.moveToNext()) {
            imeiFlag = cursor.getInt(cursor.getColumnIndex("imei"));
            splashFlag = cursor.getInt(cursor.getColumnIndex("splash"));
        }
        cursor.close();
        database.close();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A Handler created on the UI thread posts to the main looper, so the runnable runs on the
        // UI thread 2000 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new SplashToMartyrRunnable(this), 2000);

    }

}
