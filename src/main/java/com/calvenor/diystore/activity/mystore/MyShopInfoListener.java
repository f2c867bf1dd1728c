/*
 * Keeps the shop counters reply in shopInfo and shows it in the grid through a MyStoreGridAdapter.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.MyShopInfoResult;

/**
 * Keeps the shop counters and shows them in the grid.
 */
class MyShopInfoListener implements NetClient.OnNetResult {

    final MyStoresActivity activity;

    MyShopInfoListener(MyStoresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object result) {
        activity.shopInfo = (MyShopInfoResult) result;
        // A new adapter is built for every reply instead of the old one being updated.
        activity.gridView.setAdapter(new MyStoreGridAdapter(activity.shopInfo, activity));
    }

    @Override
    public void onNetResponse() {

    }

}
