/*
 * Connects the special-topic grid's pull gestures to ClubSpecialTopicActivity. Pulling down calls
 * resetPaging and then loadAllData, which refreshes topic info, participants and posts. Pulling up
 * only calls loadItems, continuing from the paging SubjectItemsCallback left.
 */
package com.calvenor.diystore.activity.club;

import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉：从第1页重新加载专辑信息、参与者和帖子；上拉：加载下一页帖子。
 */
class SpecialTopicRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter> {
	final ClubSpecialTopicActivity activity;

	SpecialTopicRefreshListener(ClubSpecialTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		activity.resetPaging();
		activity.loadAllData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		activity.loadItems();
	}
}
