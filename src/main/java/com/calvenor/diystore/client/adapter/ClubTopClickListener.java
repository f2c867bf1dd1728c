/*
 * Click handler for a topic's view-all-comments link. It opens the topic through
 * ClubTrendListAdapter.openTopic with null as the second argument, while a tap on a single comment
 * passes "1".
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

import com.calvenor.diystore.net.result.DesignForumTopicsResult;

/**
 * 点“查看全部评论”打开话题详情。
 */
class ClubTopClickListener implements View.OnClickListener {
    final ClubTrendListAdapter adapter;
    final DesignForumTopicsResult.Topics topic;

    ClubTopClickListener(ClubTrendListAdapter adapter, DesignForumTopicsResult.Topics topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        adapter.openTopic(topic, null);
    }
}
