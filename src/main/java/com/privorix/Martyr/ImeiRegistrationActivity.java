/*
 * Activity base that reports this device to the server and reads local flags from the SQLite file
 * at DatabaseHelper.dbDirectory plus dbName. On creation it loads the send flag into the static
 * sendStatus and schedules ConnectionCheckStarter. registerDevice reads the imei flag from test,
 * builds a form containing the ANDROID_ID and the identitymartyr row count, and posts it through
 * WebRequestHelper, as an insert the first time and as an update afterwards. Each database access
 * opens and closes its own connection through the shared database field.
 */
package com.privorix.Martyr;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Base screen for screens that register the device with the server. It also reads the `send` flag
 * from the local `test` table at start-up.
 */
public class ImeiRegistrationActivity extends Activity {
    public  int loginFlag = 1;
    public  int exitFlag = 1;
    public  boolean pending = false;
    /**
     * Every method reuses this field for its own open, query and close sequence, and each shown
     * method closes it before opening it again.
     */
    public  SQLiteDatabase database;
    /**
     * Static, so the value read in onCreate is shared by all instances and can be read without an
     * activity reference.
     */
    public static int sendStatus = 0;
    /**
     * Copy of the imei column from the last row of test. A value of 0 selects the insert branch in
     * registerDevice.
     */
    private int imeiFlag;
    public   String deviceId;

    /**
     * Returns the number of rows in `identitymartyr`, or 0 when the table is empty. The loop only
     * runs when there is at least one row.
     */
    private int countIdentities()
    {

        database = SQLiteDatabase.openDatabase(DatabaseHelper.dbDirectory+DatabaseHelper.dbName,null,SQLiteDatabase.OPEN_READWRITE);
        Cursor cursor = database.rawQuery("SELECT * FROM identitymartyr", null);
        int rowNumbers = 0;
        // cursor.getCount() is the total row count, so every pass stores the same number; for
        // example, three rows give 3.
        while(cursor.moveToNext()) {
            rowNumbers = cursor.getCount();

        }
        cursor.close();
        database.close();
        return rowNumbers;
    }

    /**
     * Posts the first-registration form built in registerDevice, unchanged, to the insertImei
     * action through WebRequestHelper.postForm.
     */
    private void postInsertImei(ArrayList<BasicNameValuePair> form)
    {
        WebRequestHelper.postForm("http://www.server.example/Register-martyr/index.php?action=insertImei", form);
    }

    /**
     * Runs network requests, so it is called from a background thread (see NetworkSyncRunnable). The
     * first call posts insertImei and later calls post updateImei, depending on the `imei` flag in
     * `test`.
     */
    void registerDevice()
    {
        database = SQLiteDatabase.openDatabase(DatabaseHelper.dbDirectory + DatabaseHelper.dbName, null, SQLiteDatabase.OPEN_READWRITE);
        final Cursor cursor = database.rawQuery("SELECT * FROM test", null);
        // Only the last row's imei value survives. If test is empty, imeiFlag keeps its previous
        // value, which is 0 on a new instance.
        while (cursor.moveToNext())
        {
            imeiFlag = cursor.getInt(cursor.getColumnIndex("imei"));
        }
        cursor.close();
        database.close();
        // The "" + prefix turns a null result into the string "null" instead of leaving deviceId
        // null.
        deviceId = ""+ Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The flag is set to 1 before the insert is posted. This means the next run takes the
        // update branch even if this post fails.
        if(imeiFlag ==0)
        {
            database = SQLiteDatabase.openDatabase(DatabaseHelper.dbDirectory+DatabaseHelper.dbName,null,SQLiteDatabase.OPEN_READWRITE);
            // There is no WHERE clause, so every row of test gets imei 1.
            database.execSQL("UPDATE test SET imei  =1");
            database.close();
            ArrayList<BasicNameValuePair> nameValuePair = new ArrayList<>();
            // The ANDROID_ID goes out under the key "mac" here but under "id" in the update form.
            nameValuePair.add(new BasicNameValuePair("mac",deviceId));
            nameValuePair.add(new BasicNameValuePair("model",android.os.Build.MODEL));
            nameValuePair.add(new BasicNameValuePair("os",android.os.Build.VERSION.RELEASE));
            // countIdentities reassigns the shared database field; the connection above was
            // already closed before this call.
            nameValuePair.add(new BasicNameValuePair("sqlite",""+countIdentities()));
            // datelogin 1 and dateexit 0 are sent with the same values in both branches.
            nameValuePair.add(new BasicNameValuePair("datelogin","1"));
            nameValuePair.add(new BasicNameValuePair("dateexit","0"));
            postInsertImei(nameValuePair);
        }
        else
        {
            ArrayList<BasicNameValuePair> nameValuePair = new ArrayList<>();
            nameValuePair.add(new BasicNameValuePair("id",deviceId));
            nameValuePair.add(new BasicNameValuePair("sqlite",""+countIdentities()));
            nameValuePair.add(new BasicNameValuePair("datelogin","1"));
            nameValuePair.add(new BasicNameValuePair("dateexit","0"));
            postUpdateImei(nameValuePair);
        }
    }

    /**
     * Posts the update form to the updateImei action. Unlike the insert form, it carries no model
     * or os fields.
     */
    private void postUpdateImei(ArrayList<BasicNameValuePair> form)
    {
        WebRequestHelper.postForm("http://www.server.example/Register-martyr/index.php?action=updateImei",form);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, as Activity requires. The database read that follows runs
        // before the delayed check is posted.
        super.onCreate(savedInstanceState);
        database = SQLiteDatabase.openDatabase(DatabaseHelper.dbDirectory+ DatabaseHelper.dbName,null,SQLiteDatabase.OPEN_READWRITE);
        final Cursor cursor = database.rawQuery("SELECT * FROM test", null);
        while(cursor.moveToNext()) {

            // Keeps the value from the last row of `test`. ExitMenuListener writes 0 to this
            // column.
            sendStatus = cursor.getInt(cursor.getColumnIndex("send"));
        }
        cursor.close();
        database.close();

        Handler handler = new Handler();
        // ConnectionCheckStarter runs 3000 ms after creation, on the thread that created this
        // Handler.
        handler.postDelayed(new ConnectionCheckStarter(this), 3000);


    }

}
