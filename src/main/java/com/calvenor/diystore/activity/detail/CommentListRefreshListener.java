/*
 * Connects the comment list's pull gestures to ProductDetailCommentActivity.loadComments. A pull
 * down first sets currentPage and lastPage back to 1; a pull up continues from the currentPage
 * that CommentListCallback left.
 */
package com.calvenor.diystore.activity.detail;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down reloads from page 1; pulling up loads the next page.
 */
class CommentListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ProductDetailCommentActivity activity;

    CommentListRefreshListener(ProductDetailCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.currentPage = 1;
        activity.lastPage = 1;
        activity.loadComments();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadComments();
    }
}
