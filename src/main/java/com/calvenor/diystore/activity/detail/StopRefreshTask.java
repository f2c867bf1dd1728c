/*
 * A Runnable so it can be posted; it only calls onRefreshComplete on the comment screen's
 * commentList.
 */
package com.calvenor.diystore.activity.detail;

/**
 * Ends the list's pull state when no request was sent.
 */
class StopRefreshTask implements Runnable {
    final ProductDetailCommentActivity activity;

    StopRefreshTask(ProductDetailCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.commentList.onRefreshComplete();
    }
}
