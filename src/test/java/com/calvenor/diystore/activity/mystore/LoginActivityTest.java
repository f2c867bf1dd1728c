/*
 * Drives LoginActivity through its fields and buttons. The tests cover a real login from the Mine
 * tab, a wrong password, the local checks on phone and password length, and the forgot-password
 * and register buttons. Each test starts logged out through Accounts.logOut. Logins go to the
 * server, so their outcome is awaited with Wait.until on the activity finishing or on a toast's
 * text.
 */
package com.calvenor.diystore.activity.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.MathUtils;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.widgets.ContainIconEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
        Accounts.logOut();
    }

    /**
     * Both fields are overwritten before each click, which lets one login screen try several
     * inputs in a row. The same activity is returned so the call can wrap Accounts.next.
     */
    static LoginActivity type(LoginActivity login, String phone, String password) {
        ((ContainIconEditText) login.findViewById(R.id.ce_user_name)).setText(phone);
        ((ContainIconEditText) login.findViewById(R.id.ce_password)).setText(password);
        login.findViewById(R.id.btn_login_btn).performClick();
        return login;
    }

    @Test
    public void loginFromTheMineTabStoresTheSessionTellsOtherScreensAndAnswersOk() {
        String phone = Accounts.register();
        MyStoreActivity mine = Accounts.mineTab();
        assertEquals(View.VISIBLE, mine.loginLayout.getVisibility());
        mine.findViewById(R.id.iv_my_store_login).performClick();
        // Accounts.next builds the LoginActivity that the Mine tab started from its login icon.
        LoginActivity login = type(Accounts.<LoginActivity>next(mine), phone, Accounts.PASSWORD);

        Wait.until("login", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        UserManager user = UserManager.getInstance();
        assertTrue(user.isLogin());
        assertFalse(user.getSessionId().isEmpty());
        // The session, the phone and the password are all written to preferences; password_key
        // holds the md5 hash, not the typed text.
        assertEquals(user.getSessionId(), SharedPreferencesUtils.getString("session_id_key"));
        assertEquals(phone, SharedPreferencesUtils.getString("user_name_key"));
        assertEquals(MathUtils.md5(Accounts.PASSWORD), SharedPreferencesUtils.getString("password_key"));
        boolean told = false;
        // Every broadcast is scanned because other broadcasts may come before or after
        // action_login.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            told |= "action_login".equals(sent.getAction());
        }
        assertTrue(told);

        // onResume is called by hand because the tab stayed built underneath. It rereads the login
        // state and swaps the login layout for the info view.
        mine.onResume();
        assertEquals(View.GONE, mine.loginLayout.getVisibility());
        assertEquals(View.VISIBLE, mine.infoView.getVisibility());
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorAndStaysLoggedOut() {
        String phone = Accounts.register();
        LoginActivity login = type(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, "wrong-pass");

        // The toast is the server's message for a wrong password, and the screen stays open with
        // no session stored.
        Wait.until("the error", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("", UserManager.getInstance().getSessionId());
    }

    @Test
    public void phoneAndPasswordLengthAreCheckedBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // 12345678901 fails the phone check and 12345 is one character short of six. Neither input
        // reaches a request, which the absent progress dialog shows.
        type(login, "12345678901", "123456");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, Accounts.SEEDED, "12345");
        assertEquals("请输入6~18位密码", ShadowToast.getTextOfLatestToast());
        assertFalse(DialogUtils.getInstance().isProgressShowing());

        // The seeded user's password 123456 passes both checks and completes a real login.
        type(login, Accounts.SEEDED, "123456");
        Wait.until("login", login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void forgotPasswordOpensItsPageAndRegisterAnswersInPlaceOfLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot-password link is the password field's right hint area, found inside the
        // ContainIconEditText.
        login.findViewById(R.id.ce_password).findViewById(R.id.contain_icon_edit_text_right_hint_bg).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(UrlConstant.ACCOUNT_FORGET_PASSWORD, next.getStringExtra("url_key"));

        login.findViewById(R.id.btn_regist_by_tel_btn).performClick();
        next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_FORWARD_RESULT together with finishing passes whatever result
        // RegisterActivity sets back to the caller of the login screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(login.isFinishing());
    }
}
