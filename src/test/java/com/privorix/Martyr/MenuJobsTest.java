package com.privorix.Martyr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Messages, the side menu, about, resources and exit, from the app's start. */
public class MenuJobsTest extends AppTest {
    /**
     * The text colour of the messages entry while the alert is set, compared through
     * getCurrentTextColor.
     */
    private static final int CYAN = Color.argb(255, 0, 188, 212);

    /** Clicks the view and returns the intent it asked to start. */
    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Takes the queued intent without building its activity, so a test can check where a click
        // leads and stay on the current screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the view, then opens the screen it asked for. */
    private static Activity open(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return Start.follow();
    }

    private static int icon(View row) {
        // The icon of a message row, read or unread, as a drawable resource id.
        return shadowOf(((ImageView) row.findViewById(R.id.img_unread)).getDrawable()).getCreatedFromResId();
    }

    /** The devices the server keeps, once there are that many (the app posts them on its own threads). */
    private JSONArray devices(int count) throws Exception {
        JSONArray devices;
        // Returns whatever is stored once 100 polls pass without reaching the count, and leaves
        // the failure to the caller's assertions.
        for (int i = 0; (devices = kept("devices")).length() < count && i < 100; i++) {
            Thread.sleep(100);
        }
        return devices;
    }

    @Test
    public void messagesListNewestFirstAndAMessageDownloadsItsProgram() throws Exception {
        // The server holds files/tool.apk with the 13-byte text "program bytes".
        startServer("files/tool.apk", "program bytes");
        Activity list = Start.launch();
        // Inserted after launch: a message that names a program to download, while aleert = 1
        // marks news.
        sql("INSERT INTO messagemanger (Smanger_title, Smanger_desc, Smanger_address, Smanger_name) VALUES"
                + " ('News', 'Get it', 'http://www.memorial-archive.example/files/tool.apk', 'tool.apk')");
        sql("UPDATE test SET aleert = 1");

        Activity screen = open(list, R.id.lay_manger);
        // Opening the messages screen clears test.aleert.
        assertEquals("0", query("SELECT aleert FROM test"));
        ListView messages = (ListView) screen.findViewById(R.id.lst_message);
        // The new message is listed above the bundled "Welcome" message.
        assertEquals(Arrays.asList("News | Get it |", "Welcome | First message |"), Start.rows(messages));
        // Unlike Start.rows, this takes the child the list laid out, whose tag is the adapter's
        // MessageViewHolder.
        View row = messages.getChildAt(0);
        assertEquals(R.drawable.read, icon(row));
        // The holder's database must already be closed once the row is bound.
        assertFalse(((MessageViewHolder) row.getTag()).database.isOpen());

        // A click sets done to 1, swaps the icon from read to unread and starts
        // ActivityShowMessage.
        row.performClick();
        assertEquals("1", query("SELECT done FROM messagemanger WHERE Smanger_title = 'News'"));
        assertEquals(R.drawable.unread, icon(row));
        Activity shown = Start.follow();
        assertTrue(shown instanceof ActivityShowMessage);
        assertEquals("News", ((TextView) shown.findViewById(R.id.txt_title_message_manger)).getText().toString());
        assertEquals("Get it", ((TextView) shown.findViewById(R.id.txt_desc_message_manger)).getText().toString());
        assertEquals("tool.apk", ((TextView) shown.findViewById(R.id.name_program)).getText().toString());

        shown.findViewById(R.id.btn_download).performClick();
        File program = new File(G.externalPath, "tool.apk");
        // Waits for the file to exist with all 13 bytes, since the download runs off the main
        // thread.
        for (int i = 0; i < 100 && !(program.exists() && program.length() == 13); i++) {
            Thread.sleep(100);
        }
        assertEquals("program bytes", new String(Files.readAllBytes(program.toPath())));
    }

    @Test
    public void anEmptyMessageTableListsNoMessages() {
        sql("DELETE FROM messagemanger");
        Activity messages = open(Start.launch(), R.id.lay_manger);
        assertEquals(0, ((ListView) messages.findViewById(R.id.lst_message)).getCount());
    }

    @Test
    public void aMessageWithoutAProgramShowsNoDownload() {
        Activity messages = open(Start.launch(), R.id.lay_manger);
        ((ListView) messages.findViewById(R.id.lst_message)).getChildAt(0).performClick();
        Activity shown = Start.follow();
        assertEquals("Welcome", ((TextView) shown.findViewById(R.id.txt_title_message_manger)).getText().toString());
        // The bundled Welcome message has no program, so lay_program is GONE.
        assertEquals(View.GONE, shown.findViewById(R.id.lay_program).getVisibility());
    }

    @Test
    public void eachScreensMenuTogglesAndOpensEachEntrysScreen() {
        Class<?>[] targets = {ActivityRegister.class, Activittyfavorite.class, SendIdea.class,
                ActivityMessageManger.class, Resourse.class, About.class};
        // entries[e] must open targets[e]. buttons[s] is the menu button of the screen reached
        // from the list through via[s], where 0 means the list itself.
        int[] entries = {R.id.lay_regs, R.id.lay_favorite, R.id.lay_idea, R.id.lay_manger, R.id.lay_res, R.id.lay_about};
        // each screen is opened from the list; its own entry (relabelled "main page") leads back to the list
        int[] buttons = {R.id.imbm, R.id.imbm, R.id.img_menu_favorite, R.id.img_menu_advance_search,
                R.id.img_menu_message};
        int[] via = {0, R.id.lay_regs, R.id.lay_favorite, R.id.lay_idea, R.id.lay_manger};
        Activity list = Start.launch();
        for (int s = 0; s < via.length; s++) {
            Activity screen = s == 0 ? list : open(list, via[s]);
            // lay_about is one of the menu's entries, so whether it is shown tells whether the
            // menu is open.
            View menu = screen.findViewById(R.id.lay_about);
            screen.findViewById(buttons[s]).performClick();
            assertTrue(screen.getClass().getSimpleName(), menu.isShown());
            screen.findViewById(buttons[s]).performClick();
            assertFalse(menu.isShown());
            for (int e = 0; e < entries.length; e++) {
                // The menu is reopened before each entry, because clicking an entry closes it, as
                // checked below.
                screen.findViewById(buttons[s]).performClick();
                Intent next = click(screen, entries[e]);
                Class<?> target = targets[e] == screen.getClass() ? ActivityMartyr.class : targets[e];
                assertEquals(screen.getClass().getSimpleName(), target.getName(), next.getComponent().getClassName());
                assertFalse(menu.isShown());
            }
        }
    }

    @Test
    public void theMessagesEntryIsHighlightedWhileTheAlertIsSet() {
        Activity list = Start.launch();
        // Set after launch, so each screen reads the alert when it is opened.
        sql("UPDATE test SET aleert = 1");
        for (int entry : new int[] {R.id.lay_regs, R.id.lay_favorite, R.id.lay_idea}) {
            Activity screen = open(list, entry);
            assertEquals(CYAN, ((TextView) screen.findViewById(R.id.txt_manger_slide)).getCurrentTextColor());
        }
        // On the messages screen itself the entry is white rather than CYAN.
        Activity messages = open(list, R.id.lay_manger);
        assertEquals(Color.WHITE, ((TextView) messages.findViewById(R.id.txt_manger_slide)).getCurrentTextColor());
    }

    @Test
    public void aboutsContactLabelsStartAnEmailChooser() {
        Activity about = open(Start.launch(), R.id.lay_about);
        int[] labels = {R.id.txt_alireza, R.id.txt_email_about};
        String[] addresses = {"feedback@mail.example", "feedback@app.example"};
        for (int i = 0; i < labels.length; i++) {
            // Each label starts a chooser that wraps an email intent with exactly one address and
            // a fixed subject.
            Intent chooser = click(about, labels[i]);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertArrayEquals(new String[] {addresses[i]}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertEquals("پیشنهادات و انتقادات ", email.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }

    @Test
    public void resourcesOpenFromTheMenu() {
        Activity resources = open(Start.launch(), R.id.lay_res);
        assertTrue(resources instanceof Resourse);
        // isShown needs the view and all its ancestors visible and attached to a window.
        assertTrue(resources.findViewById(R.id.txt_res_avi).isShown());
    }

    @Test
    public void aSecondBackPressExitsAndRegistersTheDevice() throws Exception {
        startServer();
        Activity list = Start.launch();
        // send is 1 before the exit, and the second back press must reset it to 0.
        sql("UPDATE test SET send = 1");
        // The first press only shows a toast and leaves the activity running.
        list.onBackPressed();
        assertFalse(list.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertEquals("0", query("SELECT send FROM test"));
        for (int i = 0; i < 100 && !"1".equals(query("SELECT imei FROM test")); i++) {
            Thread.sleep(100); // the thread stores imei = 1 after its post
        }
        JSONArray devices = kept("devices");
        // Exactly one device is stored, with dateexit "1".
        assertEquals(1, devices.length());
        assertEquals("1", devices.getJSONObject(0).getString("dateexit"));
    }

    @Test
    public void theMenusExitEntryExitsAndUpdatesTheDeviceTheStartRegistered() throws Exception {
        startServer();
        Activity list = Start.launch();
        Start.idle(3500); // the start's own registration, which sets send = 1 and imei = 1
        // Waits until the start's registration has reached the server, so the exit below has a
        // device to update.
        devices(1);
        ActivityMartyr.imeiSent = 0; // as a new process has it
        list.findViewById(R.id.imbm).performClick();
        list.findViewById(R.id.lay_exit).performClick();
        assertTrue(list.isFinishing());
        assertEquals("0", query("SELECT send FROM test"));
        // Polls until the single device gains an "updates" field or a second device appears; the
        // assertions below then decide which happened.
        for (int i = 0; i < 100 && !kept("devices").getJSONObject(0).has("updates") && kept("devices").length() == 1; i++) {
            Thread.sleep(100);
        }
        JSONArray devices = kept("devices");
        assertEquals(1, devices.length());
        // The exit updated the existing device once rather than adding a second one.
        assertEquals(1, devices.getJSONObject(0).getInt("updates"));
        assertEquals("1", devices.getJSONObject(0).getString("dateexit"));
    }

    @Test
    public void aBackPressAfterTheTwoSecondWindowOnlyWarnsAgain() throws Exception {
        Activity list = Start.launch();
        list.onBackPressed();
        // A real sleep past the two-second window, so the next press counts as a new first press
        // and shows a second toast.
        Thread.sleep(2100);
        list.onBackPressed();
        assertFalse(list.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
