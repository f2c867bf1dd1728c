/*
 * After a follow request for the shop owner succeeds, this sets followState to 1 and shows the
 * followed icon through AttentionStateCallback.showFollowState.
 */
package com.calvenor.diystore.activity.store;

import com.calvenor.diystore.net.client.NetClient;

/**
 * The user now follows the shop owner.
 */
class FollowCallback implements NetClient.OnNetResult {
	final OtherShopInfoActivity activity;

	FollowCallback(OtherShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		AttentionStateCallback.showFollowState(activity, 1);
	}

	@Override
	public void onNetResponse() {
	}
}
