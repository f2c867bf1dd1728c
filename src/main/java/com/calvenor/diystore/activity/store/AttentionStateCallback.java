/*
 * Reads whether the logged-in user follows this shop's owner and shows it in
 * OtherShopInfoActivity's header. The static showFollowState is also what FollowCallback and
 * UnfollowCallback call, so the stored followState and the header icon are always set together in
 * one place.
 */
package com.calvenor.diystore.activity.store;

import android.widget.ImageView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.DesignerAttentionResult;

/**
 * Takes the logged-in user's follow state of this shop's owner: 0 not followed, 1 followed.
 */
class AttentionStateCallback implements NetClient.OnNetResult {
	final OtherShopInfoActivity activity;

	AttentionStateCallback(OtherShopInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		showFollowState(activity, ((DesignerAttentionResult) resultObject).getIsAttention());
	}

	@Override
	public void onNetResponse() {
	}

	/**
	 * Stores the state and shows the matching follow icon in the header.
	 */
	static void showFollowState(OtherShopInfoActivity activity, int state) {
		activity.followState = state;
		ImageView careView = (ImageView) activity.headerView.findViewById(R.id.iv_other_care);
		// Only 0 shows the follow icon; any other value shows the followed one.
		careView.setImageResource(state == 0 ? R.drawable.other_shop_follow : R.drawable.other_shop_followed);
	}
}
