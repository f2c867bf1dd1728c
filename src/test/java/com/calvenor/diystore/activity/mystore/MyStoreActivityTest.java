/*
 * Checks MyStoreActivity, the Mine tab, for logged-out and logged-in seeded users. It covers which
 * views show, the counters and summary loaded from the server, the page each row or button opens,
 * a change of account, and the daily sign-in button. opened clicks a view and returns the started
 * component's short class name and url_key as one string, so both the target and the page are
 * checked at once. signIcon returns the resource id the sign button's drawable was created from,
 * which tells the signed icon from the unsigned one.
 */
package com.calvenor.diystore.activity.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.detail.ShopUser;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyStoreActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
        Accounts.logOut();
    }

    static String opened(MyStoreActivity mine, int viewId) {
        mine.findViewById(viewId).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        // A missing url_key prints as null, and the short class name keeps its leading dot
        // relative to the package.
        return next.getComponent().getShortClassName() + " " + next.getStringExtra("url_key");
    }

    static int signIcon(MyStoreActivity mine) {
        return shadowOf(mine.addSignButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loggedOutTheTabOffersLoginAndRegisterOnly() {
        MyStoreActivity mine = Accounts.mineTab();
        assertEquals(View.VISIBLE, mine.loginLayout.getVisibility());
        assertEquals(View.GONE, mine.addSignButton.getVisibility());
        assertEquals(View.GONE, mine.waitPayNum.getVisibility());
        assertEquals(".activity.mystore.LoginActivity null", opened(mine, R.id.iv_my_store_login));
        assertEquals(".activity.mystore.RegisterActivity null", opened(mine, R.id.iv_my_store_register));
        assertEquals(".activity.mystore.LoginActivity null", opened(mine, R.id.riv_my_store_head));
        // the wallet row bound into a recycled spacer
        ListView list = (ListView) mine.findViewById(R.id.lv_my_store);
        // The row built for position 1 is passed as convertView for position 2, so the wallet row
        // has to bind its own title even when handed a view from another row.
        View row = mine.adapter.getView(2, mine.adapter.getView(1, null, list), list);
        assertEquals("我的钱包", ((TextView) row.findViewById(R.id.iv_my_store_list_title)).getText().toString());
    }

    @Test
    public void loggedInTheTabShowsTheUsersSummaryAndItsRowsOpenTheirPages() {
        Accounts.logIn(Accounts.SEEDED, "123456");
        MyStoreActivity mine = Accounts.mineTab();
        // The avatar bitmap and the nickname arrive separately, so the wait covers both before any
        // counter is read.
        Wait.until("the summary and avatar", () -> mine.avatarBitmap != null && "阿澄设计室".equals(mine.phoneText.getText().toString()));
        assertEquals(View.GONE, mine.loginLayout.getVisibility());
        assertEquals("1", mine.waitPayNum.getText().toString());
        assertEquals("2", mine.waitDeliveryNum.getText().toString());
        assertEquals(View.GONE, mine.waitTakeNum.getVisibility());
        assertEquals("1", mine.waitEvaluateNum.getText().toString());
        assertEquals(View.GONE, mine.refundNum.getVisibility());
        assertEquals("您有2单新交易", mine.incomeItem.getSummary());

        assertEquals(".activity.web.WebViewActivity " + UrlConstant.ORDER_WAIT_PAY, opened(mine, R.id.ll_my_store_wait_pay));
        assertEquals(".activity.web.WebViewActivity " + UrlConstant.ACCOUNT_FANS, opened(mine, R.id.tv_my_store_fans));
        assertEquals(".activity.mystore.SettingActivity null", opened(mine, R.id.navigation_bar_right_btn));
        ListView list = (ListView) mine.findViewById(R.id.lv_my_store);
        // List position 3 opens the wallet page, while position 2 starts nothing.
        list.performItemClick(null, 3, 0);
        assertEquals(UrlConstant.ACCOUNT_WALLET, shadowOf(mine).getNextStartedActivity().getStringExtra("url_key"));
        list.performItemClick(null, 2, 0); // a spacer
        assertNull(shadowOf(mine).getNextStartedActivity());
        mine.findViewById(R.id.riv_my_store_head).performClick();
        // Logged in, the head image starts the profile screen for a result, carrying the user's
        // phone and nickname.
        Intent profile = shadowOf(mine).getNextStartedActivityForResult().intent;
        assertEquals("13800000001", profile.getStringExtra("phone_no"));
        assertEquals("阿澄设计室", profile.getStringExtra("nickname"));
    }

    @Test
    public void anotherAccountLoggedInAfterALogoutGetsItsOwnAvatar() {
        Accounts.logIn(Accounts.SEEDED, "123456");
        // The tab is built on its own, outside the main tabs, so that its pause and resume can be
        // driven directly.
        ActivityController<MyStoreActivity> tab = Robolectric.buildActivity(MyStoreActivity.class).setup();
        MyStoreActivity mine = tab.get();
        Wait.until("the avatar", () -> mine.avatarBitmap != null);
        tab.pause();
        Accounts.logOut();
        Accounts.logIn("13800000002", "123456");
        tab.resume();
        // After the account switch, headImage must name the second user's picture and the avatar
        // view must be showing it.
        Wait.until("the second user's avatar", () -> mine.headImage.endsWith("head_u2.png") && ShopUser.showsPicture(mine.avatarView, mine.headImage));
    }

    @Test
    public void dailySignInAddsItsScoreOnceADay() {
        Accounts.logInNew();
        MyStoreActivity mine = Accounts.mineTab();
        // A newly registered user has not signed in today, so the button shows add_sign.
        assertEquals(View.VISIBLE, mine.addSignButton.getVisibility());
        assertEquals(R.drawable.add_sign, signIcon(mine));
        mine.addSignButton.performClick();
        Wait.until("the score", () -> "你获得了+5积分！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.added_sign, signIcon(mine));
        mine.addSignButton.performClick();
        // A second tap on the same day is answered at once by a toast, with no wait.
        assertEquals("你今天已经签到了", ShadowToast.getTextOfLatestToast());

        // Without the date stored here, the server's answer marks the day as signed.
        SharedPreferencesUtils.putString("added_user_sign_time", "");
        // A newly built tab with no stored date switches to added_sign only after the server's
        // status arrives.
        MyStoreActivity again = Accounts.mineTab();
        Wait.until("the server's sign status", () -> signIcon(again) == R.drawable.added_sign);
    }
}
