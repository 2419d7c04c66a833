package com.privorix.Martyr;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ArchiveServer;

/** What the tests share: the app's database, the server stand-in and the network switch. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected ArchiveServer server;
    protected File serverData;

    /** The app's paths are fixed when its classes load, so each test starts from a fresh copy of the bundled database. */
    @After
    public void tearDown() {
        // server stays null in tests that never call startServer.
        if (server != null) {
            server.stop();
        }
        // The file path is the plain concatenation of dbDirectory and dbName.
        new File(DatabaseHelper.dbDirectory + DatabaseHelper.dbName).delete();
    }

    /** Starts the server stand-in on a new data folder holding the given files (name, text, name, text...). */
    protected void startServer(String... files) throws IOException {
        serverData = folder.newFolder("server");
        // Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < files.length; i += 2) {
            write(files[i], files[i + 1]);
        }
        // Files are written before the server starts, so they already exist when it begins.
        server = ArchiveServer.start(serverData);
    }

    protected void write(String path, String text) throws IOException {
        File file = new File(serverData, path);
        // Creates missing parent folders, so nested names such as "files/tool.apk" can be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reads serverData/<kind>.json, for example devices.json. A missing file reads as an empty
     * array, so callers can poll before the server has stored anything.
     */
    protected JSONArray kept(String kind) throws Exception {
        File file = new File(serverData, kind + ".json");
        return file.exists() ? new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                : new JSONArray();
    }

    /** The photo that the list's row at that position shows, or null. */
    protected static Bitmap shownPhoto(ListView list, int position) {
        ImageView photo = list.getAdapter().getView(position, null, list).findViewById(R.id.imgphoto);
        return ((BitmapDrawable) photo.getDrawable()).getBitmap();
    }

    protected static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, ConnectivityManager reports no connection to any code in the
        // app that asks.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private static SQLiteDatabase open() {
        // Opens the file by path instead of through DatabaseHelper, so every call gets its own
        // connection and closes it.
        return SQLiteDatabase.openDatabase(DatabaseHelper.dbDirectory + DatabaseHelper.dbName, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /** Runs one statement on the app's database, with its values as parameters. */
    protected static void sql(String statement, Object... values) {
        SQLiteDatabase db = open();
        // Values bind to the "?" placeholders in order, so text values need no quoting.
        db.execSQL(statement, values);
        db.close();
    }

    /** The first column of the first row the query gives. */
    protected static String query(String sql) {
        SQLiteDatabase db = open();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            // Returns null when the query gives no rows. The column is read as a string, so a
            // numeric value comes back as, for example, "1".
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // try-with-resources closes the cursor before this finally closes the database.
            db.close();
        }
    }
}
