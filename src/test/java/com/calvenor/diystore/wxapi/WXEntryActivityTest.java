/*
 * Robolectric tests of the Wechat entry activities. WXEntryActivity acts on the command type in
 * its intent: a get-message command starts SplashActivity and finishes, while a show-message one
 * toasts EXTRA_EXT_INFO and starts nothing. WXPayEntryActivity turns the pay answer set with
 * a_2.setPayAnswer into an order page for the oid given to setOid, or into a toast. tearDown
 * resets the answer after every test so that none leaks into the next.
 */
package com.calvenor.diystore.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.c.a.b.g.a_2;
import com.calvenor.diystore.activity.mystore.Accounts;
import com.calvenor.diystore.activity.splash.SplashActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void setUp() {
        Accounts.logOut();
    }

    @After
    public void tearDown() {
        a_2.setPayAnswer(-1, null); // the stand-in's own answer: unpaid
    }

    static Intent command(int type) {
        // Sets only the command type; tests add further extras, such as EXTRA_EXT_INFO, to the
        // returned intent.
        return new Intent().putExtra(a_2.EXTRA_COMMAND_TYPE, type);
    }

    @Test
    public void aMessageFromWechatOpensTheAppOrShowsItsInfo() {
        WXEntryActivity get = Robolectric.buildActivity(WXEntryActivity.class,
                command(WechatHandlerActivity.COMMAND_GETMESSAGE_FROM_WX)).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(get).getNextStartedActivity().getComponent().getClassName());
        assertTrue(get.isFinishing());

        WXEntryActivity show = Robolectric.buildActivity(WXEntryActivity.class,
                command(WechatHandlerActivity.COMMAND_SHOWMESSAGE_FROM_WX)
                        .putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "来自微信的消息")).setup().get();
        assertEquals("来自微信的消息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(show).getNextStartedActivity());
    }

    static String payPage() {
        // Builds a fresh activity on each call; it must finish at once and start WebViewActivity,
        // whose "url_key" extra is returned.
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, command(a_2.TYPE_PAY)).setup().get();
        assertTrue(pay.isFinishing());
        Intent page = shadowOf(pay).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("url_key");
    }

    @Test
    public void anUnpaidOrderOpensTheFailurePageAndOnlyAPaidOneTheEndOfPayment() {
        // The oid is kept statically and appended to the page prefix: with the default answer -1
        // the URL is ORDER_FAIL_PAY + "8801", and with 0 it is ORDER_END_PAY + "8801".
        WXPayEntryActivity.setOid("8801");
        assertEquals(UrlConstant.ORDER_FAIL_PAY + "8801", payPage());
        a_2.setPayAnswer(0, null);
        assertEquals(UrlConstant.ORDER_END_PAY + "8801", payPage());

        // With -2 the activity shows the 支付取消 toast and starts no page.
        a_2.setPayAnswer(-2, null);
        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class, command(a_2.TYPE_PAY)).setup().get();
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cancelled).getNextStartedActivity());
    }
}
