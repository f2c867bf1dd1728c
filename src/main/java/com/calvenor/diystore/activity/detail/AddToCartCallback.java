/*
 * Handles the add-to-cart reply for ProductDetailActivity. On success the parameter dialog is
 * always closed first, then asc decides between opening ShoppingCartActivity and showing a
 * confirmation toast.
 */
package com.calvenor.diystore.activity.detail;

import android.content.Intent;

import com.calvenor.diystore.activity.shoppingcart.ShoppingCartActivity;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.client.NetClient;

/**
 * The chosen sizes are in the cart: the dialog closes, and "buy now" (asc "1") goes on to the
 * cart.
 */
class AddToCartCallback implements NetClient.OnNetResult {
    final ProductDetailActivity activity;
    /**
     * The mode the request was made with; only the exact string "1" opens the cart.
     */
    final String asc;

    AddToCartCallback(ProductDetailActivity activity, String asc) {
        this.activity = activity;
        this.asc = asc;
    }

    @Override
    public void onNetSuccess(Object resultObject) {
        activity.dismissParamDialog();
        // Calling "1".equals(asc) keeps a null asc on the toast path instead of throwing.
        if ("1".equals(asc)) {
            activity.startActivity(new Intent(activity, ShoppingCartActivity.class));
        } else {
            ToastUtils.showToast("已加入购物车");
        }
    }

    @Override
    public void onNetResponse() {
    }
}
