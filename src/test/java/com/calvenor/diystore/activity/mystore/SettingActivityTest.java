/*
 * Opens the settings screen from the mine tab's right navigation button and clicks its list rows.
 * Positions 1 and 5 open the help and about pages, passed as url_key, and 4 starts nothing.
 * Position 2 clears the cache and logs out, and 3 runs the update check, whose toast arrives
 * later.
 */
package com.calvenor.diystore.activity.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void settingsOpenHelpAndAboutClearTheCacheAndFindNoUpdate() throws Exception {
        Wait.forServer();
        Accounts.logOut();
        MyStoreActivity mine = Accounts.mineTab();
        mine.findViewById(R.id.navigation_bar_right_btn).performClick();
        SettingActivity settings = Accounts.next(mine);
        ListView list = (ListView) settings.findViewById(R.id.lv_setting);

        // performItemClick takes the view, the position and the id; here the view is null and the
        // id equals the position.
        list.performItemClick(null, 1, 1);
        assertEquals(UrlConstant.COMMON_HELP, shadowOf(settings).getNextStartedActivity().getStringExtra("url_key"));
        list.performItemClick(null, 5, 5);
        // Only the prefix is checked, so the about URL may carry more after COMMON_ABOUT.
        assertTrue(shadowOf(settings).getNextStartedActivity().getStringExtra("url_key").startsWith(UrlConstant.COMMON_ABOUT));
        list.performItemClick(null, 4, 4);
        assertNull(shadowOf(settings).getNextStartedActivity());

        // A logged-in user clears the cache: the session and the stored user name go with it.
        String phone = Accounts.logInNew();
        // Logging in stores the phone as user_name_key, which the clearing at position 2 must
        // remove.
        assertEquals(phone, SharedPreferencesUtils.getString("user_name_key"));
        File cached = new File(settings.getCacheDir(), "old.tmp");
        // A file created in the cache dir shows whether the clearing deletes the directory's
        // contents.
        assertTrue(cached.createNewFile());
        list.performItemClick(null, 2, 2);
        assertFalse(cached.exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
        assertNull(SharedPreferencesUtils.getString("user_name_key"));

        list.performItemClick(null, 3, 3);
        // Polled, because the toast appears only after the check has finished.
        Wait.until("the update check", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
