/*
 * Copies the shop basic info into MyStoresActivity. It fills the name, head image and counters,
 * then keeps the user id, QR code and cover address for later actions, and finally asks for the
 * share text.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.MyShopBasicInfoResult;

/**
 * Fills the shop header from the basic info and keeps what the QR code, preview, edit and share
 * actions need. The share text needs the user id from this reply, so it is asked for here.
 */
class MyShopBasicInfoListener implements NetClient.OnNetResult {

    final MyStoresActivity activity;

    MyShopBasicInfoListener(MyStoresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object result) {
        MyShopBasicInfoResult info = (MyShopBasicInfoResult) result;
        activity.basicInfo = info;

        activity.nickName = info.getNickName();
        activity.usernameView.setText(info.getNickName());
        activity.getFinalBitmap().display(activity.userHead, info.getUserHeadImage());
        activity.likeView.setText(String.valueOf(info.getAttentionTimes()));
        activity.fansView.setText(String.valueOf(info.getFansCount()));

        // The numeric user id from the reply is kept as its decimal string.
        activity.userId = String.valueOf(info.getUserID());
        activity.qrCode = info.getQrCode();
        activity.coverUrl = info.getBackground();

        // 封面：还没有封面图时按回复里的地址加载
        if (activity.shopCover == null) {
            // Skipping this when shopCover is set means a cover that is already loaded is not
            // fetched again on a later reply.
            activity.getFinalBitmap().getBitmapAsyn(activity, activity.coverUrl, new CoverBitmapListener(activity));
        }

        // This call runs last, so nickName and basicInfo are already set when
        // ShareDescriptionListener reads them.
        activity.loadShareDescription();
    }

    @Override
    public void onNetResponse() {

    }

}
