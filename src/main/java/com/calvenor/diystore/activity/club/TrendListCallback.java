/*
 * Handles clicks in the club trend list. Positions index trendAdapter's current topics, which
 * TopicsPageCallback points at the shown tab's list. Row taps open the poster's shop. Follow taps
 * check login first, then pass the position and list to the activity's addAttention or
 * cancelAttention.
 */
package com.calvenor.diystore.activity.club;

import android.content.Intent;

import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.activity.store.OtherShopInfoActivity;
import com.calvenor.diystore.client.adapter.ClubTrendListAdapter;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.net.result.DesignForumTopicsResult.Topics;

import java.util.List;

/**
 * 动态列表的点击：头像打开发帖人的店铺，关注按钮关注或取消关注发帖人（需要登录）。
 */
class TrendListCallback implements ClubTrendListAdapter.OnItemClickListener {
	final ClubPageActivity activity;

	TrendListCallback(ClubPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		Topics topic = activity.trendAdapter.getTopics().get(position);
		Intent intent = new Intent(activity, OtherShopInfoActivity.class);
		intent.putExtra("userID", topic.getUserID());
		activity.startActivity(intent);
	}

	@Override
	public void onFollowClick(int position) {
		// A logged-out user goes to login, and the follow state is left untouched.
		if (!UserManager.getInstance().isLogin()) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			return;
		}
		List<Topics> topics = activity.trendAdapter.getTopics();
		// Only an isAttention of exactly 1 counts as followed; 0 or any other value leads to
		// addAttention.
		if (1 == topics.get(position).getIsAttention()) {
			activity.cancelAttention(position, topics);
		} else {
			activity.addAttention(position, topics);
		}
	}
}
