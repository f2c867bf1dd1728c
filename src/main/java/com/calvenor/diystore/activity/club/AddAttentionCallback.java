/*
 * Follow callback for the like-user list; position is fixed when the request is made and used to
 * index the adapter's designer list when the reply arrives.
 */
package com.calvenor.diystore.activity.club;

import com.calvenor.diystore.net.client.NetClient;

/**
 * 已关注该参与者：该行显示为已关注。
 */
class AddAttentionCallback implements NetClient.OnNetResult {
	final ClubSpecialLikeUserActivity activity;
	final int position;

	AddAttentionCallback(ClubSpecialLikeUserActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		// 1 marks the row as followed, and the whole list is redrawn.
		activity.adapter.getDesigners().get(position).setIsAttention(1);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onNetResponse() {
	}
}
