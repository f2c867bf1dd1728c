/*
 * After a successful mark-all-read reply, sets status 1 on every message the adapter already holds
 * and redraws; pages loaded later keep whatever status the server sends.
 */
package com.calvenor.diystore.activity.infomation;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.NoticeMessagesResult;

/**
 * 全部标为已读成功：列表里的通知都显示为已读（状态 1）。
 */
class SystemMarkReadCallback implements NetClient.OnNetResult {
	final InfoSystem activity;

	SystemMarkReadCallback(InfoSystem activity) {
		this.activity = activity;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		for (NoticeMessagesResult.Messages message : activity.adapter.getMessages()) {
			message.setStatus(1);
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onNetResponse() {
	}
}
