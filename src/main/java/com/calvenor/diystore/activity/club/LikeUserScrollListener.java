/*
 * Checks only when scrolling comes to rest, not on every scroll frame.
 */
package com.calvenor.diystore.activity.club;

import android.widget.AbsListView;

/**
 * 列表停在最后一行时加载下一页参与者（已到最后一页时不再请求）。
 */
class LikeUserScrollListener implements AbsListView.OnScrollListener {
	final ClubSpecialLikeUserActivity activity;

	LikeUserScrollListener(ClubSpecialLikeUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& activity.page <= activity.totalPages) {
			activity.loadLikeUsers();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
