/*
 * Sends the user's session to web handler pages by loading a URL in a new hidden WebView, then
 * reports back through a login or logout callback when that page finishes. init must run once with
 * a Context before getInstance, which only asserts that the instance exists. login and logout
 * store their callback before sending. The page-finish handler sets or clears the shared mHasLogin
 * flag, which loginIfNeeded reads.
 */
package com.calvenor.diystore.activity.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvenor.diystore.common.user.UserManager;

@SuppressLint("JavascriptInterface")
public class WebViewMutual {
	/**
	 * Set by the first init call; later init calls keep the first Context.
	 */
	private static WebViewMutual mInstance;
	private LoginCallBack mLoginCallBack;
	private LogoutCallBack mLogoutCallBack;
	private boolean mHasLogin = false;
	Context mContext;
	
	public static WebViewMutual getInstance() {
		assert(mInstance != null);
		return mInstance;
	}
	
	public static void init(Context context) {
		if (mInstance == null) {
			mInstance = new WebViewMutual(context);
		}
	}
	
	private WebViewMutual(Context context) {
		mContext = context;
	}
	
	/**
	 * Runs the callback at once. While no login page has finished, it also starts a login, so with
	 * a non-empty session the callback runs again when that page finishes.
	 */
	public void loginIfNeeded(LoginCallBack callBack) {
		callBack.OnFinished();
		
		/*
		 * 如果未登录则去登录
		 */
		if (!mHasLogin) {
			login(callBack);
		}
	}
	
	public void login(LoginCallBack callBack) {
		String session = UserManager.getInstance().getSessionId();
		// With no session id nothing is sent and the callback is not kept.
		if (!TextUtils.isEmpty(session)) {
			mLoginCallBack = callBack;
			login();
		}
	}
	
	public void login() {
		String session = UserManager.getInstance().getSessionId();
		sendSession(session);
	}
	
	public void logout(LogoutCallBack logoutCallBack) {
		mLogoutCallBack = logoutCallBack;
		sendSession("");
	}
	
	/**
	 * An empty session selects the logout handler URL; otherwise the session id is appended to the
	 * login handler URL.
	 */
	private void sendSession(String session) {
		WebView webView = createWebView();
		if (TextUtils.isEmpty(session)) {
			webView.loadUrl(UrlConstant.HANDLERS_LOGOUT + session);
		} else {
			webView.loadUrl(UrlConstant.HANDLERS_LOGIN + session);
		}
	}
	
	private WebView createWebView() {
		WebView mWebView = new WebView(mContext);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new MyWebViewClient());
		return mWebView;
	}

	
	
	final class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Keeps redirects inside the same WebView, so the page-finish handler still sees the
			// end of the exchange.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.d("WebView", "onPageStarted");
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.d("WebView", "onPageFinished ");
			// A pending login callback takes precedence over a logout one. Each is cleared after
			// it runs, so later page finishes call nothing.
			if (mLoginCallBack != null) {
				mHasLogin = true;
				mLoginCallBack.OnFinished();
				mLoginCallBack = null;
			} else if (mLogoutCallBack != null) {  
				mHasLogin = false;
				mLogoutCallBack.OnFinished();
				mLogoutCallBack = null;
			}
			
			super.onPageFinished(view, url);

		}
	}

	public static interface LoginCallBack {
		void OnFinished();
	}
	
	public static interface LogoutCallBack {
		void OnFinished();
	}
}
