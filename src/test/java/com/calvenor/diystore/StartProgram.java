/*
 * A single Robolectric test that walks launch screens. It starts from the manifest's launch
 * intent, builds each activity through resume, runs a second of main-looper time and prints the
 * visible view tree. It then follows the next activity the app started; if there is none, it
 * swipes through the guide pager and taps its final button. It stops at the first TabActivity,
 * when no next intent exists, or after six screens.
 */
package com.calvenor.diystore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: launches the activity that the manifest names as launcher under
 * Robolectric (the host), walks it from the splash to the main tabs, and prints each screen.
 * Not part of the test run (the build excludes it); run it with -Dtest=StartProgram.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // Wait.forServer is called before any activity is built.
        Wait.forServer();
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher, and then the loop never runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // Six steps cap the walk, so a screen chain that never reaches the tabs still ends.
        for (int step = 0; step < 6 && intent != null; step++) {
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            // setup drives create, start, postCreate, resume and the first visible state, so views
            // exist before printing.
            screen = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
            // This runs main-looper tasks due within the next simulated second, such as delayed
            // posts a splash screen schedules.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print(screen);
            if (screen instanceof TabActivity) {
                Activity tab = Tabs.startCurrent((TabActivity) screen);
                settle();
                print(tab);
                break;
            }
            // This consumes the intent, so the next call returns the following started activity or
            // null.
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                intent = walkGuide(screen, app);
            }
        }
    }

    /** The guide's pages are swiped to the last, whose button opens the main tabs. */
    private static Intent walkGuide(Activity screen, Application app) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        if (pager == null) {
            return null;
        }
        // The loop starts at 1 because page 0 is already shown; with 4 pages it moves to pages 2,
        // 3 and 4 in turn.
        for (int i = 1; i < pager.getAdapter().getCount(); i++) {
            // Passing false jumps without the smooth-scroll animation, so one idle is enough for
            // the page to settle.
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  (swiped to guide page " + (i + 1) + ")");
        }
        // This requires the button to exist on the current screen; findViewById returns null
        // otherwise and the click throws.
        screen.findViewById(R.id.iv_what_new_four_btn).performClick();
        System.out.println("  (tapped the last guide page's button)");
        return shadowOf(app).getNextStartedActivity();
    }

    private static void settle() throws InterruptedException {
        // Fifty rounds of a 40 ms sleep give about two seconds of real time, with the main looper
        // drained each round so work posted from other threads gets run.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        print(screen.getWindow().getDecorView(), 1);
    }

    private static void print(View view, int depth) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line = view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            line = "ImageView " + name(view);
        }
        if (line != null) {
            // String.repeat needs Java 11 or later.
            System.out.println("  ".repeat(depth) + line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth grows only under a view that printed a line, so containers used only for
                // layout add no indent.
                print(group.getChildAt(i), depth + (line != null ? 1 : 0));
            }
        }
    }

    private static String name(View view) {
        // Views without an id, whose getId is NO_ID (-1), print an empty name instead of failing
        // the resource lookup.
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
    }
}
