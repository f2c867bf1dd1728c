/*
 * Connects the comment tab's pull gestures to the fragment. A pull down hands the whole reset to
 * fragment.reload; a pull up calls loadComments to continue from the paging CommentPageCallback
 * left.
 */
package com.calvenor.diystore.activity.detail;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down reloads the comment tab from page 1; pulling up loads the next page.
 */
class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ProductDetailCommentFragment fragment;

    CommentRefreshListener(ProductDetailCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadComments();
    }
}
