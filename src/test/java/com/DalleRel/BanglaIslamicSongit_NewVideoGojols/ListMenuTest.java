/*
 * Checks the options menu of each of the ten list pages in turn: share, update, rate, more apps
 * and exit. Each item is clicked through a Robolectric shadow, and the test then inspects the next
 * started intent, the latest toast or the exit status. An empty JSON tree is written before each
 * test so the pages open with no rows. The database file property is cleared afterwards so other
 * test classes don't read this file.
 */
package com.DalleRel.BanglaIslamicSongit_NewVideoGojols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The options menu of all ten list pages. */
@RunWith(RobolectricTestRunner.class)
public class ListMenuTest {
    private static final String STORE =
            "https://play.google.com/store/apps/details?id=com.DalleRel.BanglaIslamicSongit_NewVideoGojols";
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void emptyDatabase() throws Exception {
        Screens.useDatabase(folder.getRoot(), "{}");
    }

    @After
    public void clearDatabase() {
        Screens.clearDatabase();
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() throws Exception {
        for (int n = 1; n <= 10; n++) {
            Activity page = Screens.openListPage(n);
            Menu menu = new MenuBuilder(page);
            assertTrue(page.onCreateOptionsMenu(menu));
            // Five items are expected, so a page that gains or loses a menu entry fails here
            // before any click.
            assertEquals(5, menu.size());

            shadowOf(page).clickMenuItem(R.id.share_app);
            Intent chooser = shadowOf(page).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the real send intent under EXTRA_INTENT, so type and text are
            // checked on that inner intent.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals("Page " + n, "Enjoy This Apps " + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void updateRateAndMoreAppsOpenStorePages() throws Exception {
        for (int n = 1; n <= 10; n++) {
            Activity page = Screens.openListPage(n);
            assertStorePage(page, R.id.check_update, "Update This App", STORE);
            assertStorePage(page, R.id.rate_app, "Rate This App", STORE);
            // The toast is matched exactly, including the double space and the trailing dots and
            // space. The developer link is checked only as a prefix, so whatever follows it is not
            // tested.
            assertStorePage(page, R.id.more, "More  Apps Loading.... ",
                    "https://play.google.com/store/apps/developer?id=");
        }
    }

    /**
     * Clicks one item and expects a view intent whose data begins with link, and a newest toast
     * equal to toast. getNextStartedActivity removes the intent it returns, so each successive
     * click is checked against its own intent.
     */
    private static void assertStorePage(Activity page, int item, String toast, String link) {
        shadowOf(page).clickMenuItem(item);
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(page.getClass().getSimpleName() + ": " + view.getDataString(),
                view.getDataString().startsWith(link));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitFinishesThePageAndEndsTheProcess() throws Exception {
        for (int n = 1; n <= 10; n++) {
            final Activity page = Screens.openListPage(n);
            // exitStatus turns System.exit into an exception, so the test process survives and
            // sees status 0. isFinishing is checked afterwards, so the page must call finish as
            // well as exit.
            assertEquals(0, Screens.exitStatus(() -> shadowOf(page).clickMenuItem(R.id.exit)));
            assertTrue(page.isFinishing());
        }
    }
}
