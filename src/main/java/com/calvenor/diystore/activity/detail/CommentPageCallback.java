/*
 * Does the same merge as the activity's comment list, but for the comment tab fragment. The reply
 * is stored on the fragment and merged into its adapter, and paging is recomputed. The blank hint
 * is set last, from the final list size.
 */
package com.calvenor.diystore.activity.detail;

import android.view.View;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.DetailCommentsResult;

/**
 * Appends one page of comments to the comment tab; page 1 replaces the list. With no comments at
 * all the blank hint shows instead.
 */
class CommentPageCallback implements NetClient.OnNetResult {
    final ProductDetailCommentFragment fragment;
    final int page;
    /**
     * Negative until the first reply for a page after 1. It then keeps the list size from before
     * that page, so a repeated reply replaces the appended rows instead of doubling them.
     */
    int start = -1;

    CommentPageCallback(ProductDetailCommentFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onNetSuccess(Object resultObject) {
        DetailCommentsResult result = (DetailCommentsResult) resultObject;
        fragment.commentsResult = result;
        if (page == 1) {
            fragment.commentsAdapter.getComments().clear();
        } else if (start < 0) {
            start = fragment.commentsAdapter.getComments().size();
        } else {
            int size = fragment.commentsAdapter.getComments().size();
            // Example: 10 rows are shown and page 2 arrives twice with 10 rows. The first call
            // sets start to 10 and leaves 20 rows; the second clears rows 10 to 19 and refills
            // them, still leaving 20.
            fragment.commentsAdapter.getComments().subList(Math.min(start, size), size).clear();
        }
        if (result.getComments() != null) {
            fragment.commentsAdapter.getComments().addAll(result.getComments());
        }
        // The page count is rounded up: 41 rows at 20 a page give 3, and 0 rows give 0.
        fragment.lastPage = (result.getTotalRowCount() + fragment.pageSize - 1) / fragment.pageSize;
        fragment.currentPage = page + 1;
        fragment.commentsAdapter.notifyDataSetChanged();
        // This is checked after the merge, so a page 1 reply with no rows shows the hint.
        fragment.blankLayout.setVisibility(
                fragment.commentsAdapter.getComments().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNetResponse() {
        fragment.commentList.onRefreshComplete();
    }
}
