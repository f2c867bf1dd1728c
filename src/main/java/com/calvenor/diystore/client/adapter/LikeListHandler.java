/*
 * Handler that calls notifyDataSetChanged on ProductLikeListAdapter for every message, whatever
 * its what or arguments. It runs on the looper of the thread that constructed it.
 */
package com.calvenor.diystore.client.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the like list when a message arrives, for example after a follow state changed off the
 * UI thread.
 */
class LikeListHandler extends Handler {
    final ProductLikeListAdapter adapter;

    LikeListHandler(ProductLikeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        adapter.notifyDataSetChanged();
    }
}
