/*
 * Applies one page of system notices to the InfoSystem adapter, the blank hint and the
 * pull-to-load footer, then ends the refresh.
 */
package com.calvenor.diystore.activity.infomation;

import android.view.View;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.NoticeMessagesResult;

import java.util.List;

/**
 * 一页系统通知：第1页替换列表（缓存和网络可能各回来一次），之后的页追加，下一次加载下一页；
 * 不满一页说明没有更多了，关掉上拉加载。
 */
class SystemListCallback implements NetClient.OnNetResult {
	/**
	 * curPage is the page this request asked for. It decides whether the list is replaced or added
	 * to, and it sets the next page.
	 */
	final InfoSystem activity;
	final int curPage;

	SystemListCallback(InfoSystem activity, int curPage) {
		this.activity = activity;
		this.curPage = curPage;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		List<NoticeMessagesResult.Messages> result = ((NoticeMessagesResult) resultObject).getMessages();
		List<NoticeMessagesResult.Messages> messages = activity.adapter.getMessages();
		// The check compares with startPage rather than a fixed number, so a first page that
		// arrives twice replaces the list both times instead of listing it twice.
		if (curPage == activity.startPage) {
			messages.clear();
		}
		int count = 0;
		if (result != null) {
			messages.addAll(result);
			count = result.size();
		}
		activity.messages = messages;
		// page moves to curPage + 1 even when the reply is empty or null.
		activity.page = curPage + 1;
		activity.adapter.notifyDataSetChanged();
		activity.blankLayout.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
		activity.finishRefresh();
		// For example, with pageSize 10 a reply of 7 items ends paging. A full reply of 10 keeps
		// paging on, so one more load may return nothing.
		if (count < activity.pageSize) {
			activity.listView.setLoadText("没有更多了");
			activity.listView.setPullLoadEnable(false);
		}
	}

	@Override
	public void onNetResponse() {
	}
}
