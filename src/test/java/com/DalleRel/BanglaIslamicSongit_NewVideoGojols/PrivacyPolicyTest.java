/*
 * Tests the consent screen against the same private preferences file the app reads. It covers the
 * loaded policy asset, the checkbox that stores a "terms" flag on each tick, the agree button that
 * only proceeds once the box is ticked, and the exit button. Each test builds a fresh activity
 * through setup(), so the activity has been created, started and resumed before any view is
 * touched.
 */
package com.DalleRel.BanglaIslamicSongit_NewVideoGojols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {
    /**
     * Mode 0 equals MODE_PRIVATE, so this is the same file in which Fast_Page looks up "status".
     */
    private final SharedPreferences pref =
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0);

    private Privacy_Policy open() {
        return Robolectric.buildActivity(Privacy_Policy.class).setup().get();
    }

    @Test
    public void showsThePolicyThatTheAppHolds() throws Exception {
        Privacy_Policy policy = open();
        String url = shadowOf((WebView) policy.findViewById(R.id.webvew)).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        try (InputStream in = policy.getAssets().open("privacy_policy.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Privacy Policy"));
        }
    }

    @Test
    public void agreeDoesNothingUntilTheBoxIsTickedAndTheBoxIsStored() {
        Privacy_Policy policy = open();
        policy.findViewById(R.id.btnagree).performClick();
        assertNull(shadowOf(policy).getNextStartedActivity());
        assertFalse(policy.isFinishing());
        // The default is true, so this passes only if a false "status" has actually been written
        // by now, not merely if the key is absent.
        assertFalse(pref.getBoolean("status", true));

        CheckBox box = policy.findViewById(R.id.terms_condition);
        box.performClick();
        assertTrue(pref.getBoolean("terms", false));
        box.performClick();
        // The default here is also true, so unticking must store false rather than remove the key.
        assertFalse(pref.getBoolean("terms", true));
    }

    @Test
    public void aBoxTickedEarlierShowsTickedAndAgreeWorks() {
        // commit writes synchronously, so the value is in place before the activity reads it
        // during setup.
        pref.edit().putBoolean("terms", true).commit();
        Privacy_Policy policy = open();
        assertTrue(((CheckBox) policy.findViewById(R.id.terms_condition)).isChecked());

        policy.findViewById(R.id.btnagree).performClick();
        assertEquals(Fast_Page.class.getName(),
                shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(policy.isFinishing());
        assertTrue(pref.getBoolean("status", false));
    }

    @Test
    public void exitEndsTheProcess() {
        final Privacy_Policy policy = open();
        assertEquals(0, Screens.exitStatus(() -> policy.findViewById(R.id.btnexit).performClick()));
    }
}
