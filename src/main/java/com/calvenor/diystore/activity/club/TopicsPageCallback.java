/*
 * Serves as the base for per-tab page callbacks on ClubPageActivity. Subclasses supply the tab's
 * list, where its paging is stored and its tab index, while onNetSuccess does the shared merge. A
 * tab's list is filled even when that tab is not on screen; the adapter is pointed at it only when
 * it is current.
 */
package com.calvenor.diystore.activity.club;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.DesignForumTopicsResult;
import com.calvenor.diystore.net.result.DesignForumTopicsResult.Topics;

import java.util.List;

/**
 * 三个标签共用的翻页处理：第1页替换列表（缓存和网络可能各回来一次），之后的页追加。
 * 少于一页的条数说明已到最后一页。
 */
abstract class TopicsPageCallback implements NetClient.OnNetResult {
	final ClubPageActivity activity;
	/**
	 * The page that was requested, fixed at construction.
	 */
	final int pageIndex;

	TopicsPageCallback(ClubPageActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	/** 本标签的列表 */
	abstract List<Topics> topics();

	/** 记下本标签的总页数和下一页，并把缓存方式改为 NONE，后面的页不再重复回调 */
	abstract void setPaging(int totalPages, int nextPage);

	/** 本标签在 currentTab 里的序号 */
	abstract int tab();

	@Override
	public void onNetSuccess(Object resultObject) {
		List<Topics> result = ((DesignForumTopicsResult) resultObject).getTopics();
		List<Topics> topics = topics();
		if (pageIndex == 1) {
			topics.clear();
		}
		int count = 0;
		if (result != null) {
			topics.addAll(result);
			count = result.size();
		}
		// With a pageSize of 15, pageIndex 1 getting 15 topics passes totalPages 2 and next 2.
		// Getting 9 topics passes totalPages 1 and next 2.
		setPaging(count < activity.pageSize ? pageIndex : pageIndex + 1, pageIndex + 1);
		if (activity.currentTab == tab()) {
			// All tabs share trendAdapter, so setTopics switches it to this tab's list before
			// redrawing.
			activity.trendAdapter.setTopics(topics);
			activity.trendAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onNetResponse() {
		activity.refreshView.onRefreshComplete();
	}
}
