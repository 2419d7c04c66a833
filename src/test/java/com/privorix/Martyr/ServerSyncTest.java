/*
 * Checks the update and device paths against the local server. The update entry starts Download,
 * which fetches the server's further martyr records with their photos and new messages, then
 * returns to the martyr list. Three seconds after launch the app posts its device record,
 * inserting it the first time and updating it once test.imei is 1. Because the work runs on
 * background threads, checks poll through waitFor, and update() builds Download by hand from the
 * intent the click started. Offline, update offers the wireless settings instead.
 */
package com.privorix.Martyr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class ServerSyncTest extends AppTest {
    /**
     * Needs count of at least 1, since substring(1) drops the leading comma; the unquoted values
     * are accepted by org.json's lenient parser.
     */
    private static String messages(int count) {
        String list = "";
        for (int i = 0; i < count; i++) {
            list += ",{message_title:M" + i + ",message_desc:d,message_program:'0',name_program:''}";
        }
        return "[" + list.substring(1) + "]";
    }

    private static String martyr(int id, String photo) {
        // A record named New plus the id, with the given photo file name and martyr_done always 1.
        return "{martyr_id:" + id + ",martyr_name:New" + id + ",martyr_family:F,birth_date:b,martyrdom_date:m,"
                + "martyrdom_place:P,martyr_photo:'" + photo + "',martyr_wills:w,sender_name:s,city_sender:c,martyr_done:1}";
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 100 times 100 ms, then asserts once more so a timeout fails the test.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(100);
        }
        assertTrue(done.call());
    }

    /**
     * Clicks the screen's update entry and starts Download, then waits for its thread's messages before following
     * it to the list it asks for; returns that list.
     */
    private static Activity update(Activity screen, String messages) throws Exception {
        screen.findViewById(R.id.lay_update).performClick();
        // Robolectric only records the started intent, so Download is built from it here to make
        // it run.
        Robolectric.buildActivity(Download.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // The message count reaching the expected value is the sign that Download's thread has
        // saved its results.
        waitFor(() -> messages.equals(query("SELECT count(*) FROM messagemanger")));
        return Start.follow();
    }

    private static File photo(String id) {
        return new File(query("SELECT Smartyr_photo FROM identitymartyr WHERE Smartyr_idm = " + id));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void updateFromTheMenuAddsTheServersNextRecordsWithPhotosAndNewMessages() throws Exception {
        startServer("martyrs.json", "[" + martyr(1, "") + "," + martyr(22, "p22.jpg") + ","
                + martyr(23, "p23.jpg") + "]", "messages.json", messages(2));
        // Server copies of the asset serve as the photos of martyrs 22 and 23; martyr 1 has none.
        new File(serverData, "Register-martyr/image-martyrs").mkdirs();
        for (int id = 22; id < 24; id++) {
            Files.copy(Paths.get("src/main/assets/image1.jpg"),
                    serverData.toPath().resolve("Register-martyr/image-martyrs/p" + id + ".jpg"));
        }
        // Two server messages and an expected count of 3.
        Activity list = update(Start.launch(), "3");

        assertFalse(ActivityMartyr.progressDialog.isShowing());
        assertEquals(View.GONE, ActivityMartyr.signImage.getVisibility());
        assertTrue(list instanceof ActivityMartyr);
        List<String> rows = Start.rows(ActivityMartyr.listView);
        // 23 rows, with New23 first and New22 second.
        assertEquals(23, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("New23 F"));
        assertTrue(rows.get(1), rows.get(1).startsWith("New22 F"));
        // Photos are still downloading after the list opens; both stored files must reach 692
        // bytes.
        waitFor(() -> photo("22").length() == 692 && photo("23").length() == 692);
        assertNotNull(shownPhoto(ActivityMartyr.listView, 0));
        assertEquals("M1", query("SELECT Smanger_title FROM messagemanger ORDER BY Smanger_id DESC"));
        assertEquals("1", query("SELECT aleert FROM test"));
        assertEquals(Color.argb(0xff, 0, 0xbc, 0xd4),
                ((TextView) list.findViewById(R.id.txt_manger_slide)).getCurrentTextColor());
    }

    @Test
    public void eachUpdateReadsFromTheAppsOwnCountsAndKeepsPhotosInsideTheirFolder() throws Exception {
        startServer("martyrs.json", "[" + martyr(1, "") + "," + martyr(22, "../out.jpg") + "," + martyr(23, "") + "]",
                "messages.json", messages(4));
        // The second update starts from the list the first returned; counts 3 then 5 show each
        // update takes two further messages, M3 being last.
        update(update(Start.launch(), "3"), "5");
        List<String> rows = Start.rows(ActivityMartyr.listView);
        // Still 23 rows: the second update adds no duplicates.
        assertEquals(23, rows.size());
        assertTrue(rows.get(1), rows.get(1).startsWith("New22 F"));
        assertEquals("M3", query("SELECT Smanger_title FROM messagemanger ORDER BY Smanger_id DESC"));
        // The ../out.jpg photo name is not stored at all; the column stays null.
        assertNull(query("SELECT Smartyr_photo FROM identitymartyr WHERE Smartyr_idm = 22"));
    }

    @Test
    public void aPhotoTheServerLacksLeavesNoEmptyFile() throws Exception {
        startServer();
        File file = new File(G.imageDir, "p24.jpg");
        // Runs on the test thread against a server without that file, whose GET answers 404.
        new FileDownloadRunnable("http://www.memorial-archive.example/Register-martyr/image-martyrs/p24.jpg",
                file.getPath()).run();
        assertFalse(file.exists());
    }

    @Test
    public void theOtherScreensUpdateEntriesStartDownloadAndCloseTheirProgress() throws Exception {
        startServer();
        Activity list = Start.launch();
        // Each pass goes list, screen, update, list, reusing the list the last update returned.
        int[] entries = {R.id.lay_favorite, R.id.lay_manger, R.id.lay_regs, R.id.lay_idea};
        for (int i = 0; i < entries.length; i++) {
            list.findViewById(entries[i]).performClick();
            Activity screen = Start.follow();
            screen.findViewById(R.id.lay_update).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            list = Start.follow();
            // The device record's updates count must equal the pass: 0 on the first, one more on
            // each later pass.
            int updates = i;
            waitFor(() -> kept("devices").length() == 1 && kept("devices").getJSONObject(0).optInt("updates") == updates);
            assertTrue(list instanceof ActivityMartyr);
            assertFalse(progress.isShowing());
            // Each screen's own sign image is hidden once its update ends.
            assertEquals(View.GONE, screen.findViewById(R.id.img_sign).getVisibility());
        }
    }

    @Test
    public void offlineUpdateOffersTheWirelessSettingsAndBackClosesTheDialog() {
        offline();
        Start.launch().findViewById(R.id.lay_update).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        dialog.findViewById(R.id.btn_back).performClick();
        assertFalse(dialog.isShowing());
        // The list's sign image is hidden after backing out.
        assertEquals(View.GONE, ActivityMartyr.signImage.getVisibility());
    }

    /** Starts the app with the given device id and runs it past the 3 s after which it registers the device. */
    private void register() throws Exception {
        // The ANDROID_ID set before launch is what arrives as the mac.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        Start.launch();
        Start.idle(3000);
        // Waiting on the sqlite field covers both paths, since the insert and the update each
        // carry it.
        waitFor(() -> kept("devices").length() == 1 && kept("devices").getJSONObject(0).has("sqlite"));
    }

    @Test
    public void threeSecondsAfterAScreenStartsTheDeviceIsInserted() throws Exception {
        startServer();
        register();
        JSONObject device = kept("devices").getJSONObject(0);
        // The insert brings mac dev1 and a model; the local test table then holds 1 in both send
        // and imei.
        assertEquals("dev1", device.getString("mac"));
        assertTrue(device.has("model"));
        assertEquals("21", device.getString("sqlite"));
        assertEquals("1", query("SELECT send FROM test"));
        assertEquals("1", query("SELECT imei FROM test"));
    }

    @Test
    public void aDeviceRegisteredBeforeIsUpdated() throws Exception {
        // The server already knows dev1 and the local imei is 1, so the app updates: updates
        // becomes 1 and no model field is sent.
        startServer("devices.json", "[{mac:dev1}]");
        query("UPDATE test SET imei = 1");
        register();
        JSONObject device = kept("devices").getJSONObject(0);
        assertEquals(1, device.getInt("updates"));
        assertFalse(device.has("model"));
    }
}
