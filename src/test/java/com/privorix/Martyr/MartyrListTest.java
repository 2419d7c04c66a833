/*
 * Tests the martyrs list screen through its views. Each test launches the app as Start does,
 * clicks views by id, reads rows with Start.rows and checks the identitymartyr and test tables
 * through query. Row views are rebuilt from the adapter for every check, so assertions see the
 * adapter's current data. Activities the app opens are reached only through Start.follow, and
 * dialogs and toasts are read from Robolectric's shadow registries.
 */
package com.privorix.Martyr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MartyrListTest extends AppTest {
    private static View row(ListView list, int i) {
        // No recycled view is passed, so the row reflects the adapter's data at the time of the
        // call.
        return list.getAdapter().getView(i, null, list);
    }

    private static int icon(View view, int id) {
        // getCreatedFromResId gives the drawable resource the image was loaded from, so icons are
        // compared by resource id rather than by pixels.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void rows(int count, String first) {
        List<String> rows = Start.rows(ActivityMartyr.listView);
        // Passing the whole row list as the message shows every row when the count is wrong.
        assertEquals(rows.toString(), count, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith(first));
    }

    @Test
    public void helpShowsHalfASecondAfterTheListUntilTapped() {
        // The whole test runs with no active network.
        offline();
        Start.launch();
        // No dialog exists right after launch; the help appears only after a further 500 ms of
        // looper time.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        Start.idle(500);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.lay_touch).performClick();
        assertFalse(help.isShowing());
        // Closing the help stores 1 in test.splash.
        assertEquals("1", query("SELECT splash FROM test"));
        // A second launch with splash already 1 must show no new help: after 1000 ms the latest
        // dialog is still the first one.
        Start.launch();
        Start.idle(1000);
        assertSame(help, ShadowDialog.getLatestDialog());
    }

    /** Picks a mode from the option panel, checks its hint and icons, then types the text. */
    private static void search(Activity screen, int option, int ownIcon, String hint, String text) {
        // btnd opens the option panel, and picking an option must close it again, as the next
        // check shows.
        screen.findViewById(R.id.btnd).performClick();
        screen.findViewById(option).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.lay_menu_search).getVisibility());
        EditText field = screen.findViewById(R.id.edt1);
        assertEquals(hint, field.getHint().toString());
        for (int id : new int[] {R.id.img_name_search, R.id.img_laca_search, R.id.img_name_sh_search}) {
            // The chosen mode's icon must be pppp and the other two must be ppp.
            assertEquals(id == ownIcon ? R.drawable.pppp : R.drawable.ppp, icon(screen.getWindow().getDecorView(), id));
        }
        // Setting the text is what filters the list, so rows can be checked right after.
        field.setText(text);
    }

    @Test
    public void searchFiltersByTheModesFieldAndClearingBringsAllBack() {
        Activity screen = Start.launch();
        View panel = screen.findViewById(R.id.lay_menu_search);
        // Two clicks on btnd first show the panel and then hide it.
        screen.findViewById(R.id.btnd).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        screen.findViewById(R.id.btnd).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        ((EditText) screen.findViewById(R.id.edt1)).setText("name 2");
        rows(3, "Name 21 ");
        search(screen, R.id.lay_name_search, R.id.img_name_search, " بر اساس نام خانوادگی ", "KAR");
        rows(4, "Name 17 Karimi");
        search(screen, R.id.lay_loacation_search, R.id.img_laca_search, "براساس محل شهادت ", "aba");
        rows(5, "Name 20 Ahmadi");
        // In this mode "Name 1" gives 11 rows: Name 1 and Name 10 to 19, newest first.
        search(screen, R.id.lay_name_sh_search, R.id.img_name_sh_search, " بر اساس نام ", "Name 1");
        rows(11, "Name 19 ");
        ((EditText) screen.findViewById(R.id.edt1)).setText("");
        rows(21, "Name 21 ");
    }

    @Test
    public void eachModeMatchesItsOwnFieldAndSkipsKeysShorterThanTheText() {
        ActivityMartyr screen = (ActivityMartyr) Start.launch();
        // texts[i], counts[i] and firsts[i] belong to mode i+1, which is set on searchMode
        // directly instead of through the panel.
        String[] texts = {"bahrami", "1283/", "1357/", "susangerd", "Name 10"};
        int[] counts = {5, 1, 1, 5, 1};
        String[] firsts = {"Name 21 ", "Name 1 ", "Name 11 ", "Name 19 ", "Name 10 "};
        for (int mode = 1; mode <= 5; mode++) {
            screen.searchMode = mode;
            ((EditText) screen.findViewById(R.id.edt1)).setText(texts[mode - 1]);
            rows(counts[mode - 1], firsts[mode - 1]);
        }
    }

    @Test
    public void starFlipsTheFavouriteInTheDatabaseAndItsIcon() {
        Start.launch();
        // Row 0 is record 21, the newest one.
        View row = row(ActivityMartyr.listView, 0);
        // The star shows fo when unset and fa when set, and a second click flips both the icon and
        // Smartyr_favar back.
        assertEquals(R.drawable.fo, icon(row, R.id.imgFa));
        row.findViewById(R.id.imgFa).performClick();
        assertEquals("1", query("SELECT Smartyr_favar FROM identitymartyr WHERE Smartyr_id = 21"));
        assertEquals(R.drawable.fa, icon(row, R.id.imgFa));
        row.findViewById(R.id.imgFa).performClick();
        assertEquals("0", query("SELECT Smartyr_favar FROM identitymartyr WHERE Smartyr_id = 21"));
        assertEquals(R.drawable.fo, icon(row, R.id.imgFa));
    }

    @Test
    public void tappingARowMarksItViewedAndOpensItsProfile() {
        Start.launch();
        View row = row(ActivityMartyr.listView, 0);
        assertEquals(R.drawable.e, icon(row, R.id.imageView1));
        // liner_la is the tap area. A tap sets Smartyr_view to 1, changes the icon from e to yes
        // on the same view, and starts ActivityShow, which is reached only through follow.
        row.findViewById(R.id.liner_la).performClick();
        assertEquals("1", query("SELECT Smartyr_view FROM identitymartyr WHERE Smartyr_id = 21"));
        assertEquals(R.drawable.yes, icon(row, R.id.imageView1));
        Activity show = Start.follow();
        assertTrue(show instanceof ActivityShow);
        assertEquals("Name 21 Bahrami", text(show, R.id.txtNameFamily));
        assertEquals("1343/10/08", text(show, R.id.txtDates));
        assertEquals("1367/10/08", text(show, R.id.txtDSH));
        assertEquals("Dezful", text(show, R.id.txtLocation));
        assertEquals("Will text 21", text(show, R.id.txtWillss));
        assertEquals("Sender 21 City 21", text(show, R.id.txt_senderr_namePlace));
    }

    @Test
    public void photoOpensInADialogThatATapCloses() {
        Start.launch();
        row(ActivityMartyr.listView, 0).findViewById(R.id.imgphoto).performClick();
        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(photo.isShowing());
        photo.findViewById(R.id.img_select).performClick();
        assertFalse(photo.isShowing());
        // Even with record 21 removed from the table, the photo at row 0 must still open a dialog.
        sql("DELETE FROM identitymartyr WHERE Smartyr_id = 21");
        row(ActivityMartyr.listView, 0).findViewById(R.id.imgphoto).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withNoRecordsToShowTheListIsEmpty() {
        // With Smartyr_done set to 0 on every record before launch, the list must be empty.
        sql("UPDATE identitymartyr SET Smartyr_done = 0");
        Start.launch();
        assertEquals(0, ActivityMartyr.listView.getCount());
    }

    @Test
    public void deleteRefusesBuiltInRecordsUpToId21AndHidesOthers() {
        // Copies record 1 into id 22 with the name "Name 22", so one record sits above the 21
        // bundled ones.
        sql("INSERT INTO identitymartyr SELECT ?, Smartyr_idm, ?, Smartyr_family, Smartyr_born,"
                + " Smartyr_martyrdom, Smartyr_location, Smartyr_photo, Smartyr_text, Smartyr_name_send,"
                + " Smartyr_location_send, 1, 0, 0 FROM identitymartyr WHERE Smartyr_id = 1",
                22, "Name 22");
        Start.launch();
        rows(22, "Name 22 ");
        // Row 1 is record 21, so its delete is refused with a toast and Smartyr_done stays 1.
        row(ActivityMartyr.listView, 1).findViewById(R.id.img_delete_adapter).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_delete).performClick();
        assertFalse(ask.isShowing());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.textToast);
        assertTrue(toast.getText().toString().contains("نمی توان پاک کرد"));
        assertEquals("1", query("SELECT Smartyr_done FROM identitymartyr WHERE Smartyr_id = 21"));
        rows(22, "Name 22 ");
        // Row 0 is record 22. Deleting it sets Smartyr_done to 0 and starts ActivityMartyr again,
        // which then lists 21 rows.
        row(ActivityMartyr.listView, 0).findViewById(R.id.img_delete_adapter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        assertEquals("0", query("SELECT Smartyr_done FROM identitymartyr WHERE Smartyr_id = 22"));
        assertTrue(Start.follow() instanceof ActivityMartyr);
        rows(21, "Name 21 ");
    }

    @Test
    public void favouritesListsTheStarredRowsWithTheSameActions() {
        Activity screen = Start.launch();
        // Starring rows 0 and 2 marks records 21 and 19, which the favourites list shows in the
        // order 19, 21.
        row(ActivityMartyr.listView, 0).findViewById(R.id.imgFa).performClick();
        row(ActivityMartyr.listView, 2).findViewById(R.id.imgFa).performClick();
        // imbm opens the side menu, and lay_favorite then starts Activittyfavorite.
        screen.findViewById(R.id.imbm).performClick();
        screen.findViewById(R.id.lay_favorite).performClick();
        Activity favourites = Start.follow();
        assertTrue(favourites instanceof Activittyfavorite);
        ListView list = favourites.findViewById(R.id.lst_favorite);
        List<String> rows = Start.rows(list);
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Name 19 "));
        assertTrue(rows.get(1), rows.get(1).startsWith("Name 21 "));
        // The favourites rows act like the main list's rows: the star clears record 19's favourite
        // and a tap opens record 21's profile.
        row(list, 0).findViewById(R.id.imgFa).performClick();
        assertEquals("0", query("SELECT Smartyr_favar FROM identitymartyr WHERE Smartyr_id = 19"));
        row(list, 1).findViewById(R.id.liner_la).performClick();
        assertEquals("Name 21 Bahrami", text(Start.follow(), R.id.txtNameFamily));
    }
}
