package com.calvenor.diystore.activity.web;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.detail.ShopUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
    }

    @Test
    public void browser() throws Exception {
        ShopUser.login();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra(WebViewActivity.URL_KEY, "http://m.shop.example/account/index.aspx")).setup().get();
        System.out.println(shadowOf(page.mWebView).getLastLoadedUrl());
        WebViewInterface js = (WebViewInterface) shadowOf(page.mWebView).getJavascriptInterface("MyAndroid");
        js.uploadFile("onUploaded");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        System.out.println(picker.intent + " " + picker.requestCode);
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        shadowOf(page).receiveResult(picker.intent, android.app.Activity.RESULT_OK, data);
        Wait.until("upload", () -> shadowOf(page.mWebView).getLastLoadedUrl().startsWith("javascript:"));
        System.out.println(shadowOf(page.mWebView).getLastLoadedUrl());
    }
}
