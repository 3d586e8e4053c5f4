/*
 * Shared base for the Robolectric tests. startHome launches the app from its manifest launch
 * intent, and follow builds whichever activity a screen started last. pick taps a drawer item, and
 * settle runs pending main-thread work by advancing the fake clock.
 */
package com.norneto.javaprogramming;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.norneto.javaprogramming.activities.HomeMainActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does and follows the screens that it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Launcher {

    protected static HomeMainActivity startHome() {
        // Resolving the launch intent checks the manifest as well: the cast below fails unless the
        // launcher activity is HomeMainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.norneto.javaprogramming");
        try {
            Class<?> launcher = Class.forName(launch.getComponent().getClassName());
            // setup() drives the activity through create, start and resume and makes it visible.
            return (HomeMainActivity) Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
        } catch (ClassNotFoundException e) {
            // A class named in the manifest but absent from the build becomes a test failure.
            throw new AssertionError(e);
        }
    }

    /** Builds the activity that {@code from} started last, checking that it is {@code type}. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // This pops the latest recorded start. If there is none, next is null and the following
        // line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The activity is built from the very intent that was sent, so it sees the same extras.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Picks a drawer item on the home screen, as a tap on it does. */
    protected static void pick(HomeMainActivity home, int itemId) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        // This runs the item's selection listener as a tap would; flag 0 adds no extra menu
        // behaviour.
        nav.getMenu().performIdentifierAction(itemId, 0);
        // Lets any work the selection posted to the main thread run.
        settle();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static void settle() {
        // Runs every main-looper task due within two seconds of fake time, which covers the
        // animations and posted work these tests wait on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
