/*
 * Bridges the pull gestures on the design picker's list to SelectDesignsActivity.loadDesigns,
 * adjusting the activity's page and totalPages fields first. A pull up leaves those fields as the
 * last SelectableDesignsCallback set them.
 */
package com.calvenor.diystore.activity.club;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉：从第1页重新加载；上拉：加载下一页。
 */
class SelectDesignsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final SelectDesignsActivity activity;

	SelectDesignsRefreshListener(SelectDesignsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.page = 1;
		activity.totalPages = 1;
		activity.loadDesigns();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadDesigns();
	}
}
