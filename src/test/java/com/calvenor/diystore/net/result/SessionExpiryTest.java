/*
 * Checks what happens when the app holds a session id the server does not know: after the mine tab
 * is opened, the client must clear the id to "", show the 请重新登录 toast and start LoginActivity.
 */
package com.calvenor.diystore.net.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.mystore.Accounts;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.common.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Test
    public void aSessionTheServerDoesNotKnowIsAnswered1001WhichClearsItAndOpensLogin() {
        Wait.forServer();
        Accounts.logOut();
        // The nanoTime suffix makes the id unique on every run, so no earlier run can have
        // registered it.
        UserManager.getInstance().setSessionId("expired" + System.nanoTime());
        Accounts.mineTab();

        // The server's answer arrives asynchronously, so this waits for isLogin() to turn false
        // before asserting.
        Wait.until("the session to be cleared", () -> !UserManager.getInstance().isLogin());
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserManager.getInstance().getSessionId());
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
