/*
 * Runs after ClassifySlideFragment reports a successful product refresh, and puts the price sort
 * of the ClassifyContentView reached through the click listener into state 1.
 */
package com.calvenor.diystore.activity.homepage;

import com.calvenor.diystore.R;

/**
 * 刷新成功后将价格排序状态设为1
 */
class OrderTypeOneListener implements ClassifySlideFragment.OnRefreshProductsSuccessListener {

    final ClassifyContentView.SlideLableOnClickListener listener;

    OrderTypeOneListener(ClassifyContentView.SlideLableOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefreshSuccess() {
        // The icon and orderType are set together so the price sort state stays in step with its
        // image.
        listener.contentView.priceImage.setImageResource(R.drawable.status_one);
        listener.contentView.orderType = 1;
    }

}
