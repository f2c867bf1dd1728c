/*
 * Both directions go through loadLikeUsers; only pull down calls resetList first, which makes the
 * next load a page-1 replace instead of an append.
 */
package com.calvenor.diystore.activity.club;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉：从第1页重新加载参与者；上拉：加载下一页。
 */
class LikeUserRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ClubSpecialLikeUserActivity activity;

	LikeUserRefreshListener(ClubSpecialLikeUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.resetList();
		activity.loadLikeUsers();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadLikeUsers();
	}
}
