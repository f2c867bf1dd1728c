/*
 * After an unfollow request for the shop owner succeeds, this sets followState to 0 and shows the
 * follow icon through AttentionStateCallback.showFollowState.
 */
package com.calvenor.diystore.activity.store;

import com.calvenor.diystore.net.client.NetClient;

/**
 * The user no longer follows the shop owner.
 */
class UnfollowCallback implements NetClient.OnNetResult {
	final OtherShopInfoActivity activity;

	UnfollowCallback(OtherShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		AttentionStateCallback.showFollowState(activity, 0);
	}

	@Override
	public void onNetResponse() {
	}
}
