/*
 * Merges one page of like messages into the adapter's list and moves the screen's paging state on
 * by one page.
 */
package com.calvenor.diystore.activity.infomation;

import android.view.View;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.LikeMessagesResult;

import java.util.List;

/**
 * 一页喜欢消息：第1页替换列表（缓存和网络可能各回来一次），之后的页追加，下一次加载下一页；
 * 不满一页说明没有更多了，关掉上拉加载。
 */
class LikeListCallback implements NetClient.OnNetResult {
	final InfoLike activity;
	final int page;

	LikeListCallback(InfoLike activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		List<LikeMessagesResult.LikeMessages> result = ((LikeMessagesResult) resultObject).getLikeMessages();
		List<LikeMessagesResult.LikeMessages> messages = activity.likeAdapter.getLikeMessages();
		if (page == activity.firstPage) {
			messages.clear();
		}
		int count = 0;
		if (result != null) {
			messages.addAll(result);
			count = result.size();
		}
		// likes is pointed at the adapter's own list, so both names refer to the same rows.
		activity.likes = messages;
		activity.pageIndex = page + 1;
		activity.likeAdapter.notifyDataSetChanged();
		activity.blankView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
		activity.finishRefreshing();
		// A short page ends paging. With a pageSize of 10, a reply of 7 rows, or a null list
		// counted as 0, turns off pull-to-load; this callback never turns it back on.
		if (count < activity.pageSize) {
			activity.likeListView.setLoadText("没有更多了");
			activity.likeListView.setPullLoadEnable(false);
		}
	}

	@Override
	public void onNetResponse() {
	}
}
