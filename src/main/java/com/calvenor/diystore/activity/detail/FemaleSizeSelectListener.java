/*
 * Passes the tapped position to the activity's toggleSize together with femaleAdapter, so the
 * shared toggle logic works on the female size list.
 */
package com.calvenor.diystore.activity.detail;

import com.calvenor.diystore.client.adapter.ProductParamSizeAdapter;

/**
 * A tap on a female size checks it (or clears it when it was checked).
 */
class FemaleSizeSelectListener implements ProductParamSizeAdapter.OnSizeChooseListener {
    final ProductDetailActivity activity;

    FemaleSizeSelectListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChoose(int position) {
        activity.toggleSize(position, activity.femaleAdapter);
    }
}
