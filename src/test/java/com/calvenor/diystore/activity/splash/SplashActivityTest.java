/*
 * Checks how the splash screen picks its next screen. It compares the stored splash_key with the
 * app's version, sends a user with a different or missing value to the guide, and stores the
 * current version. splashNext optionally seeds the stored value, runs the splash, checks its
 * timing and returns the intent it started. The guide test then walks the pager to its last page
 * and leaves through its button to the main tabs.
 */
package com.calvenor.diystore.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
    }

    private static Intent splashNext(String storedVersion) {
        // A null leaves preferences untouched, which is the first-run case with no stored version.
        if (storedVersion != null) {
            SharedPreferencesUtils.putString("splash_key", storedVersion);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The two idles bracket the splash delay: still open at 400 ms and finished by 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void aNewVersionOpensTheGuideWhoseLastPageOpensTheMainTabs() {
        Intent next = splashNext(null);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // Showing the guide also records the current version, so the next start will skip it.
        assertEquals("1", SharedPreferencesUtils.getString("splash_key"));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.ll);
        assertEquals(4, pager.getAdapter().getCount());
        // The dot of the current page is the disabled one: on page 0 dot 0 is disabled, and after
        // moving to page 3 dot 0 is enabled and dot 3 disabled.
        assertFalse(dots.getChildAt(0).isEnabled());
        pager.setCurrentItem(3, false);
        // The page change is applied with no animation, and idling lets the page listener update
        // the dots before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(3).isEnabled());

        guide.findViewById(R.id.iv_what_new_four_btn).performClick();
        assertEquals(MainTabActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theStoredVersionDecidesBetweenGuideAndMainTabs() {
        // The manifest's versionCode is 1.
        assertEquals(MainTabActivity.class.getName(), splashNext("1").getComponent().getClassName());
        // A stored value of "0" differs from the version, so the guide opens, and the stored value
        // is then rewritten to "1".
        assertEquals(GuideActivity.class.getName(), splashNext("0").getComponent().getClassName());
        assertEquals("1", SharedPreferencesUtils.getString("splash_key"));
    }
}
