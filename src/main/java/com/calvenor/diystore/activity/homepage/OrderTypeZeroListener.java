/*
 * Counterpart of OrderTypeOneListener: after a successful product refresh, it puts the content
 * view's price sort into state 0 through the same click listener.
 */
package com.calvenor.diystore.activity.homepage;

import com.calvenor.diystore.R;

/**
 * 刷新成功后将价格排序状态设为0
 */
class OrderTypeZeroListener implements ClassifySlideFragment.OnRefreshProductsSuccessListener {

    final ClassifyContentView.SlideLableOnClickListener listener;

    OrderTypeZeroListener(ClassifyContentView.SlideLableOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefreshSuccess() {
        // status_two goes with orderType 0. Both change only after a successful refresh.
        listener.contentView.priceImage.setImageResource(R.drawable.status_two);
        listener.contentView.orderType = 0;
    }

}
