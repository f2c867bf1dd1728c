/*
 * Lets other code ask Infomation to reload its unread counts by sending message 1; other what
 * values are ignored.
 */
package com.calvenor.diystore.activity.infomation;

import android.os.Handler;
import android.os.Message;

/**
 * what 1：重新加载各类消息的未读数。
 */
class InfomationHandler extends Handler {
	final Infomation activity;

	InfomationHandler(Infomation activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.loadMessageResources();
		}
	}
}
