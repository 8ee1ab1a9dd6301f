/*
 * Helpers shared by the Robolectric tests for starting screens, seeding preferences and reading or
 * pressing views. launcher and launch start whatever activity the manifest's launcher intent
 * names. follow turns the intent an activity asked to start into a created screen. snackbar and
 * pressArrow drain the main looper first, so posted work has run before views are read or clicked.
 * A typical test chains them: launch, click a view, follow, then assert.
 */
package com.dalvitra.saveme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the launcher does, and reads and presses what a person sees. */
final class App {

    private App() {
    }

    /** The manifest's launcher intent, built but not yet created, so a test can set the device first. */
    static ActivityController<? extends Activity> launcher() throws ClassNotFoundException {
        // The class comes from the package manager's launch intent, so launch's cast to
        // MainActivity holds only while the manifest's launcher is MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // buildActivity only constructs the screen; the caller's setup() then runs create, start
        // and resume, which is why a test can switch providers off in between.
        return Robolectric.buildActivity(main, launch);
    }

    static MainActivity launch() throws ClassNotFoundException {
        return (MainActivity) launcher().setup().get();
    }

    /** Starts the screen that {@code from} asked for, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // next is null when nothing was started; the message then reads "got null".
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        // The started intent is passed on, so the new screen sees the same action, data and extras
        // the caller put in it.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Expects an even count of key, value pairs, e.g. save("add2", "0611", "add4", "") writes two
     * keys; each commit is synchronous, so a screen built next reads them.
     */
    static void save(String... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString(keysAndValues[i], keysAndValues[i + 1]).commit();
        }
    }

    static void idle() {
        // Runs every task queued on the main looper, such as a snackbar being shown or a location
        // callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String snackbar(Activity activity) {
        // The snackbar view only exists after the queued show has run; null means no snackbar is
        // on screen.
        idle();
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Presses the toolbar's back arrow and checks that the main screen slides in. */
    static void assertArrowGoesHome(Activity activity) {
        pressArrow(activity);
        follow(activity, MainActivity.class);
        // Enter is left_out and exit is right_in, the order infos passes them to
        // overridePendingTransition.
        assertEquals(R.anim.left_out, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.right_in, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    static void pressArrow(Activity activity) {
        idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks the first ImageButton child of the toolbar, taken as the navigation arrow; if
        // none is found, the test fails.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no back arrow");
    }
}
