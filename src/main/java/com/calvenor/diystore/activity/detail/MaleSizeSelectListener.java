/*
 * Passes the tapped position to the activity's toggleSize together with maleAdapter, so the shared
 * toggle logic works on the male size list.
 */
package com.calvenor.diystore.activity.detail;

import com.calvenor.diystore.client.adapter.ProductParamSizeAdapter;

/**
 * A tap on a male size checks it (or clears it when it was checked).
 */
class MaleSizeSelectListener implements ProductParamSizeAdapter.OnSizeChooseListener {
    final ProductDetailActivity activity;

    MaleSizeSelectListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChoose(int position) {
        activity.toggleSize(position, activity.maleAdapter);
    }
}
