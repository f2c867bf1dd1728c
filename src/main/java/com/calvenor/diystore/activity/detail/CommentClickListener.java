/*
 * Handles taps in the full comment list of ProductDetailCommentActivity. A tap on a name or body
 * prepares a reply, and a tap on an avatar opens the writer's shop. Positions index
 * commentsAdapter's list, the same list CommentListCallback fills.
 */
package com.calvenor.diystore.activity.detail;

import android.content.Intent;

import com.calvenor.diystore.activity.store.OtherShopInfoActivity;
import com.calvenor.diystore.client.adapter.CommentsAdapter;
import com.calvenor.diystore.net.result.DetailCommentsResult;

/**
 * A comment's name or body starts a reply to it; its avatar opens the writer's shop.
 */
class CommentClickListener implements CommentsAdapter.OnCommentClickListener {
    final ProductDetailCommentActivity activity;

    CommentClickListener(ProductDetailCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNickNameClick(int position) {
        replyTo(position);
    }

    @Override
    public void onAvatarClick(int position) {
        DetailCommentsResult.Comments comment = activity.commentsAdapter.getComments().get(position);
        Intent intent = new Intent(activity, OtherShopInfoActivity.class);
        intent.putExtra("userID", comment.getUserID());
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        replyTo(position);
    }

    private void replyTo(int position) {
        DetailCommentsResult.Comments comment = activity.commentsAdapter.getComments().get(position);
        activity.replyPosition = position;
        activity.replyTo = comment.getNickName();
        activity.inputEdit.setHint("@" + comment.getNickName());
        activity.inputEdit.requestFocus();
    }
}
