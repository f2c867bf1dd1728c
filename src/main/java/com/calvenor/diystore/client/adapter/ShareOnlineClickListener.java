/*
 * Forwards an online product's share click to onShareClick with the bound position. This is the
 * same callback ShareDesignClickListener uses.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

/**
 * 分享已上线的商品；没有设置监听器时不做事。
 */
class ShareOnlineClickListener implements View.OnClickListener {
    final WardrobeAdapter adapter;
    /**
     * Row index captured at bind time.
     */
    final int position;

    ShareOnlineClickListener(WardrobeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onShareClick(position);
        }
    }
}
