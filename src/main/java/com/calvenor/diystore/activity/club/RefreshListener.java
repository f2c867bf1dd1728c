/*
 * Pull down resets the page's state and reloads everything; pull up loads only the shown tab, with
 * currentTab 0, 1 or 2 picking the loader.
 */
package com.calvenor.diystore.activity.club;

import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉：全部复位后重新加载；上拉：加载当前标签的下一页。
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter> {
	final ClubPageActivity activity;

	RefreshListener(ClubPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		activity.resetState();
		activity.loadAll();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		// Any other currentTab value loads nothing.
		switch (activity.currentTab) {
		case 0:
			activity.loadNewTrends();
			break;
		case 1:
			activity.loadMissionRequire();
			break;
		case 2:
			activity.loadDesignShow();
			break;
		}
	}
}
