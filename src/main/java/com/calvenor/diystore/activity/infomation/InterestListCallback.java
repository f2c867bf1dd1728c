/*
 * Merges one page of interest messages into the adapter's list and moves the screen's paging state
 * on by one page.
 */
package com.calvenor.diystore.activity.infomation;

import android.view.View;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.AttentionMessagesResult;

import java.util.List;

/**
 * 一页关注消息：第1页替换列表（缓存和网络可能各回来一次），之后的页追加，下一次加载下一页；
 * 不满一页说明没有更多了，关掉上拉加载。
 */
class InterestListCallback implements NetClient.OnNetResult {
	final InfoInterest activity;
	final int page;

	InterestListCallback(InfoInterest activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		List<AttentionMessagesResult.AttentionMessages> result = ((AttentionMessagesResult) resultObject).getAttentionMessages();
		List<AttentionMessagesResult.AttentionMessages> messages = activity.interestAdapter.getAttentions();
		if (page == activity.firstPage) {
			messages.clear();
		}
		int count = 0;
		if (result != null) {
			messages.addAll(result);
			count = result.size();
		}
		// interests is pointed at the adapter's own list, so both names refer to the same rows.
		activity.interests = messages;
		activity.pageIndex = page + 1;
		activity.interestAdapter.notifyDataSetChanged();
		activity.blankView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
		activity.finishRefreshing();
		// A short page ends paging. With a pageSize of 10, a reply of 7 rows, or a null list
		// counted as 0, turns off pull-to-load; this callback never turns it back on.
		if (count < activity.pageSize) {
			activity.interestListView.setLoadText("没有更多了");
			activity.interestListView.setPullLoadEnable(false);
		}
	}

	@Override
	public void onNetResponse() {
	}
}
