/*
 * Keeps the topic object itself, not a list index, so the flag is cleared on that post object
 * wherever it now sits in the list.
 */
package com.calvenor.diystore.activity.club;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.DesignForumTopicsResult.Topics;

/**
 * 已取消关注发帖人：该贴显示为未关注。
 */
class AttentionCancelCallback implements NetClient.OnNetResult {
	final ClubPageActivity activity;
	final Topics topic;

	AttentionCancelCallback(ClubPageActivity activity, Topics topic) {
		this.activity = activity;
		this.topic = topic;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		// 0 marks the poster as not followed; the trend adapter is redrawn so the row shows it.
		topic.setIsAttention(0);
		activity.trendAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNetResponse() {
	}
}
