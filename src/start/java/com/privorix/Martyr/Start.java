package com.privorix.Martyr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.ArchiveServer;

/**
 * The start: plays the host's part under Robolectric. It starts the server stand-in on the folder
 * given as -Dserver.data (a new empty one when none), launches the manifest's launcher activity
 * with the manifest's Application, runs the main looper past the splash, launches each activity
 * the app asks for and prints the rows the martyrs list shows. -Dpng=FILE also saves the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Launches the launcher activity, runs past the splash and follows it to the screen it opens.
     * First /mnt/sdcard, the external storage of the devices the app was written for, where its
     * bundled rows keep their photos, is pointed at the host's external storage.
     */
    public static Activity launch() {
        // Deleting any existing link first lets launch run again in the same JVM, because
        // createSymbolicLink fails when the path already exists.
        Path sdcard = Paths.get("/mnt/sdcard");
        try {
            Files.deleteIfExists(sdcard);
            Files.createSymbolicLink(sdcard, Paths.get(G.externalPath));
        } catch (IOException e) {
            // Rethrown unchecked so that callers of launch need no throws clause.
            throw new UncheckedIOException(e);
        }
        // The intent is resolved through the package manager, so the started activity is whichever
        // one the manifest marks as launcher, not a fixed class.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launcher);
        // 2000 ms of looper time runs the splash's delayed work that falls due by then; follow
        // then opens what it started.
        return idle(2000);
    }

    /** Runs the main looper for the given time, then launches what the app asked for. */
    public static Activity idle(long millis) {
        // idleFor advances the paused main looper's clock and runs every task due within that
        // span, so delayed handlers fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return follow();
    }

    /** Launches, in turn, each activity of this app that was asked for; returns the last one. */
    public static Activity follow() {
        // When nothing was queued, the value read from G.currentActivity is returned as it is.
        Activity current = G.currentActivity;
        Intent next;
        // getNextStartedActivity removes the intent from the queue, so each request is opened
        // once. Activities started while a new one is being set up are also picked up in this
        // loop.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // An implicit intent names no class to build, so it is only printed and skipped.
            if (next.getComponent() == null) {
                System.out.println("asked the system for: " + next.getAction());
                continue;
            }
            current = open(next);
        }
        return current;
    }

    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup takes the activity through create, start, postCreate and resume, and visible
            // attaches its window so views are laid out and can be clicked or drawn.
            return Robolectric.buildActivity(screen, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts each row of the list shows, one line a row. */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // getView is called with a null convertView for every adapter position, so every row is
        // built fresh, including ones that are off screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(list.getAdapter().getView(i, null, list), row);
            // Each TextView adds its text and " | ", so a row with two texts reads "News | Get it
            // |" after trim drops the trailing space.
            rows.add(row.toString().trim());
        }
        return rows;
    }

    /**
     * Walks the tree depth-first, so texts come in child order. Views that are neither TextView
     * nor ViewGroup, such as images, add nothing, and visibility is not checked.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        String data = System.getProperty("server.data");
        ArchiveServer server = ArchiveServer.start(data == null
                ? Files.createTempDirectory("server").toFile() : new File(data));
        try {
            Activity screen = launch();
            System.out.println("screen: " + screen.getClass().getSimpleName());
            if (screen instanceof ActivityMartyr) {
                for (String row : rows(ActivityMartyr.listView)) {
                    System.out.println(row);
                }
            }
            String png = System.getProperty("png");
            if (png != null) {
                View root = screen.getWindow().getDecorView();
                // The size comes from the decor view's last layout, and createBitmap throws
                // IllegalArgumentException for a zero width or height.
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new android.graphics.Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    // The quality argument has no effect on lossless PNG output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        } finally {
            // Stopped in finally, so a failing launch does not leave the server running.
            server.stop();
        }
    }
}
