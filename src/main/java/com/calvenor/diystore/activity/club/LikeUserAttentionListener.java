/*
 * The tapped row's isAttention flag picks the request, and the attention callbacks later flip that
 * flag, so the next tap sends the opposite request.
 */
package com.calvenor.diystore.activity.club;

import android.content.Intent;

import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.client.adapter.ProductLikeListAdapter;
import com.calvenor.diystore.common.user.UserManager;

/**
 * 参与者行的关注按钮：未关注则关注，已关注则取消（需要登录）。
 */
class LikeUserAttentionListener implements ProductLikeListAdapter.onAttentListener {
	final ClubSpecialLikeUserActivity activity;

	LikeUserAttentionListener(ClubSpecialLikeUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAttent(int position) {
		// When logged out, the login screen opens and nothing is sent.
		if (!UserManager.getInstance().isLogin()) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			return;
		}
		// Only 0 counts as not followed; any other value leads to cancel.
		if (activity.adapter.getDesigners().get(position).getIsAttention() == 0) {
			activity.addAttention(position);
		} else {
			activity.cancelAttention(position);
		}
	}
}
