/*
 * Applies one reply of the comment list for ProductDetailCommentActivity. It stores the raw
 * result, merges its rows into commentsAdapter, recomputes lastPage and currentPage, and redraws.
 * onNetResponse ends the pull-to-refresh.
 */
package com.calvenor.diystore.activity.detail;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.DetailCommentsResult;

/**
 * Appends one page of comments; page 1 replaces the list. The total gives the last page, e.g. 45
 * comments at 20 a page give 3.
 */
class CommentListCallback implements NetClient.OnNetResult {
    final ProductDetailCommentActivity activity;
    final int page;
    /**
     * Stays -1 until this callback's first reply for a page after 1. It then holds the list size
     * from before that page was added, so a second reply for the same page can replace the rows
     * the first one appended.
     */
    int start = -1;

    CommentListCallback(ProductDetailCommentActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onNetSuccess(Object resultObject) {
        DetailCommentsResult result = (DetailCommentsResult) resultObject;
        activity.commentsResult = result;
        if (page == 1) {
            activity.commentsAdapter.getComments().clear();
        } else if (start < 0) {
            start = activity.commentsAdapter.getComments().size();
        } else {
            int size = activity.commentsAdapter.getComments().size();
            // Example: 20 rows are shown and page 2 arrives. The first reply sets start to 20 and
            // grows the list to 40; a second reply clears rows 20 to 39 and adds them again.
            // Math.min keeps the range valid if the list shrank in between.
            activity.commentsAdapter.getComments().subList(Math.min(start, size), size).clear();
        }
        if (result.getComments() != null) {
            activity.commentsAdapter.getComments().addAll(result.getComments());
        }
        // Ceiling division: 45 rows at 20 a page give 3, and a total of 0 gives lastPage 0.
        activity.lastPage = (result.getTotalRowCount() + activity.pageSize - 1) / activity.pageSize;
        activity.currentPage = page + 1;
        activity.commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetResponse() {
        activity.commentList.onRefreshComplete();
    }
}
