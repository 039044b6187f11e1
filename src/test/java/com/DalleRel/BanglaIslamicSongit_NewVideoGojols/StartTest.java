/*
 * Drives the app from the launch intent the manifest declares. Each started intent is followed by
 * building the activity it names, to check the first-run consent path and the main page's buttons.
 * open resolves the target class by name from the intent's component, so the tests follow whatever
 * the code actually starts rather than a fixed class.
 */
package com.DalleRel.BanglaIslamicSongit_NewVideoGojols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start and main page; the README's start command runs the first test, which prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the launcher that the manifest declares, as the home screen does. */
    private Activity launch() throws ClassNotFoundException {
        // The launch intent comes from the manifest, so changing the launcher activity changes
        // what both tests start.
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void firstStartShowsThePolicyAndAfterAgreeingTheMainPage() throws Exception {
        Activity launcher = launch();
        // On first launch "status" is unset, so the launcher finishes at once, and its only
        // started intent is the consent screen.
        assertTrue(launcher.isFinishing());
        Activity policy = open(shadowOf(launcher).getNextStartedActivity());
        System.out.println("Launcher " + launcher.getClass().getSimpleName() + " opened:\n"
                + Screens.describe(policy));
        assertEquals(Privacy_Policy.class, policy.getClass());

        policy.findViewById(R.id.terms_condition).performClick();
        policy.findViewById(R.id.btnagree).performClick();
        Activity main = open(shadowOf(policy).getNextStartedActivity());
        assertEquals(Fast_Page.class, main.getClass());
        assertFalse(main.isFinishing());

        // Launching again after agreeing shows the main page itself: it does not finish, starts
        // nothing, and shows the last button's text.
        Activity later = launch();
        assertFalse(later.isFinishing());
        assertNull(shadowOf(later).getNextStartedActivity());
        assertTrue(Screens.describe(later).contains("Gojol List 10"));
    }

    @Test
    public void eachMainPageButtonOpensItsOwnList() throws Exception {
        app.getSharedPreferences("MyPref", 0).edit().putBoolean("status", true).commit();
        Activity main = launch();
        for (int n = 1; n <= 10; n++) {
            // Ids are looked up by name, btnpage1 to btnpage10, so this test does not depend on
            // Fast_Page's own arrays.
            main.findViewById(app.getResources().getIdentifier("btnpage" + n, "id", app.getPackageName()))
                    .performClick();
            assertEquals(app.getPackageName() + ".Video_Item.Page" + n + "_List",
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
