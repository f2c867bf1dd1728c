/*
 * Forwards a tap on a photo cell to PhotoViewAdapter's listener.onItemClick with the bound
 * position. The listener is read at click time.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

/**
 * A photo cell: passes its position to the listener.
 */
class PhotoClickListener implements View.OnClickListener {
    final PhotoViewAdapter adapter;
    /**
     * Cell index captured at bind time.
     */
    final int position;

    PhotoClickListener(PhotoViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
