/*
 * Forwards an offline product's republish click to onUploadClick, the same callback as
 * UploadDesignClickListener. The bound position is passed on.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

/**
 * 重新上架已下线的商品；没有设置监听器时不做事。
 */
class UploadOfflineClickListener implements View.OnClickListener {
    final WardrobeAdapter adapter;
    /**
     * Row index captured at bind time.
     */
    final int position;

    UploadOfflineClickListener(WardrobeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onUploadClick(position);
        }
    }
}
