/*
 * Keeps the topic object itself, not a list index, so the flag is set on that post object wherever
 * it now sits in the list.
 */
package com.calvenor.diystore.activity.club;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.DesignForumTopicsResult.Topics;

/**
 * 已关注发帖人：该贴显示为已关注。
 */
class AttentionAddCallback implements NetClient.OnNetResult {
	final ClubPageActivity activity;
	final Topics topic;

	AttentionAddCallback(ClubPageActivity activity, Topics topic) {
		this.activity = activity;
		this.topic = topic;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		// 1 marks the poster as followed; the trend adapter is redrawn so the row shows it.
		topic.setIsAttention(1);
		activity.trendAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNetResponse() {
	}
}
