/*
 * Posts from the product page's comment box. On success it clears the reply state, so the next
 * post is a plain comment again.
 */
package com.calvenor.diystore.activity.detail;

import android.text.TextUtils;
import android.view.View;

import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;

/**
 * Posts the comment box's text on the product (type "0"), as a reply to replyUserId when one is
 * set. Afterwards the box is cleared and the hot comments and the comment tab are reloaded.
 */
class PostLikeClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    PostLikeClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.likeEditText.getText().toString();
        // Blank or space-only text is stopped here with a toast, and no request is sent.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        // A replyUserId of 0 or less means there is no reply target, and atUserId is sent empty.
        String atUserId = activity.replyUserId > 0 ? String.valueOf(activity.replyUserId) : "";
        RequestManager.addComment(activity.productId, atUserId, content, "", "0", null,
                new NetClient.OnNetResult() {
                    @Override
                    public void onNetSuccess(Object result) {
                        ToastUtils.showToast("评论成功");
                        activity.likeEditText.setText("");
                        activity.likeEditText.setHint("");
                        // Nothing here runs unless onNetSuccess is called, so the text and the
                        // reply target stay as they were until the server accepts the post.
                        activity.replyUserId = 0;
                        activity.replyNickName = null;
                        // The emoji panel, its flag and the keyboard are all closed before
                        // loadDetail refreshes the page.
                        activity.isAddToolShown = false;
                        activity.addToolView.setVisibility(View.GONE);
                        activity.hideInputManager(activity);
                        activity.loadDetail();
                    }

                    @Override
                    public void onNetResponse() {
                    }
                });
    }
}
