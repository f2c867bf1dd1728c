/*
 * Forwards a tap on a size option to ProductParamSizeAdapter's sizeListener.onSizeChoose. The
 * listener is read at click time, so one set after binding still works.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

/**
 * Passes the tapped size's position to the size listener; nothing happens while none is set.
 */
class SizeClickListener implements View.OnClickListener {
    final ProductParamSizeAdapter adapter;
    /**
     * Index of the size cell as bound; it is not checked against the adapter's data here.
     */
    final int position;

    SizeClickListener(ProductParamSizeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.sizeListener != null) {
            adapter.sizeListener.onSizeChoose(position);
        }
    }
}
