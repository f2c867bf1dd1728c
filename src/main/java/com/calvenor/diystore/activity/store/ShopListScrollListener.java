/*
 * Runs on every scroll event. The back-to-top button follows the first visible row. The tab bar
 * changes parent only when its current parent differs from the wanted one, so repeated events
 * while already stuck or unstuck do nothing more.
 */
package com.calvenor.diystore.activity.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * Shows the back-to-top button once the list has left its header, and keeps the tab bar stuck
 * under the top of the screen: when the header's tab container scrolls out of sight the tabs move
 * into the top container, and back when it shows again.
 */
class ShopListScrollListener implements AbsListView.OnScrollListener {
	final ShopListActivity activity;

	ShopListScrollListener(ShopListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		activity.backTopButton.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
		// A list of another type has no tabs to keep (see loadData).
		if (activity.headerContainer.getVisibility() == View.GONE) {
			return;
		}

		View header = view.getChildAt(0);
		boolean stick = firstVisibleItem > 0
				|| (header != null && header.getTop() + activity.headerContainer.getTop() < 0);
		ViewGroup target = stick ? activity.topContainer : activity.headerContainer;
		ViewGroup parent = (ViewGroup) activity.tabGroup.getParent();
		if (parent != target) {
			// The tab bar must leave its old parent first, since Android throws
			// IllegalStateException when a view that already has a parent is added to another.
			parent.removeView(activity.tabGroup);
			target.addView(activity.tabGroup);
			// INVISIBLE hides the top container but keeps its place in the layout.
			activity.topContainer.setVisibility(stick ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
