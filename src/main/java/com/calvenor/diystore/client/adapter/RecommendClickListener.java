/*
 * Forwards a click on an online row's recommend control to onRecommendClick with the bound
 * position, reading WardrobeAdapter's listener at click time.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

/**
 * 推荐已上线的商品；没有设置监听器时不做事。
 */
class RecommendClickListener implements View.OnClickListener {
    final WardrobeAdapter adapter;
    /**
     * Row index captured at bind time.
     */
    final int position;

    RecommendClickListener(WardrobeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onRecommendClick(position);
        }
    }
}
