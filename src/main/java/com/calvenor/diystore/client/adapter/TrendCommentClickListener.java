/*
 * Hands the bound topic to ClubTrendListAdapter.openTopic with "1" as the second argument.
 * TrendContentClickListener passes null there, which marks the difference between the two entry
 * points.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

import com.calvenor.diystore.net.result.DesignForumTopicsResult;

/**
 * 点评论区打开话题详情，并标明从评论进入。
 */
class TrendCommentClickListener implements View.OnClickListener {
    final ClubTrendListAdapter adapter;
    final DesignForumTopicsResult.Topics topic;

    TrendCommentClickListener(ClubTrendListAdapter adapter, DesignForumTopicsResult.Topics topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        adapter.openTopic(topic, "1");
    }
}
