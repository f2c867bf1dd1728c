/*
 * Sends the comment screen's text through RequestManager.addComment. On success it resets the
 * input area and restarts paging, so the new comment appears in a freshly loaded list.
 */
package com.calvenor.diystore.activity.detail;

import android.text.TextUtils;
import android.view.View;

import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;

/**
 * Posts the input box's text on the product (type "0"), as a reply to the comment at
 * replyPosition when replyTo is set, then reloads the list from page 1.
 */
class PostClickListener implements View.OnClickListener {
    final ProductDetailCommentActivity activity;

    PostClickListener(ProductDetailCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.inputEdit.getText().toString();
        // Text made only of spaces is refused with a toast, and no request is sent.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        String atUserId = "";
        // The reply target's user id is read from the loaded comments. A replyPosition past the
        // end leaves atUserId empty, so the post goes out as a plain comment.
        if (activity.replyTo != null && activity.replyPosition < activity.commentsAdapter.getComments().size()) {
            atUserId = String.valueOf(activity.commentsAdapter.getComments().get(activity.replyPosition).getUserID());
        }
        RequestManager.addComment(activity.productId, atUserId, content, "", "0", null,
                new NetClient.OnNetResult() {
                    @Override
                    public void onNetSuccess(Object result) {
                        ToastUtils.showToast("评论成功");
                        activity.inputEdit.setText("");
                        activity.inputEdit.setHint("");
                        activity.addToolShown = false;
                        activity.addToolView.setVisibility(View.GONE);
                        activity.hideInputManager(activity);
                        // Both page fields go back to 1 before loadComments, so the reload starts
                        // at the first page instead of appending after the pages already loaded.
                        activity.currentPage = 1;
                        activity.lastPage = 1;
                        activity.loadComments();
                    }

                    @Override
                    public void onNetResponse() {
                    }
                });
    }
}
