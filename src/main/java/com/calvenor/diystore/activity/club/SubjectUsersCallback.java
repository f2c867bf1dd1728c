/*
 * Hands the participant list from a RecommendDesignersResult to the activity's showLikeUsers,
 * which builds the header's avatar row. The end-of-response hook does nothing.
 */
package com.calvenor.diystore.activity.club;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.RecommendDesignersResult;

/**
 * 专辑参与者：在头部显示一排头像。
 */
class SubjectUsersCallback implements NetClient.OnNetResult {
	final ClubSpecialTopicActivity activity;

	SubjectUsersCallback(ClubSpecialTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		// Whatever getDesigners returns, null included, goes straight to showLikeUsers.
		activity.showLikeUsers(((RecommendDesignersResult) resultObject).getDesigners());
	}

	@Override
	public void onNetResponse() {
	}
}
