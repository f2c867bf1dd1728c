/*
 * Turns taps on a special-topic post row into navigation. The row position indexes
 * activity.itemAdapter's list, and the tapped item's userID or topicID is passed as an extra to
 * the next screen.
 */
package com.calvenor.diystore.activity.club;

import android.content.Intent;

import com.calvenor.diystore.activity.store.OtherShopInfoActivity;
import com.calvenor.diystore.client.adapter.SubjectItemAdapter;
import com.calvenor.diystore.net.result.DesignForumSubjectItemsResult;

/**
 * 专辑里的帖子：点头像打开作者的店铺，点封面打开帖子详情。
 */
class SubjectItemCommentListener implements SubjectItemAdapter.OnCommentClickListener {
	final ClubSpecialTopicActivity activity;

	SubjectItemCommentListener(ClubSpecialTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeadClick(int position) {
		// The position comes from the adapter's own rows, so it indexes the same list
		// SubjectItemsCallback fills; get throws if the list changed size in between.
		DesignForumSubjectItemsResult.Items item = activity.itemAdapter.getItems().get(position);
		Intent intent = new Intent(activity, OtherShopInfoActivity.class);
		intent.putExtra("userID", item.getUserID());
		activity.startActivity(intent);
	}

	@Override
	public void onCommentClick(int position) {
		DesignForumSubjectItemsResult.Items item = activity.itemAdapter.getItems().get(position);
		Intent intent = new Intent(activity, ClubDetailTopicActivity.class);
		intent.putExtra("topic_id", item.getTopicID());
		activity.startActivity(intent);
	}
}
