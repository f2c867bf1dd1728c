/*
 * Forwards a wardrobe design's publish click to onUploadClick with the bound position. It reads
 * WardrobeAdapter's listener when clicked.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

/**
 * 上架衣柜里的设计；没有设置监听器时不做事。
 */
class UploadDesignClickListener implements View.OnClickListener {
    final WardrobeAdapter adapter;
    /**
     * Row index captured at bind time.
     */
    final int position;

    UploadDesignClickListener(WardrobeAdapter adapter, int position) {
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
