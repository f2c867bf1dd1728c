/*
 * Click handler for a comment under a forum topic. It calls the outer ClubTrendListAdapter's
 * openTopic with the comment adapter's topics and "1", where ClubTopClickListener passes null.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

/**
 * 点话题下的一条评论，打开该话题的详情，并标明从评论进入。
 */
class ClubCommentClickListener implements View.OnClickListener {
    final ClubTrendListAdapter.ClubCommentListAdapter commentAdapter;

    ClubCommentClickListener(ClubTrendListAdapter.ClubCommentListAdapter commentAdapter) {
        this.commentAdapter = commentAdapter;
    }

    @Override
    public void onClick(View v) {
        commentAdapter.getOuter().openTopic(commentAdapter.topics, "1");
    }
}
