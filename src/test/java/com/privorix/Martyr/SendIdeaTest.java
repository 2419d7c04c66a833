/*
 * Exercises the idea form reached from the list's side menu. Fields that are too short, too long
 * or malformed must be listed in a dialog and marked red until retyped. A valid idea must be
 * posted to the local server, followed by saving new messages and a return to the martyr list, and
 * sending offline must offer the wireless settings. errors() turns each send into one string,
 * either the visible dialog lines joined by | or no connection, so one assertion covers a whole
 * case.
 */
package com.privorix.Martyr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SendIdeaTest extends AppTest {
    private static final String EMAIL = "reader@mail.com";
    /**
     * Exactly 15 characters, the shortest idea accepted; the limits test shows 14 rejected.
     */
    private static final String TEXT = "fifteen letters";

    /** The list's side menu, its idea entry, the idea screen. */
    private static Activity openIdea() {
        Start.launch().findViewById(R.id.lay_idea).performClick();
        return Start.follow();
    }

    /**
     * Sets the three fields with setText and clicks send; nothing waits afterwards, so callers
     * assert on whatever the click left behind.
     */
    private static void send(Activity idea, String name, String email, String text) {
        ((EditText) idea.findViewById(R.id.edt_name_idea)).setText(name);
        ((EditText) idea.findViewById(R.id.edt_email_idea)).setText(email);
        ((EditText) idea.findViewById(R.id.edt_text_idea)).setText(text);
        idea.findViewById(R.id.btn_send_idea).performClick();
    }

    /** Sends the form and gives the error lines of the dialog that shows, or "no connection". */
    private static String errors(Activity idea, String name, String email, String text) {
        send(idea, name, email, text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The no-connection dialog is told apart by its settings button, which the error dialog
        // lacks.
        if (dialog.findViewById(R.id.btn_setting) != null) {
            return "no connection";
        }
        String shown = "";
        for (int line : new int[] {R.id.txt_name_send_idea_dialog, R.id.txt_email_dialog, R.id.txt_text_dialog}) {
            TextView view = dialog.findViewById(line);
            // Visibility is read on the line's parent row; each visible line adds its text
            // followed by |.
            shown += ((View) view.getParent()).getVisibility() == View.VISIBLE ? view.getText() + "|" : "";
        }
        return shown;
    }

    private static boolean red(Activity idea, int field) {
        return shadowOf(idea.findViewById(field).getBackground()).getCreatedFromResId() == R.drawable.redd;
    }

    @Test
    public void invalidFieldsAreListedMarkedRedAndTypingClearsTheMark() {
        Activity idea = openIdea();

        assertEquals("نام فرستنده کوتاه می باشد|ایمیل فرستنده کوتاه می باشد|متن پیشنهاد کوتاه می باشد |",
                errors(idea, "ab", "a@b.c", "short"));
        assertTrue(red(idea, R.id.edt_name_idea) && red(idea, R.id.edt_email_idea) && red(idea, R.id.edt_text_idea));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_corect).performClick();
        assertFalse(dialog.isShowing());
        ((EditText) idea.findViewById(R.id.edt_name_idea)).append("c");
        assertFalse(red(idea, R.id.edt_name_idea));
        assertTrue(red(idea, R.id.edt_email_idea));
    }

    @Test
    public void validIdeaIsPostedNewMessagesSavedAndTheListOpens() throws Exception {
        String messages = "";
        // Three server messages; with id 1 left out, only Title 1 and Title 2 follow in the table,
        // so the third is not saved.
        for (int i = 1; i <= 3; i++) {
            messages += ",{\"message_title\":\"Title " + i + "\",\"message_desc\":\"Desc " + i
                    + "\",\"message_program\":\"http://www.server.example/p" + i + "\",\"name_program\":\"p" + i + "\"}";
        }
        startServer("messages.json", "[" + messages.substring(1) + "]");
        Activity idea = openIdea();

        send(idea, "Reader", EMAIL, TEXT);

        // This is checked right after the click with no wait, so the post, the message save and
        // the switch to the list must all be done when send returns.
        JSONObject kept = kept("ideas").getJSONObject(0);
        assertEquals("Reader " + EMAIL + " " + TEXT,
                kept.getString("name") + " " + kept.getString("email") + " " + kept.getString("text"));
        assertEquals("Title 1,Title 2", query("SELECT group_concat(Smanger_title) FROM messagemanger WHERE Smanger_id > 1"));
        assertEquals("1", query("SELECT aleert FROM test"));
        assertTrue(Start.follow() instanceof ActivityMartyr);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.textToast);
        assertEquals("پیشنهاد شما ارسال شد ", toast.getText().toString());
    }

    @Test
    public void withAnEmptyMessageTableAnIdeaSavesTheServersFirstMessages() throws Exception {
        startServer("messages.json", "[{message_title:T0,message_desc:d,message_program:a,name_program:b},"
                + "{message_title:T1,message_desc:d,message_program:a,name_program:b}]");
        // An emptied table gets the server's first two messages, T0 and T1.
        sql("DELETE FROM messagemanger");
        send(openIdea(), "Reader", EMAIL, TEXT);
        assertEquals("T0,T1", query("SELECT group_concat(Smanger_title) FROM messagemanger"));
    }

    @Test
    public void offlineShowsTheNoConnectionDialogWithSettingsAndBack() {
        Activity idea = openIdea();
        // Offline after the screen opens; the form is valid, so send reaches the connection check.
        offline();

        assertEquals("no connection", errors(idea, "Reader", EMAIL, TEXT));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_setting).performClick();
        // The settings button starts the wireless settings screen; back only closes the dialog.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        dialog.findViewById(R.id.btn_back).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eachFieldKeepsItsLimits() {
        Activity idea = openIdea();
        // Offline on purpose: a valid form shows no connection instead of posting, so that result
        // means every field passed.
        offline();

        assertEquals("no connection", errors(idea, "abc", EMAIL, TEXT));
        // Name bounds: 3 and 15 letters pass, 2 and 16 fail.
        assertEquals("no connection", errors(idea, "abcdefghijklmno", EMAIL, TEXT));
        assertEquals("نام فرستنده کوتاه می باشد|", errors(idea, "ab", EMAIL, TEXT));
        assertEquals("نام فرستنده طولانی می باشد|", errors(idea, "abcdefghijklmnop", EMAIL, TEXT));
        assertEquals("no connection", errors(idea, "abc", "a@b.co", TEXT));
        assertEquals("ایمیل فرستنده کوتاه می باشد|", errors(idea, "abc", "a@b.c", TEXT));
        assertEquals("ایمیل نادرست می باشد |", errors(idea, "abc", "reader.mail.com", TEXT));
        assertEquals("ایمیل نادرست می باشد |", errors(idea, "abc", "reader@mailxcom", TEXT));
        // fourteen lette has 14 chars, one short of TEXT.
        assertEquals("متن پیشنهاد کوتاه می باشد |", errors(idea, "abc", EMAIL, "fourteen lette"));
    }
}
