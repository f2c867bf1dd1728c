/*
 * Receives the wallet query reply and writes it straight into MyWalletActivity's fields: the
 * balance view, the red packet row's detail text, then a redraw of the list adapter. onNetResponse
 * is empty, so nothing is cleared or hidden when the request ends.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.MyWalletResult;

/**
 * Shows the wallet balance and the number of red packets left.
 */
class WalletQueryCallback implements NetClient.OnNetResult {

    final MyWalletActivity activity;

    WalletQueryCallback(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object result) {
        // The cast expects a MyWalletResult; any other reply type throws ClassCastException here.
        MyWalletResult walletResult = (MyWalletResult) result;
        activity.walletCountView.setText(String.valueOf(walletResult.getRemain()));
        activity.redPacketItem.setDetail("你还有" + walletResult.getVoucherCount() + "个红包");
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onNetResponse() {

    }

}
