/*
 * Logs in through the third-party buttons of the login and register screens, each test starting
 * logged out. With a Wechat test account set, the login screen finishes with RESULT_OK, the user
 * is logged in, and one new-user notification is posted. With no QQ account, the register screen
 * shows an authorisation failure and nobody logs in.
 */
package com.calvenor.diystore.activity.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.common.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @Before
    public void setUp() {
        Wait.forServer();
        Accounts.logOut();
    }

    @Test
    public void aWechatAccountLogsInToTheServerAsANewUser() {
        // The nanoTime suffix gives every run its own account id, so the server sees a user it has
        // not met before.
        Platform.setTestAccount(Wechat.NAME, "wx" + System.nanoTime(), "微信用户");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_share_view_weixin).performClick();

        Wait.until("login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(UserManager.getInstance().isLogin());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A single notification marks the red envelope given to a new user.
        Wait.until("the new user's red envelope", () -> shadowOf(notifications).size() == 1);
    }

    @Test
    public void withoutAnAccountThePlatformRefusesAndNobodyLogsIn() {
        // The register screen carries the same third-party buttons; no test account is set for QQ,
        // so the platform refuses.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.iv_share_view_qq).performClick();

        Wait.until("the refusal", () -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }
}
