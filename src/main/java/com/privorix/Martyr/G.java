/*
 * Application subclass that sets up process-wide state at start-up. It publishes the application
 * context and a layout inflater in static fields, prepares the database and reads the alert and
 * imei flags from its test table, then copies any bundled images that are missing from the
 * external image folder. Other classes read these statics directly, and SendIdea assigns
 * G.currentActivity in onResume.
 */
package com.privorix.Martyr;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class G extends Application {
    public static Context appContext;
    public static Activity currentActivity;
    public static LayoutInflater layoutInflater;
    public SQLiteDatabase database;
    public static int alertFlag;

    public static int imeiFlag;
    private DatabaseHelper dbHelper;


    public static ArrayList<MartyrItem> itemList;
    public static final Handler mainHandler = new Handler();
    public static final String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String imageDir = externalPath + "/image-martyr/";
    public static ArrayList<MartyrItem> loadedItems = new ArrayList<>();
    public int imageIndex = 0;
    public String[] imageFileNames = new String[]
            {"image1.jpg","image2.jpg","image3.jpg","image4.jpg","image5.jpg",
                "image6.jpg","image7.jpg","image8.jpg","image9.jpg","image10.jpg",
                    "image11.jpg","image12.jpg","image13.jpg",
                        "image14.jpg","image15.jpg","image16.jpg","image17.jpg","image18.jpg","image19.jpg","image20.jpg","image21.jpg"};
    /**
     * The file is opened even when prepareDatabase threw, because that IOException is only
     * printed. Each row of test overwrites alertFlag and imeiFlag, so the last row wins, and with
     * no rows both keep their default of 0. The connection stays open in the database field.
     */
    private void loadDatabaseState() {
        dbHelper = new DatabaseHelper(this);
        try {
            dbHelper.prepareDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        database = SQLiteDatabase.openDatabase(DatabaseHelper.dbDirectory+ DatabaseHelper.dbName,null,SQLiteDatabase.OPEN_READWRITE);
        final Cursor cursor = database.rawQuery("SELECT * FROM test", null);
        while(cursor.moveToNext()) {
            alertFlag = cursor.getInt(cursor.getColumnIndex("aleert"));
            imeiFlag = cursor.getInt(cursor.getColumnIndex("imei"));
        }
        cursor.close();
    }
    /**
     * The target name comes from imageFileNames[imageIndex], not from file, so this relies on
     * onCreate's loop having set imageIndex to the same entry. An asset that cannot be opened
     * throws IOException on the first open and is only printed.
     */
    private  void copyAsset(String file){
        AssetManager assetManager = appContext.getAssets();

        try {
            assetManager.open(file).close();
            IoUtils.copyStreamToFile(assetManager.open(file),(imageDir + "/" + imageFileNames[imageIndex]));

        }catch (IOException e){
            e.printStackTrace();
        }

    }
    @Override
    public void onCreate() {
        super.onCreate();
        // This must be set before the copy loop, because copyAsset reads the assets through
        // appContext.
        appContext = getApplicationContext();
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        loadDatabaseState();
        new File(imageDir).mkdirs();
        // copy the bundled images to external storage when missing
        for (imageIndex = 0;imageIndex < imageFileNames.length; imageIndex++){
            if (!(new File(imageDir + imageFileNames[imageIndex])).exists())
                copyAsset(imageFileNames[imageIndex]);
        }
    }

}
