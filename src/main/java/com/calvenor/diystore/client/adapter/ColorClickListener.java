/*
 * One handler per colour cell of ProductParamAdapter, keeping the position it was built with. The
 * colour listener is read at click time, so a listener set after binding still receives the tap.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

/**
 * Passes the tapped colour's position to the colour listener; nothing happens while none is set.
 */
class ColorClickListener implements View.OnClickListener {
    final ProductParamAdapter adapter;
    final int position;

    ColorClickListener(ProductParamAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.colorListener != null) {
            adapter.colorListener.onColorChoose(position);
        }
    }
}
