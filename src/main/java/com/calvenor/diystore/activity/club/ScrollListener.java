/*
 * Looks only at firstVisibleItem on every scroll callback: any index above 0 shows the back-to-top
 * view, and 0 hides it. Scroll state changes are ignored.
 */
package com.calvenor.diystore.activity.club;

import android.view.View;
import android.widget.AbsListView;

/**
 * 列表滚出第一屏后显示“回到顶部”按钮，回到顶部时隐藏。
 */
class ScrollListener implements AbsListView.OnScrollListener {
	final ClubPageActivity activity;

	ScrollListener(ClubPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem > 0) {
			activity.backTopView.setVisibility(View.VISIBLE);
		} else {
			activity.backTopView.setVisibility(View.GONE);
		}
	}
}
