/*
 * Exercises registration: a verification code is requested through the right-hand hint of the code
 * field, read back from SMSSDK and typed in before registering. A successful run ends logged in
 * with the phone as user name and exactly one notification. It then proves that the same password
 * works at a fresh login screen. A wrong code or bad input leaves the screen open, the progress
 * dialog hidden and nobody logged in.
 */
package com.calvenor.diystore.activity.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.DialogUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
        Accounts.logOut();
        SMSSDK.unregisterAllEventHandler(); // register screens of earlier tests are never destroyed
    }

    /** Fills phone and password and asks for the SMS code; waits until the countdown shows. */
    static String askCode(RegisterActivity register, String phone) {
        register.phoneInput.setText(phone);
        register.passwordInput.setText(Accounts.PASSWORD);
        register.verifyCodeInput.findViewById(R.id.contain_icon_edit_text_right_hint_bg).performClick();
        TextView hint = (TextView) register.verifyCodeInput.findViewById(R.id.contain_icon_edit_text_right_hint_text);
        Wait.until("the countdown", () -> hint.getText().toString().endsWith("秒后重试"));
        return SMSSDK.getLastCode(phone);
    }

    @Test
    public void registerWithTheSmsCodeStoresTheSessionAndTheSamePasswordLogsInAgain() {
        MyStoreActivity mine = Accounts.mineTab();
        mine.findViewById(R.id.iv_my_store_register).performClick();
        RegisterActivity register = Accounts.next(mine);
        String phone = Accounts.newPhone();
        String code = askCode(register, phone);
        TextView hint = (TextView) register.verifyCodeInput.findViewById(R.id.contain_icon_edit_text_right_hint_text);
        // The countdown may already have ticked once by the time the wait ends, so both 60 and 59
        // are accepted.
        assertTrue(hint.getText().toString().matches("(60|59)秒后重试"));
        register.verifyCodeInput.setText(code);
        register.findViewById(R.id.btn_regist).performClick();

        // Registration is done once the screen finishes; login state and user name are checked
        // only after that.
        Wait.until("registration", register::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals(phone, UserManager.getInstance().getUserName());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits until exactly one notification is posted, then checks that its ticker text is the
        // red-envelope message.
        Wait.until("the red envelope", () -> shadowOf(notifications).size() == 1);
        assertEquals("您已获得10元红包", shadowOf(notifications).getAllNotifications().get(0).tickerText);

        // Logging out and in again through a new LoginActivity checks the password stored at
        // registration, not only the session that registration returned.
        Accounts.logOut();
        LoginActivity login = LoginActivityTest.type(Robolectric.buildActivity(LoginActivity.class).setup().get(),
                phone, Accounts.PASSWORD);
        Wait.until("login", login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
    }

    @Test
    public void aWrongSmsCodeRegistersNobody() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = Accounts.newPhone();
        String code = askCode(register, phone);
        // Always types a code that differs from the real one: 4321 when the real code is 1234,
        // otherwise 1234.
        register.verifyCodeInput.setText(code.equals("1234") ? "4321" : "1234");
        register.findViewById(R.id.btn_regist).performClick();

        Wait.until("the error", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed registration must close the progress dialog and keep the screen open.
        assertFalse(DialogUtils.getInstance().isProgressShowing());
        assertFalse(register.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void phonePasswordAndCodeAreCheckedFirst() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Checks come in order, and each click shows only the first failing message: an empty
        // phone, then a phone of the wrong form (ten digits here), then on register a password
        // under six characters, then a missing code.
        register.verifyCodeInput.findViewById(R.id.contain_icon_edit_text_right_hint_bg).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        register.phoneInput.setText("1234567890");
        register.verifyCodeInput.findViewById(R.id.contain_icon_edit_text_right_hint_bg).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        register.phoneInput.setText(Accounts.newPhone());
        register.passwordInput.setText("12345");
        register.findViewById(R.id.btn_regist).performClick();
        assertEquals("请输入6~18位密码", ShadowToast.getTextOfLatestToast());
        register.passwordInput.setText(Accounts.PASSWORD);
        register.findViewById(R.id.btn_regist).performClick();
        assertEquals("请输验证码", ShadowToast.getTextOfLatestToast());
        // None of these checks may leave the progress dialog showing.
        assertFalse(DialogUtils.getInstance().isProgressShowing());
    }
}
