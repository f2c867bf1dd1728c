/*
 * Unfollow callback for the like-user list; position is fixed when the request is made and used to
 * index the adapter's designer list when the reply arrives.
 */
package com.calvenor.diystore.activity.club;

import com.calvenor.diystore.net.client.NetClient;

/**
 * 已取消关注该参与者：该行显示为未关注。
 */
class CancelAttentionCallback implements NetClient.OnNetResult {
	final ClubSpecialLikeUserActivity activity;
	final int position;

	CancelAttentionCallback(ClubSpecialLikeUserActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		// 0 marks the row as not followed, and the whole list is redrawn.
		activity.adapter.getDesigners().get(position).setIsAttention(0);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onNetResponse() {
	}
}
