/*
 * Exercises the ten list pages against a JSON database file written per test, and a local HTTP
 * server that serves pictures. It checks row order, loaded images, the wait dialog, adapter
 * replacement after a restart, and what a row tap starts. Pictures load on real background
 * threads, so image checks go through Screens.waitFor, which sleeps and advances the main looper's
 * clock until the expected colours appear. serveImages and stop give each test a fresh server on a
 * free port and clear the database file property.
 */
package com.DalleRel.BanglaIslamicSongit_NewVideoGojols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Video_Player.Ptrotrait_Player;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ten list pages read from a database file of the test's own, and a tap on a row. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer images;
    /**
     * The one URL the server answers with the PNG.
     */
    private String shown;
    /**
     * A URL on the same server that answers 404, so loading that picture fails.
     */
    private String missing;

    /** A local server with one green picture; any other path answers 404. */
    @Before
    public void serveImages() throws Exception {
        // A 7 by 5 image filled with green. colour() later samples pixel (1, 1), which lies inside
        // it, to tell this picture from the failure drawable.
        Bitmap bitmap = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        // Port 0 lets the system pick a free port, and base below reads back the port actually
        // bound.
        images = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        images.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/shown.png")) {
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        images.start();
        String base = "http://localhost:" + images.getAddress().getPort() + "/";
        shown = base + "shown.png";
        missing = base + "missing.png";
    }

    @After
    public void stop() {
        images.stop(0);
        // Clears the file property so a later test does not read this test's tree.
        Screens.clearDatabase();
    }

    /**
     * Builds one record with the three fields the rows read. Values are pasted in unescaped, so
     * they must not contain quotes or backslashes.
     */
    private static String row(String name, String link, String image) {
        return "{\"movie_Name\":\"" + name + "\",\"movie_Link\":\"" + link + "\",\"img_Link\":\"" + image + "\"}";
    }

    private RecyclerView openList(int n) throws Exception {
        return Screens.openListPage(n).findViewById(R.id.movielist);
    }

    private static List<String> texts(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.Head_text)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.desc_text)).getText());
        }
        return rows;
    }

    private static int colour(Drawable drawable) {
        // Anything that isn't a BitmapDrawable, including a null drawable, counts as 0, which
        // differs from opaque green.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getPixel(1, 1) : 0;
    }

    private static List<Integer> colours(RecyclerView list) {
        List<Integer> colours = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            colours.add(colour(((ImageView) list.getChildAt(i).findViewById(R.id.news_image)).getDrawable()));
        }
        return colours;
    }

    @Test
    public void eachPageShowsItsOwnNodeInKeyOrderWithItsPictures() throws Exception {
        // Page 2's node is an array whose first and last slots are null. Those slots yield no
        // rows, so two rows show. The other pages use an object with keys b, 10 and 9.
        StringBuilder tree = new StringBuilder("{\"IH_Gojol_List_2\": [null, " + row("Two 1", "v/2/1", shown)
                + ", " + row("Two 2", "v/2/2", missing) + ", null]");
        for (int n = 1; n <= 10; n++) {
            if (n != 2) {
                tree.append(", \"IH_Gojol_List_").append(n).append("\": {\"b\": ")
                        .append(row("List " + n + " b", "v/" + n + "/b", missing)).append(", \"10\": ")
                        .append(row("List " + n + " 10", "v/" + n + "/10", shown)).append(", \"9\": ")
                        .append(row("List " + n + " 9", "v/" + n + "/9", shown)).append("}");
            }
        }
        Screens.useDatabase(folder.getRoot(), tree.append("}").toString());
        // The colour a row must show for the missing picture, sampled from the same drawable
        // resource.
        int failed = colour(app.getResources().getDrawable(R.drawable.button));

        for (int n = 1; n <= 10; n++) {
            final RecyclerView list = openList(n);
            // With data present, the wait dialog must already be dismissed once setup() returns.
            assertTrue(shadowOf(ShadowProgressDialog.getLatestDialog()).hasBeenDismissed());
            assertTrue(((View) list.getParent()).findViewById(R.id.ad_view) instanceof AdView);
            final List<Integer> pictures;
            if (n == 2) {
                assertEquals(Arrays.asList("Two 1 | v/2/1", "Two 2 | v/2/2"), texts(list));
                pictures = Arrays.asList(Color.GREEN, failed);
            } else {
                // Integer keys come first in numeric order, so 9 precedes 10 even though "10"
                // sorts before "9" as text, and b comes last.
                assertEquals(Arrays.asList("List " + n + " 9 | v/" + n + "/9", "List " + n + " 10 | v/" + n + "/10",
                        "List " + n + " b | v/" + n + "/b"), texts(list));
                pictures = Arrays.asList(Color.GREEN, Color.GREEN, failed);
            }
            // Pictures arrive later from real threads, so the colours are polled rather than
            // checked at once.
            Screens.waitFor(() -> colours(list).equals(pictures));
        }
    }

    @Test
    public void aPageWithoutItsNodeOrItsDatabaseShowsNoRows() throws Exception {
        // Only list 1 has a node here, so page 3 reads a missing node and shows no rows.
        Screens.useDatabase(folder.getRoot(), "{\"IH_Gojol_List_1\": {\"1\": " + row("One", "v/1", shown) + "}}");
        assertEquals(0, openList(3).getAdapter().getItemCount());

        // Points the database at a file that was never written. The page still opens with an empty
        // list, and the read error, logged under the adapter's tag, names the file.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, new File(folder.getRoot(), "none.json").getPath());
        assertEquals(0, openList(1).getAdapter().getItemCount());
        assertTrue(ShadowLog.getLogsForTag("FirebaseRecyclerAdapter").get(0).throwable.getMessage()
                .contains("none.json"));
    }

    @Test
    public void theWaitDialogGoesWhenThePageClosesFirstOrTheAdFails() throws Exception {
        Screens.useDatabase(folder.getRoot(), "{}");
        for (int n = 1; n <= 10; n++) {
            // Closing a page without ever resuming it must leave no dialog showing.
            Screens.listPage(n).create().start().stop().destroy();
            assertFalse("Page " + n, ShadowProgressDialog.getLatestDialog().isShowing());
        }

        // With no active network, the interstitial ad's load reports failure, and that failure
        // must dismiss the dialog too.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int n = 1; n <= 10; n++) {
            Screens.openListPage(n);
            assertTrue("Page " + n, shadowOf(ShadowProgressDialog.getLatestDialog()).hasBeenDismissed());
        }
    }

    @Test
    public void aPageLeftAndReopenedListensThroughItsNewAdapterAlone() throws Exception {
        StringBuilder tree = new StringBuilder("{");
        for (int n = 1; n <= 10; n++) {
            tree.append(n > 1 ? ", " : "").append("\"IH_Gojol_List_").append(n).append("\": {\"a\": ")
                    .append(row("First", "v/" + n, shown)).append("}");
        }
        Screens.useDatabase(folder.getRoot(), tree.append("}").toString());

        for (int n = 1; n <= 10; n++) {
            ActivityController<? extends Activity> page = Screens.listPage(n).create().start();
            RecyclerView list = page.get().findViewById(R.id.movielist);
            RecyclerView.Adapter<?> left = list.getAdapter();
            // After stop and restart, idling the main looper runs the posted work. The old adapter
            // must then hold 0 items and the new one the single row.
            page.stop().restart();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotSame(left, list.getAdapter());
            assertEquals("Page " + n, 0, left.getItemCount());
            assertEquals("Page " + n, 1, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void tappingARowPlaysThatRowsLink() throws Exception {
        StringBuilder tree = new StringBuilder("{");
        for (int n = 1; n <= 10; n++) {
            tree.append(n > 1 ? ", " : "").append("\"IH_Gojol_List_").append(n).append("\": {\"a\": ")
                    .append(row("First", "https://videos.test/" + n + "/a.mp4", shown)).append(", \"b\": ")
                    .append(row("Second", "https://videos.test/" + n + "/b.mp4", shown)).append("}");
        }
        Screens.useDatabase(folder.getRoot(), tree.append("}").toString());
        // Each of the three views in a row must react to a tap the same way.
        int[] targets = {R.id.news_image, R.id.Head_text, R.id.desc_text};

        Intent play = null;
        for (int n = 1; n <= 10; n++) {
            RecyclerView list = openList(n);
            for (int i = 0; i < 2; i++) {
                for (int target : targets) {
                    // Counting toasts before the click proves that each tap adds exactly one.
                    int toasts = ShadowToast.shownToastCount();
                    list.getChildAt(i).findViewById(target).performClick();
                    assertEquals(toasts + 1, ShadowToast.shownToastCount());
                    // Taken from the application's shadow, so the start is seen whichever context
                    // the row uses.
                    play = shadowOf(app).getNextStartedActivity();
                    assertEquals(Ptrotrait_Player.class.getName(), play.getComponent().getClassName());
                    assertEquals("https://videos.test/" + n + (i == 0 ? "/a.mp4" : "/b.mp4"), play.getStringExtra("desc"));
                }
            }
        }

        // After the loops, play holds the last intent, page 10's second row, and the player is
        // built from it.
        Ptrotrait_Player player = Robolectric.buildActivity(Ptrotrait_Player.class, play).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals("https://videos.test/10/b.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The orientation is read from the manifest's entry for the player, not from the running
        // activity.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.getPackageManager()
                .getActivityInfo(player.getComponentName(), 0).screenOrientation);
    }
}
