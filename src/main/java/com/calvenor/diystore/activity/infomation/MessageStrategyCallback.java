/*
 * Receives the reply to saving the push settings and takes no action on either the success result
 * or the response event.
 */
package com.calvenor.diystore.activity.infomation;

import com.calvenor.diystore.net.client.NetClient;

/**
 * 推送设置已发给服务器；开关本身已经显示了新状态，这里不用再做什么。
 */
class MessageStrategyCallback implements NetClient.OnNetResult {
	final InfoSetting activity;

	MessageStrategyCallback(InfoSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
	}

	@Override
	public void onNetResponse() {
	}
}
