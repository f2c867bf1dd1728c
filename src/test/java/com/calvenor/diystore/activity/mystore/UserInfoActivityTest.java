/*
 * Exercises the profile screen against a running server. Each test logs in a fresh account, opens
 * the profile from the Mine tab, works its list rows or logout button, and then checks both the
 * screen and what the server reports afterwards. profile() and headImage() are shared by both
 * tests. headImage reads the avatar from the server, so a test can wait for an upload to show up
 * there. setUp waits for the server and logs out, so every test starts with no session.
 */
package com.calvenor.diystore.activity.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ListView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.UserBasicInfoResult;
import com.calvenor.diystore.net.result.UserSummaryResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
        Accounts.logOut();
    }

    /** The profile as the Mine tab opens it, before the avatar has come. */
    static UserInfoActivity profile() {
        // The profile is reached the way a user reaches it: clicking the my-info view on the Mine
        // tab, then taking the activity that click started.
        MyStoreActivity mine = Accounts.mineTab();
        mine.findViewById(R.id.v_my_store_my_info).performClick();
        UserInfoActivity info = Accounts.next(mine);
        // Guards against the profile closing itself as soon as it opens, which would make every
        // later check meaningless.
        assertFalse(info.isFinishing());
        return info;
    }

    static String headImage() {
        // Blocks until the user-summary reply for the current session arrives, so each call
        // returns the avatar as the server holds it now.
        return Accounts.<UserSummaryResult>ask(cb -> RequestManager.queryUserSummary(UserManager.getInstance().getSessionId(), cb)).getHeadImage();
    }

    @Test
    public void aNewAvatarFromTheGalleryIsCroppedAndUploadedAndTheNicknameSaved() {
        Accounts.logInNew();
        // The old avatar is kept so the upload can be detected as a change on the server, whatever
        // URL the server assigns.
        String before = headImage();
        UserInfoActivity info = profile();
        ListView list = (ListView) info.findViewById(R.id.lv_user_info);

        // Row 0 is the avatar row; dialog item 1 is the choice that starts a pick intent, as the
        // ACTION_PICK check confirms.
        list.performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // A 400x300 photo is not square, so the 213x213 icon asserted below shows the screen
        // reshaped the returned bitmap rather than using it as it came.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The bitmap travels in the "data" extra of the result, the extra the screen reads the
        // picked photo from.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(213, info.headInfo.getIcon().getWidth());
        assertEquals(213, info.headInfo.getIcon().getHeight());
        Wait.until("the upload", () -> !before.equals(headImage()));

        EditText nickname = (EditText) list.getChildAt(1).findViewById(R.id.et_my_store_list_detail);
        nickname.setText("新的昵称");
        // Focus loss is called by hand because that is what sends the nickname; setText on its own
        // saves nothing in this test.
        nickname.getOnFocusChangeListener().onFocusChange(nickname, false);
        Wait.until("the nickname", () -> "新的昵称".equals(Accounts.<UserBasicInfoResult>ask(RequestManager::queryUserBasicInfo).getNickName()));

        // Row 2 does not edit in place: it starts a web screen keyed by the description URL.
        list.performItemClick(null, 2, 0);
        assertEquals(UrlConstant.ACCOUNT_MODIFY_USER_DESCRIPTION, shadowOf(info).getNextStartedActivity().getStringExtra("url_key"));
    }

    @Test
    public void logoutEndsTheSessionEverywhere() {
        Accounts.logInNew();
        String session = UserManager.getInstance().getSessionId();
        // The nanoTime suffix makes the QQ account id unique on every run, and the valid account
        // lets the later isValid check show that logout removed it.
        Platform.setTestAccount(QQ.NAME, "qq" + System.nanoTime(), "QQ用户");
        UserInfoActivity info = profile();
        info.findViewById(R.id.btn_user_info_logout).performClick();

        // Logout finishes the screen only after its asynchronous work, so the test waits instead
        // of asserting right after the click.
        Wait.until("logout", info::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertEquals("", shadowOf(info).getResultIntent().getStringExtra("user_head"));
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals("", SharedPreferencesUtils.getString("password_key"));
        assertFalse(ShareSDK.getPlatform(QQ.NAME).isValid());
        // Every broadcast sent during the test is scanned; OR-ing the matches means a single
        // action_logout anywhere is enough.
        boolean told = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            told |= "action_logout".equals(sent.getAction());
        }
        assertTrue(told);
        // The old session id is put back and sent to the server: isLogin turning false after the
        // reply shows the server itself rejects it, not just the app.
        UserManager.getInstance().setSessionId(session);
        Accounts.ask(RequestManager::queryUserBasicInfo);
        assertFalse("the server still knows the session", UserManager.getInstance().isLogin());
    }
}
