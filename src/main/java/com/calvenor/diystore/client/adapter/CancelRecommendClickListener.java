/*
 * Click handler for a wardrobe row's cancel-recommend button. It passes the position stored at
 * construction to WardrobeAdapter's listener, which is read at click time, so a listener set after
 * binding still receives it.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

/**
 * 取消推荐；没有设置监听器时不做事。
 */
class CancelRecommendClickListener implements View.OnClickListener {
    final WardrobeAdapter adapter;
    final int position;

    CancelRecommendClickListener(WardrobeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCancelRecommendClick(position);
        }
    }
}
