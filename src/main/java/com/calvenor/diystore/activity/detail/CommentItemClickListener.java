/*
 * Handles clicks in the comment tab fragment. A reply tap passes the tapped comment to the hosting
 * activity through fragment.detailActivity.onReplyTo, and an avatar tap opens the writer's shop.
 * Positions index the fragment's commentsAdapter, which CommentPageCallback fills.
 */
package com.calvenor.diystore.activity.detail;

import android.content.Intent;

import com.calvenor.diystore.activity.store.OtherShopInfoActivity;
import com.calvenor.diystore.client.adapter.CommentsAdapter;
import com.calvenor.diystore.net.result.DetailCommentsResult;

/**
 * A comment's name or body starts a reply to it in the product page's comment box; its avatar
 * opens the writer's shop.
 */
class CommentItemClickListener implements CommentsAdapter.OnCommentClickListener {
    final ProductDetailCommentFragment fragment;

    CommentItemClickListener(ProductDetailCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNickNameClick(int position) {
        fragment.detailActivity.onReplyTo(fragment.commentsAdapter.getComments().get(position));
    }

    @Override
    public void onAvatarClick(int position) {
        DetailCommentsResult.Comments comment = fragment.commentsAdapter.getComments().get(position);
        // The intent is built with detailActivity as its context, while the fragment starts it.
        Intent intent = new Intent(fragment.detailActivity, OtherShopInfoActivity.class);
        intent.putExtra("userID", comment.getUserID());
        fragment.startActivity(intent);
    }

    @Override
    public void onItemClick(int position) {
        fragment.detailActivity.onReplyTo(fragment.commentsAdapter.getComments().get(position));
    }
}
