/*
 * Watches the comment tab's list scrolling and, on every scroll callback, tells the hosting
 * activity through setScrollMode which view should own vertical drags.
 */
package com.calvenor.diystore.activity.detail;

import android.view.View;
import android.widget.AbsListView;

/**
 * While the comment list is at its top the page's scroll view takes vertical moves (mode 2);
 * once the list has scrolled, the list keeps them (mode 0).
 */
class CommentScrollListener implements AbsListView.OnScrollListener {
    final ProductDetailCommentFragment fragment;

    CommentScrollListener(ProductDetailCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only while the comment tab is the one shown.
        if (!fragment.isVisible()) {
            return;
        }
        View first = view.getChildAt(0);
        // The list is at the top when item 0 is first and its view has not moved above the list's
        // top edge. An empty list, with no child, also counts as the top. Item 0 visible but
        // partly scrolled off, with a top of -12, gives mode 0.
        boolean atTop = firstVisibleItem == 0 && (first == null || first.getTop() >= 0);
        fragment.detailActivity.setScrollMode(atTop ? 2 : 0);
    }
}
