/*
 * Shows pages of the mobile site inside a WebView, with a NavigationBar that displays loading
 * progress and the page title. initView sets up the view and its clients and exposes a
 * WebViewInterface to page scripts as "MyAndroid". It loads the intent's URL only after
 * WebViewMutual's login check calls back. Links under the site root stay in the view, while any
 * other link is handed to the system with ACTION_VIEW. onActivityResult is where shared state is
 * consumed: it uploads a picked image and reports it to a page script, reacts to login and page
 * results, and applies one-shot reload requests queued by the setters.
 */
package com.calvenor.diystore.activity.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.common.app.ActivityHelper;
import com.calvenor.diystore.common.app.ActivityManager;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.image.ImageUtil;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.UploadFileResult;

import java.io.File;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity {
    /**
     * LOGIN and LOAD_PANGE are request codes checked in onActivityResult. RELOAD is compared with
     * the result code instead, which is why it can share the value 1 with LOGIN.
     */
    public static final int LOAD_PANGE = 2;
    public static final String URL_KEY = "url_key";
    public static final int LOGIN = 1;
    public static final int RELOAD = 1;
    /** Extra keys and value that MineActivity sends; this screen does not read them. */
    public static final String ANDROID_TYPE = "android_type";
    public static final int WITH_TOKEN = 1;
    public static final String POSITION = "position";

    protected NavigationBar mNavigationBar;
    protected WebView mWebView;
    /**
     * Name of the page's JavaScript function to call after an upload; it is set by uploadFile and
     * used as is to build a javascript: URL.
     */
    String mUploadCallBack;
    /**
     * Tag put on the WebView before going back, so the next onPageStarted skips the progress
     * indicator once.
     */
    private final String NEEDN_LOADING_VIEW = "needn_loading_view";
    /**
     * How many activities to finish from the top after a cancelled login or a LOAD_PANGE result. A
     * value of 0 means none, and the field is reset to 0 after use.
     */
    private int mBackNum = 0;
    /**
     * Static, so one value is shared by every instance of this screen. The last setExtra call from
     * any instance is what a LOAD_PANGE reload appends.
     */
    private static String mExtraJson;
    String mReloadUrl;

    /**
     * One-shot reload request consumed on the next activity result; it takes precedence over
     * mReloadUrl.
     */
    boolean mNeedReload = false;
    private String mTopActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    protected void initView() {
        mNavigationBar = (NavigationBar) findViewById(R.id.webview_nabigation_bar);

        final String mainUrl = getMainUrl();

        mWebView = (WebView) findViewById(R.id.wv_webview_main);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        settings.setUseWideViewPort(false);
        settings.setAllowFileAccess(true); // 设置可以访问文件
        settings.setSupportZoom(true);// 支持缩放
        settings.setBuiltInZoomControls(true);// 设置出现缩放工具
        settings.supportMultipleWindows(); // 多窗口
        // Pages are never served from the WebView cache, so every load and reload goes to the
        // network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setNeedInitialFocus(true);
        settings.setLoadsImagesAutomatically(true);// 支持自动加载图片

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Object object = view.getTag();
                // Example: a back press sets the tag and goBack starts a page. This branch then
                // clears the tag to "" and shows no progress. The next ordinary navigation finds
                // no match and shows progress again.
                if (object != null && object.equals(NEEDN_LOADING_VIEW)) {
                    view.setTag("");
                } else {
                    mNavigationBar.showProgress();
                }

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mNavigationBar.hideProgress();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在内嵌WebView中打开本站链接；其他页面不拿到MyAndroid接口，交给系统浏览器打开
                if (url.startsWith(UrlConstant.BASE_WEB_URL + "/")) {
                    // Matching the root plus "/" means a host that only begins with the same text,
                    // such as the root followed by ".other", goes to the system instead. Returning
                    // true below means the WebView never loads a URL on its own; same-site pages
                    // are loaded explicitly here.
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return true;
            }
        };

        mWebView.setWebViewClient(webViewClient);

        WebViewInterface contract = new WebViewInterface(this);
        mWebView.addJavascriptInterface(contract, "MyAndroid");

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mNavigationBar.setTitle(title);
            }
        };
        mWebView.setWebChromeClient(webChromeClient);

        // Nothing is loaded until the login check finishes; OnFinished then loads the URL taken
        // from the intent.
        WebViewMutual.getInstance().loginIfNeeded(new WebViewMutual.LoginCallBack() {
            @Override
            public void OnFinished() {
                mWebView.loadUrl(mainUrl);
            }
        });
        ActivityManager.getInstance().addActivity(this);
    }

    /**
     * Returns the URL_KEY extra, or null when the intent has none. Subclasses can override it to
     * pick another start page.
     */
    protected String getMainUrl() {
        return getIntent().getStringExtra(URL_KEY);
    }

    @Override
    protected boolean onBackKeyDown() {
        // Returns true to consume the key while the page has history; false leaves the key to
        // BaseActivity's own handling.
        boolean processed = true;
        if (mWebView.canGoBack()) {
            mWebView.setTag(NEEDN_LOADING_VIEW);
            mWebView.goBack();
        } else {
            processed = false;
        }
        return processed;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void reload() {
        mWebView.reload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image branch does not check the request code, so it runs for any result from which
        // ActivityHelper can extract a bitmap, and it runs before the switch below.
        Bitmap selectedImage = ActivityHelper
                .getImageFromResult(this, requestCode, resultCode, data);
        if (selectedImage != null) {
            DialogUtils.getInstance().showProgress(this, "正在上传", "正在上传图片，请稍等...");
            String cacheDir = ImageUtil.saveBitmapToCache(selectedImage, "upload.png");
            File file = new File(cacheDir);
            RequestManager.uploadFile(file, new NetClient.OnNetResult() {
                @Override
                public void onNetSuccess(Object object) {
                    UploadFileResult uploadFileResult = (UploadFileResult) object;
                    String fileName = uploadFileResult.getFileName();
                    String fileUrl = uploadFileResult.getUrl();
                    // Example: callback "onUp", name "a.png" and URL "u" give
                    // javascript:onUp('{"fileName":"a.png","fileUrl":"u"}'), which passes the JSON
                    // to the page as one string.
                    StringBuilder sb = new StringBuilder();
                    sb.append("javascript:");
                    sb.append(mUploadCallBack);
                    sb.append("('{\"fileName\":\"");
                    sb.append(fileName);
                    sb.append("\",\"fileUrl\":\"");
                    sb.append(fileUrl);
                    sb.append("\"}')");

                    mWebView.loadUrl(sb.toString());
                }

                @Override
                public void onNetResponse() {
                    DialogUtils.getInstance().dismissProgress();
                }
            });
        }

        switch (requestCode) {
            case WebViewActivity.LOGIN:
                // On a successful login the login check runs again before the current page
                // reloads, so the page sees the new session. Otherwise the queued activities are
                // popped.
                if (resultCode == RESULT_OK) {
                    WebViewMutual.getInstance().loginIfNeeded(new WebViewMutual.LoginCallBack() {
                        @Override
                        public void OnFinished() {
                            mWebView.reload();
                        }
                    });
                } else {
                    if (mBackNum != 0) {
                        ActivityManager.getInstance().finishTop(mBackNum);
                        mBackNum = 0;
                    }
                }
                break;
            case LOAD_PANGE:
                if (mBackNum != 0) {
                    ActivityManager.getInstance().finishTop(mBackNum);
                    mBackNum = 0;
                }

                // Example: a current URL of ".../a.aspx?x=1" becomes ".../a.aspx?x=1&extra=" plus
                // mExtraJson, and a URL without "?" gets "?extra=" instead. If setExtra was never
                // called, string concatenation appends "null".
                if (resultCode == RELOAD) {
                    mWebView.reload();
                    String url = mWebView.getUrl();
                    if (url.contains("?")) {
                        url += "&";
                    } else {
                        url += "?";
                    }
                    mWebView.loadUrl(url + "extra=" + mExtraJson);
                }
                break;
            default:
                break;
        }

        // Runs after the switch for every result. When mNeedReload is set, mReloadUrl is left in
        // place for a later result. A loaded mReloadUrl is cleared to "" so it fires only once.
        if (mNeedReload) {
            mNeedReload = false;
            mWebView.reload();
        } else if (!TextUtils.isEmpty(mReloadUrl)) {
            mWebView.loadUrl(mReloadUrl);
            mReloadUrl = "";
        }
        // mTopActivity is cleared on every result, so a value from setTopActivity lasts only until
        // the next return to this screen.
        mTopActivity = null;
    }

    /**
     * The picker's result comes back through onActivityResult, which uploads the image and then
     * calls this function.
     */
    public void uploadFile(String callBackFunction) {
        mUploadCallBack = callBackFunction;
        ActivityHelper.startImagePicker(this);
    }

    public void setTopActivity(String topActivity) {
        mTopActivity = topActivity;
    }

    public String getTopActivity() {
        return mTopActivity;
    }

    public void setNeedReload() {
        mNeedReload = true;
    }

    /**
     * Despite sharing the name, this overload sets no flag. It queues a URL that onActivityResult
     * loads only when mNeedReload is false.
     */
    public void setNeedReload(String reloadUrl) {
        mReloadUrl = reloadUrl;
    }

    public void setBackNum(int backNum) {
        mBackNum = backNum;
    }

    public void setExtra(String extraJson) {
        mExtraJson = extraJson;
    }
}
