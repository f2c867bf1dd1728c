/*
 * Opens WebViewActivity on the URL of the detail screen's action, passed under "url_key". The URL
 * is read when the click happens, not when the listener is built.
 */
package com.calvenor.diystore.activity.infomation;

import android.content.Intent;
import android.view.View;

import com.calvenor.diystore.activity.web.WebViewActivity;

/**
 * 通知带有链接：在网页里打开。
 */
class UrlClickListener implements View.OnClickListener {
	final InfoSystemDetail activity;

	UrlClickListener(InfoSystemDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("url_key", activity.action.getUrl());
		activity.startActivity(intent);
	}
}
