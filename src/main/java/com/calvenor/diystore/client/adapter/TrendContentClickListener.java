/*
 * Hands the bound topic to ClubTrendListAdapter.openTopic with null as the second argument. The
 * comment-area listener passes "1" instead.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

import com.calvenor.diystore.net.result.DesignForumTopicsResult;

/**
 * 点正文打开话题详情。
 */
class TrendContentClickListener implements View.OnClickListener {
    final ClubTrendListAdapter adapter;
    /**
     * The topic object itself is captured at bind time, not a row index.
     */
    final DesignForumTopicsResult.Topics topic;

    TrendContentClickListener(ClubTrendListAdapter adapter, DesignForumTopicsResult.Topics topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        adapter.openTopic(topic, null);
    }
}
