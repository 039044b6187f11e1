package com.DalleRel.BanglaIslamicSongit_NewVideoGojols;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: the database file, the wait for background work, System.exit, a screen's texts. */
final class Screens {

    private Screens() {
    }

    /** Opens the n-th list page, Video_Item.PageN_List, as the main page's n-th button does. */
    static Activity openListPage(int n) throws ClassNotFoundException {
        return listPage(n).setup().get();
    }

    /** The n-th list page before the first step of its life. */
    static ActivityController<? extends Activity> listPage(int n) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(Screens.class.getPackage().getName()
                + ".Video_Item.Page" + n + "_List").asSubclass(Activity.class));
    }

    /** Points the stub database at a file of this JSON tree; clearDatabase() undoes it. */
    static void useDatabase(File folder, String json) throws IOException {
        File file = new File(folder, "database.json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());
    }

    static void clearDatabase() {
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    /** Lets real threads (Picasso's) run while the main looper's clock moves, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        if (!done.getAsBoolean()) {
            fail("timed out");
        }
    }

    /** The status that action passes to System.exit; fails when it doesn't call it. */
    static int exitStatus(Runnable action) {
        final int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("System.exit(" + code + ")");
            }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
            return status[0];
        } finally {
            System.setSecurityManager(null);
        }
        fail("System.exit was not called");
        return status[0];
    }

    /** The screen's name and each text it shows, one a line. */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getSimpleName());
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            out.append("\n  WebView: ").append(shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(view.getClass().getSimpleName()).append(": ")
                    .append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
