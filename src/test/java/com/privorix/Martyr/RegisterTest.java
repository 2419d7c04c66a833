/*
 * Drives the register screen through the app's own side menu and checks what the user sees and
 * what leaves the app. It covers the help overlay's timing, date fields that reshape and clamp as
 * digits arrive, and per-field flags with their dialog lines. It also covers the picked photo and
 * its size limit, and the post to the local server with its photo upload and the messages saved
 * afterwards. The helpers build on each other: open() reaches the screen, fill() and type() set
 * fields, pick() feeds a gallery result, and send() clicks send and returns the newest dialog.
 * Tests that post call startServer before opening the screen.
 */
package com.privorix.Martyr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Year;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTest {
    /**
     * Exactly 500 characters: the length test shows 499 marks the will invalid, so this is the
     * shortest will accepted.
     */
    private static final String WILL = "w".repeat(500);
    /**
     * A form that passes every check, in fill()'s field order; the dates are eight bare digits
     * that the date fields reshape, so 13300101 is posted as 1330/01/01.
     */
    private static final String[] VALID = {"Hassan", "Karimi", "13300101", "13600202", "Tehran", WILL, "Ali", "Qom",
            "ali.karimi@mail.example"};

    /** From the app's start: the side menu's register entry. */
    private static ActivityRegister open() {
        Start.launch().findViewById(R.id.lay_regs).performClick();
        return (ActivityRegister) Start.follow();
    }

    /**
     * Same order as VALID and flags(); fewer texts leave the later fields as they were, and more
     * than nine would overrun the array.
     */
    private static void fill(ActivityRegister s, String... texts) {
        EditText[] fields = {s.nameEdit, s.familyEdit, s.bornEdit, s.martyrdomEdit, s.placeEdit, s.willEdit,
                s.senderNameEdit, s.senderPlaceEdit, s.emailEdit};
        for (int i = 0; i < texts.length; i++) {
            fields[i].setText(texts[i]);
        }
    }

    /**
     * getLatestDialog gives the newest dialog ever shown, so if the click opened none the caller
     * gets an older one.
     */
    private static Dialog send(ActivityRegister s) {
        s.findViewById(R.id.btn_send_data).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Gives the drawable resource the background was created from, which is how the red redd mark
     * is told from the normal selector.
     */
    private static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /** Puts a photo of that size in the gallery and picks it through the picker. */
    private static void pick(ActivityRegister s, int bytes) throws Exception {
        s.selectImage.performClick();
        // The picker is started for a result; request code 1 is the request that receiveResult
        // below answers.
        IntentForResult picker = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "p.jpg");
        photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The inserted row's DATA column names the file behind the uri; writing that many zero
        // bytes there gives the app a photo of exactly that length when it resolves the uri.
        Uri uri = s.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        Cursor kept = s.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        kept.moveToFirst();
        File file = new File(kept.getString(0));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        // Delivers the pick as the result of that same chooser intent, so the screen sees request
        // code 1 with RESULT_OK and the photo's uri.
        shadowOf(s).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void helpOverlayComesASecondAfterOpeningUntilTappedAndTheRulesDialogCloses() {
        ActivityRegister screen = open();
        // At 900 ms the newest dialog is not yet the overlay; the next 100 ms, reaching one
        // second, brings it.
        Start.idle(900);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.lay_touch_help_tran));
        Start.idle(100);
        Dialog overlay = ShadowDialog.getLatestDialog();
        overlay.findViewById(R.id.lay_touch_help_tran).performClick();
        assertFalse(overlay.isShowing());
        // Dismissing the overlay leaves 2 in test.splash.
        assertEquals("2", query("SELECT splash FROM test"));

        screen.findViewById(R.id.img_help_register).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        rules.findViewById(R.id.btn_corect_help).performClick();
        assertFalse(rules.isShowing());

        // A second register screen after the overlay was dismissed: one more second passes and the
        // newest dialog is still the rules dialog, so no overlay comes again.
        Robolectric.buildActivity(ActivityRegister.class).setup();
        Start.idle(1000);
        assertSame(rules, ShadowDialog.getLatestDialog());
    }

    /**
     * Inserting one char at the cursor fires the field's watcher once per key, as typing would,
     * and returns the text that results.
     */
    private static String type(EditText field, String keys) {
        for (char c : keys.toCharArray()) {
            field.getText().insert(field.getSelectionStart(), "" + c);
        }
        return field.getText().toString();
    }

    @Test
    public void typedDatesShowAsYearMonthDayWithDashesSkipOtherKeysAndAFullDateIsClamped() {
        ActivityRegister screen = open();
        // Non-digits are dropped: a leaves the field empty, and one digit fills the year's first
        // slot with dashes for the rest.
        assertEquals("", type(screen.bornEdit, "a"));
        assertEquals("1---/--/--", type(screen.bornEdit, "1"));
        // 3001 completes year 1300 and starts month 1; the dot in 2.3 is skipped, giving month 12
        // and day 3.
        assertEquals("1300/1-/--", type(screen.bornEdit, "3001"));
        assertEquals("1300/12/3-", type(screen.bornEdit, "2.3"));
        // The digits now end in day 32, which drops to 30 for month 12; bornDateLength counts the
        // eight digits held.
        assertEquals("1300/12/30", type(screen.bornEdit, "2"));
        assertEquals(8, screen.bornDateLength);
        // The digits are 14990740: year 1499 is above the cap of the current year minus 621 and
        // drops to it, and day 40 drops to 30 for month 7.
        assertEquals((Year.now().getValue() - 621) + "/07/30", type(screen.martyrdomEdit, "a1499.0740"));
    }

    @Test
    public void sendMarksEachFieldAndListsTheInvalidOnesUntilCorrectedAndRetyped() {
        ActivityRegister screen = open();
        // Name valid, will 500 chars, family two letters and so too short; dates, place and the
        // three sender fields stay empty.
        fill(screen, "Hassan", "Ka", "", "", "", WILL);
        Dialog dialog = send(screen);
        // After send the name's icon shows although its dialog line is hidden and its background
        // stays the normal selector.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_uncheck_edt_name).getVisibility());
        assertEquals(R.drawable.selector, background(screen.nameEdit));
        assertEquals(R.drawable.redd, background(screen.familyEdit));
        assertEquals(R.drawable.redd, background(screen.emailEdit));
        assertEquals(View.GONE, dialog.findViewById(R.id.lay_name_dialog).getVisibility());
        assertEquals("نام خانوادگی کوتاه می باشد ", text(dialog, R.id.txt_family_dialog));
        assertEquals("تاریخ تولد را وارد کنید ", text(dialog, R.id.txt_born_dialog));
        assertEquals("تاریخ شهادت را وارد کنید ", text(dialog, R.id.txt_shahadat_dialog));
        assertEquals("محل شهادت را وارد کنید ", text(dialog, R.id.txt_place_dialog));
        assertEquals(View.GONE, dialog.findViewById(R.id.lay_will_dialog).getVisibility());
        assertEquals("نام فرستنده را وارد کنید ", text(dialog, R.id.txt_name_send_dialog));
        assertEquals("شهر فرستنده را وارد کنید ", text(dialog, R.id.txt_send_place_dialog));
        assertEquals("ایمیل را وارد کنید ", text(dialog, R.id.txt_email_dialog));
        // With any field invalid the dialog offers only the correct button; continue is gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_continu).getVisibility());

        // Closing the dialog leaves every mark in place; only edits clear them.
        dialog.findViewById(R.id.btn_corect).performClick();
        assertFalse(dialog.isShowing());
        // Editing clears only that field's mark: appending to the will hides the will icon, while
        // the name's stays until the name changes.
        screen.willEdit.append("w");
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.img_uncheck_will).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_uncheck_edt_name).getVisibility());
        screen.nameEdit.setText("Hasan");
        screen.familyEdit.setText("Kar");
        // One typed digit resets the born field's background even though its date is still
        // incomplete.
        type(screen.bornEdit, "1");
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.img_uncheck_edt_name).getVisibility());
        assertEquals(R.drawable.selector, background(screen.familyEdit));
        assertEquals(R.drawable.selector, background(screen.bornEdit));
    }

    @Test
    public void pickedPhotoIsShownAndASmallOneIsMarkedValid() throws Exception {
        ActivityRegister screen = open();
        // 2000 bytes is far under the limit; the shown bitmap was decoded from the written file,
        // so its path's length proves the picked file is the one shown.
        pick(screen, 2000);
        BitmapDrawable shown = (BitmapDrawable) screen.selectImage.getDrawable();
        assertEquals(2000, new File(shadowOf(shown.getBitmap()).getCreatedFromPath()).length());
        send(screen);
        // photoFlag 1 is the valid state with img_c shown, even though every text field was left
        // empty.
        assertEquals(1, screen.photoFlag);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.img_c).getVisibility());
    }

    @Test
    public void validFormIsPostedWithItsPhotoThenNewMessagesAreSavedAndTheListReturns() throws Exception {
        // The server holds two messages; the wait below expects 3 rows in messagemanger with T2
        // last.
        startServer("messages.json", "[{'message_title':'T1','message_desc':'D1','message_program':'a','name_program':'b'},"
                + "{'message_title':'T2','message_desc':'D2','message_program':'c','name_program':'d'}]");
        ActivityRegister screen = open();
        pick(screen, 3000);
        fill(screen, VALID);
        Dialog dialog = send(screen);
        // With all fields valid the dialog shows the success line and its continue button, which
        // posts the form.
        assertEquals(" اطلاعات وارد شده صحیح می باشد", text(dialog, R.id.txt_corect_dialog));
        dialog.findViewById(R.id.btn_continu).performClick();

        // The first form the server kept under submissions: dates arrive with slashes, extt holds
        // only the photo's extension, and no img field is sent since the photo goes up on its own.
        JSONObject form = kept("submissions").getJSONObject(0);
        assertEquals("Hassan|Karimi|1330/01/01|1360/02/02|Tehran|Ali|Qom|ali.karimi@mail.example|.jpg|" + WILL,
                String.join("|", form.getString("name"), form.getString("family"), form.getString("bdate"),
                        form.getString("mdate"), form.getString("place"), form.getString("sender"),
                        form.getString("city"), form.getString("email"), form.getString("extt"), form.getString("wills")));
        assertFalse(form.has("img"));
        File kept = new File(serverData, "Register-martyr/image-martyrs/" + new File(screen.imagePath).getName());
        // The upload and the message save end after the click returns, so this polls up to 100
        // times 50 ms for both the 3000-byte file and three message rows.
        for (int i = 0; i < 100 && (kept.length() < 3000 || !"3".equals(query("SELECT COUNT(*) FROM messagemanger"))); i++) {
            Thread.sleep(50);
        }
        assertEquals(3000, kept.length());
        // The highest Smanger_id holds T2 and aleert is 1; the screen then hands over to the
        // martyr list with a success toast.
        assertEquals("T2", query("SELECT Smanger_title FROM messagemanger ORDER BY Smanger_id DESC"));
        assertEquals("1", query("SELECT aleert FROM test"));
        assertTrue(Start.follow() instanceof ActivityMartyr);
        assertEquals("اطلاعات با موفقیت ارسال شد ",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textToast)).getText().toString());
    }

    @Test
    public void withAnEmptyMessageTableARegistrationSavesTheServersFirstMessages() throws Exception {
        startServer("messages.json", "[{message_title:T0,message_desc:d,message_program:a,name_program:b},"
                + "{message_title:T1,message_desc:d,message_program:a,name_program:b}]");
        // With the local message table emptied, the app saves the server's first two messages in
        // order.
        sql("DELETE FROM messagemanger");
        ActivityRegister screen = open();
        fill(screen, VALID);
        send(screen).findViewById(R.id.btn_continu).performClick();
        for (int i = 0; i < 100 && !"2".equals(query("SELECT COUNT(*) FROM messagemanger")); i++) {
            Thread.sleep(50);
        }
        assertEquals("T0,T1", query("SELECT group_concat(Smanger_title) FROM messagemanger"));
    }

    @Test
    public void offlineContinueShowsTheNoConnectionDialogAndPostsNothing() throws Exception {
        // The server has no data; offline() comes after filling, so validation still passes and
        // continue then meets no connection.
        startServer();
        ActivityRegister screen = open();
        fill(screen, VALID);
        offline();
        send(screen).findViewById(R.id.btn_continu).performClick();
        Dialog noConnection = ShadowDialog.getLatestDialog();
        assertTrue(noConnection.isShowing());
        assertNotNull(noConnection.findViewById(R.id.btn_setting));
        // Nothing reached the server: the submissions list stays empty.
        assertEquals(0, kept("submissions").length());
    }

    /** Flags of name, family, place, will, sender, city, email after a send. */
    private static String flags(ActivityRegister s, String... texts) {
        // Dates stay empty, so every send opens the error dialog; only the seven flags are read, 1
        // for valid and 2 for invalid.
        fill(s, texts[0], texts[1], "", "", texts[2], texts[3], texts[4], texts[5], texts[6]);
        send(s);
        return "" + s.nameFlag + s.familyFlag + s.placeFlag + s.willFlag + s.senderFlag + s.senderPlaceFlag + s.emailFlag;
    }

    @Test
    public void fieldLengthsAndTheEmailCheckAfterTrimming() {
        ActivityRegister s = open();
        String x = "x".repeat(31);
        assertEquals("2222222", flags(s, " ab ", "ab", "ab", WILL.substring(1), "ab", "a", "a@b.c"));
        assertEquals("1111111", flags(s, "abc", "abc", "abc", WILL, "abc", "ab", "a@b.co"));
        // Longest accepted: 13 chars for name and sender, 30 for family, place and city.
        assertEquals("1111111", flags(s, x.substring(18), x.substring(1), x.substring(1), WILL, x.substring(18),
                x.substring(1), "ab@cdefghijklmn.o"));
        // One char more (14 and 31) flips those fields to 2 while the will stays 1, and the email
        // without @ fails; the dialog calls the name too long.
        assertEquals("2221222", flags(s, x.substring(17), x, x, WILL, x.substring(17), x, "abcdefghijklmn.op"));
        assertEquals("نام شهید طولانی می باشد ", text(ShadowDialog.getLatestDialog(), R.id.txt_name_dialog));
        // An email with @ but no dot fails even when every other field is valid.
        assertEquals('2', flags(s, "abc", "abc", "abc", WILL, "abc", "ab", "ab@cdefghijklmnop").charAt(6));
    }

    @Test
    public void photoAbove100KbIsMarkedTooLargeAndNotSentWithAnOtherwiseValidForm() throws Exception {
        ActivityRegister s = open();
        fill(s, VALID);
        // 102400 bytes, exactly 100 KiB, still passes with flag 1.
        pick(s, 102400);
        send(s);
        assertEquals(1, s.photoFlag);
        // 103424 bytes, one KiB more, gives flag 2.
        pick(s, 103424);
        Dialog dialog = send(s);
        assertEquals(2, s.photoFlag);
        assertEquals(View.VISIBLE, s.findViewById(R.id.img_uncheck_imageview).getVisibility());
        assertEquals("حجم عکس بزرگ می باشد ", text(dialog, R.id.txt_img));
        // A too-large photo alone hides continue, so this otherwise valid form cannot be posted.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_continu).getVisibility());
    }

    @Test
    public void fullDatesAreClampedToTheirYearsMonthsAndDays() {
        ActivityRegister s = open();
        // Pairs of input and expected text. Born years are held to 1280 through 1355 and months to
        // 1 through 12; months up to 6 keep day 31, later months drop to 30, and a zero month or
        // day becomes 01.
        String[] born = {"12001301", "1280/12/01", "14000532", "1355/05/31", "13000632", "1300/06/31",
                "13001131", "1300/11/30", "13000000", "1300/01/01"};
        for (int i = 0; i < born.length; i += 2) {
            // setText reshapes the whole date in one pass, unlike the per-key type().
            s.bornEdit.setText(born[i]);
            assertEquals(born[i + 1], s.bornEdit.getText().toString());
        }
        // Martyrdom years start at 1357; 1359/06/31 keeps its day, 1359/07/31 drops to 30, and
        // month 12 keeps day 30 in 1403 but falls to 29 in 1404. These rows need the current year
        // minus 621 to reach 1404, or the upper cap would change them.
        String[] martyrdom = {"13000101", "1357/01/01", "13590631", "1359/06/31", "13590731", "1359/07/30",
                "14031230", "1403/12/30", "14041230", "1404/12/29"};
        for (int i = 0; i < martyrdom.length; i += 2) {
            s.martyrdomEdit.setText(martyrdom[i]);
            assertEquals(martyrdom[i + 1], s.martyrdomEdit.getText().toString());
        }
    }
}
