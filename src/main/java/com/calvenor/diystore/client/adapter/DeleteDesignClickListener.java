/*
 * Delete button of a wardrobe row. It passes the position stored at construction to the adapter
 * listener's onDeleteClick, and the listener is read at click time.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

/**
 * 删除衣柜里的设计；没有设置监听器时不做事。
 */
class DeleteDesignClickListener implements View.OnClickListener {
    final WardrobeAdapter adapter;
    final int position;

    DeleteDesignClickListener(WardrobeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onDeleteClick(position);
        }
    }
}
