/*
 * Opens WebViewActivity on a fixed shop page and acts as the page's scripts by calling the
 * MyAndroid bridge directly. It then checks the WebView shadow and the started activities for four
 * behaviours: uploading through the image picker, child pages and login, routing links by host,
 * and back-key handling. Bridge calls are posted to the main thread, so each is followed by idling
 * the main looper before its effect is read.
 */
package com.calvenor.diystore.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;

import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.detail.ShopUser;
import com.calvenor.diystore.activity.mystore.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * m.shop.example is the host the link test treats as the shop's own.
     */
    static final String PAGE = "http://m.shop.example/account/index.aspx";

    @Before
    public void setUp() {
        Wait.forServer();
        // Each test starts logged out; tests that need a session log in first.
        ShopUser.logout();
    }

    static WebViewActivity open() {
        // The URL goes in under URL_KEY and setup() loads it, so getLastLoadedUrl begins as PAGE.
        return Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra(WebViewActivity.URL_KEY, PAGE)).setup().get();
    }

    /** The bridge the page's scripts call as MyAndroid; its calls run on the main thread. */
    static WebViewInterface bridge(WebViewActivity page) {
        return (WebViewInterface) shadowOf(page.mWebView).getJavascriptInterface("MyAndroid");
    }

    @Test
    public void thePageLoadsAndItsScriptUploadsAPicture() {
        ShopUser.login();
        WebViewActivity page = open();
        ShadowWebView web = shadowOf(page.mWebView);
        assertEquals(PAGE, web.getLastLoadedUrl());
        // "onUploaded" names the script function the upload result is passed to.
        bridge(page).uploadFile("onUploaded");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());

        // The picker result carries a 20 by 20 bitmap under "data".
        Intent picked = new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // The upload ends with the page loading a javascript: URL that calls onUploaded with a
        // JSON string. That string holds a .png fileName and a fileUrl under the files path of the
        // API host on port 5215.
        Wait.until("the upload", () -> web.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(web.getLastLoadedUrl().matches(
                "javascript:onUploaded\\('\\{\"fileName\":\"[^\"]+\\.png\",\"fileUrl\":\"http://api\\.shop\\.example:5215/files/[^\"]+\\.png\"\\}'\\)"));
    }

    @Test
    public void aChildPageOrALoginAnswerReloadsThePage() {
        WebViewActivity page = open();
        ShadowWebView web = shadowOf(page.mWebView);
        // The extra set here is appended to the page URL on reload without encoding: {"type":1}
        // gives PAGE?extra={"type":1}.
        bridge(page).setExtra("{\"type\":1}");
        bridge(page).loadPage("http://m.shop.example/order/list.aspx");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult child = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.LOAD_PANGE, child.requestCode);
        assertEquals("http://m.shop.example/order/list.aspx", child.intent.getStringExtra(WebViewActivity.URL_KEY));
        // A RELOAD result from the child page makes this page load itself again with the extra.
        shadowOf(page).receiveResult(child.intent, WebViewActivity.RELOAD, null);
        assertEquals(PAGE + "?extra={\"type\":1}", web.getLastLoadedUrl());

        bridge(page).login();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Counted beforehand so the check shows exactly one reload from the login answer; login
        // happens first so the reloaded page has a session.
        int reloads = web.getReloadInvocations();
        ShopUser.login();
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(reloads + 1, web.getReloadInvocations());
    }

    @Test
    public void aLinkOffTheShopHostOpensInTheBrowserAndAShopLinkLoadsInPlace() {
        WebViewActivity page = open();
        ShadowWebView web = shadowOf(page.mWebView);
        String other = "http://www.example.org/news.html";
        // true means the WebView does not load the URL itself: an off-host link leaves PAGE as the
        // last load and is sent out as an ACTION_VIEW intent.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.mWebView, other));
        assertEquals(PAGE, web.getLastLoadedUrl());
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(other, browser.getDataString());

        String own = "http://m.shop.example/order/list.aspx";
        // For the shop's own host it also returns true, but the URL is loaded in place and no
        // activity starts.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(page.mWebView, own));
        assertEquals(own, web.getLastLoadedUrl());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** Presses and releases the back key. */
    public static void back(Activity page) {
        // Both down and up are sent, so the handler is reached whichever of the two events it acts
        // on.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backWalksTheWebHistoryBeforeClosing() {
        WebViewActivity page = open();
        // With history, back calls goBack once and keeps the screen open; without history, back
        // finishes it.
        shadowOf(page.mWebView).setCanGoBack(true);
        back(page);
        assertEquals(1, shadowOf(page.mWebView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(page.mWebView).setCanGoBack(false);
        back(page);
        assertTrue(page.isFinishing());
    }
}
