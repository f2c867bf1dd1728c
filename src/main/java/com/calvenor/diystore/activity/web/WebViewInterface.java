/*
 * JavaScript bridge for WebViewActivity. The web view calls @JavascriptInterface methods off the
 * main thread, so every method except setExtra posts its work with runOnUiThread. The page
 * therefore cannot count on the effect having happened when a call returns. Calls that open
 * another screen use startActivityForResult with LOGIN or LOAD_PANGE, so the activity acts on the
 * result later. The back count and reload settings made beforehand shape what it does then.
 */
package com.calvenor.diystore.activity.web;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.calvenor.diystore.activity.mystore.LoginActivity;

/**
 * The object the web pages reach as "MyAndroid" (see WebViewActivity.initView). Each call is
 * handed to the hosting WebViewActivity on its UI thread, through the hooks the activity offers:
 * image upload, login and child pages (answered in onActivityResult), the back count, reload
 * requests, the top activity name and the extra JSON for the next page.
 */
public class WebViewInterface {
    /**
     * Every bridge call is forwarded to this activity.
     */
    final WebViewActivity activity;

    public WebViewInterface(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Picks an image, uploads it, then calls the page's function callBackFunction with
     * {"fileName":..,"fileUrl":..}.
     */
    @JavascriptInterface
    public void uploadFile(final String callBackFunction) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.uploadFile(callBackFunction);
            }
        });
    }

    /**
     * Opens the login screen; a successful login sends the session to the web side again and
     * reloads the page.
     */
    @JavascriptInterface
    public void login() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The LOGIN request code lets the activity tell a returning login apart from a
                // returning child page.
                activity.startActivityForResult(new Intent(activity, LoginActivity.class),
                        WebViewActivity.LOGIN);
            }
        });
    }

    /**
     * Opens url in a new web screen. When that screen closes with result RELOAD, this page is
     * reloaded with the extra JSON set through setExtra.
     */
    @JavascriptInterface
    public void loadPage(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL_KEY, url);
                // LOAD_PANGE is the request code for child pages; the RELOAD result that
                // finish(true) sets is read against it.
                activity.startActivityForResult(intent, WebViewActivity.LOAD_PANGE);
            }
        });
    }

    /**
     * Closes this web screen; with reload true the page that opened it reloads.
     */
    @JavascriptInterface
    public void finish(final boolean reload) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (reload) {
                    // Without reload no result is set here, so the opener gets whatever result was
                    // set earlier, by default a cancelled one.
                    activity.setResult(WebViewActivity.RELOAD);
                }
                activity.finish();
            }
        });
    }

    /**
     * Number of web screens to close when the next login or child page returns.
     */
    @JavascriptInterface
    public void setBackNum(final int backNum) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setBackNum(backNum);
            }
        });
    }

    /**
     * Reloads this page when the next opened screen returns.
     */
    @JavascriptInterface
    public void setNeedReload() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setNeedReload();
            }
        });
    }

    /**
     * Loads reloadUrl when the next opened screen returns.
     */
    @JavascriptInterface
    public void setNeedReload(final String reloadUrl) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setNeedReload(reloadUrl);
            }
        });
    }

    /**
     * Hands the top activity name to WebViewActivity on the UI thread; the activity decides what
     * to do with it.
     */
    @JavascriptInterface
    public void setTopActivity(final String topActivity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setTopActivity(topActivity);
            }
        });
    }

    /**
     * Not posted, so the activity's setExtra has already run on the bridge thread when the call
     * returns to the page, unlike the posted calls.
     */
    @JavascriptInterface
    public void setExtra(final String extraJson) {
        activity.setExtra(extraJson);
    }

    /**
     * What is shared to a social platform: title, image address, link and text.
     */
    public static class ShareInfo {
        public String title;
        public String photo;
        public String url;
        public String description;
    }
}
