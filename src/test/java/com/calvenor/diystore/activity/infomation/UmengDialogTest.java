/*
 * Opens UmengDialog the way a push does, with pushTitle and pushMessage extras and optionally the
 * Logout extra, after MessageData.newUser has logged a user in. One test checks both texts and
 * that the button finishes the activity. The other checks that the Logout extra alone clears the
 * session and broadcasts action_logout, while the message is still shown.
 */
package com.calvenor.diystore.activity.infomation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.common.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UmengDialogTest {

    private static UmengDialog open(boolean logout) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UmengDialog.class)
                .putExtra("pushTitle", "新消息").putExtra("pushMessage", "有人关注了你");
        // The Logout extra is added only when asked, and its value equals its key, the same form
        // the push tests read from the tapped intent.
        if (logout) {
            intent.putExtra("Logout", "Logout");
        }
        return Robolectric.buildActivity(UmengDialog.class, intent).setup().get();
    }

    @Test
    public void showsThePushAndItsButtonClosesIt() {
        Wait.forServer();
        MessageData.newUser();
        UmengDialog dialog = open(false);
        assertEquals("新消息", ((TextView) dialog.findViewById(R.id.textView1)).getText().toString());
        assertEquals("有人关注了你", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        assertTrue(UserManager.getInstance().isLogin());
        dialog.findViewById(R.id.btn).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aLogoutPushSignsTheUserOutAndTellsTheOtherScreens() {
        Wait.forServer();
        MessageData.newUser();
        UmengDialog dialog = open(true);
        // The sign-out happens during setup alone, with no click; the session id is left as an
        // empty string and not null.
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("", UserManager.getInstance().getSessionId());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "action_logout".equals(i.getAction())));
        assertEquals("有人关注了你", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
    }
}
