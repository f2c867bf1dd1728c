/*
 * Turns a tap on a swipe-menu button into a delete confirmation.
 */
package com.calvenor.diystore.activity.infomation;

import cn.swu.pulltorefreshswipemenulistviewsample.PullToRefreshSwipeMenuListView;
import cn.swu.swipemenulistview.SwipeMenu;

/**
 * 点了滑出的“删除”：先确认。
 */
class CommentMenuItemClickListener implements PullToRefreshSwipeMenuListView.OnMenuItemClickListener {
	final InfoComment activity;

	CommentMenuItemClickListener(InfoComment activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Index 0 is the only button CommentSwipeMenuCreator adds; any other index does nothing.
		if (index == 0) {
			activity.confirmDelete(position);
		}
	}
}
