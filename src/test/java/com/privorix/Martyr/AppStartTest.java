/*
 * Checks a first run end to end: launch must land on the martyrs list, which holds the 21 bundled
 * records ordered from Name 21 down to Name 1, and the top row must show a photo.
 */
package com.privorix.Martyr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {
    @Test
    public void splashHandsOverToTheListOfBundledRecordsNewestFirstWithTheirPhotos() {
        Activity screen = Start.launch();

        assertTrue(screen instanceof ActivityMartyr);
        List<String> rows = Start.rows(ActivityMartyr.listView);
        assertEquals(21, rows.size());
        // The trailing space in the prefix keeps "Name 1 " from also matching "Name 10".
        assertTrue(rows.get(0), rows.get(0).startsWith("Name 21 "));
        assertTrue(rows.get(20), rows.get(20).startsWith("Name 1 "));
        assertNotNull(shownPhoto(ActivityMartyr.listView, 0));
    }
}
