/*
 * Stores the share link and description from the reply, along with the nickname and head image
 * already kept by MyStoresActivity, for use by the share action.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.ProductShareDescriptionResult;

/**
 * Keeps the shop's share link and text; the title is the shop owner's nickname and the picture
 * the owner's head image.
 */
class ShareDescriptionListener implements NetClient.OnNetResult {

    final MyStoresActivity activity;

    ShareDescriptionListener(MyStoresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object result) {
        ProductShareDescriptionResult shareResult = (ProductShareDescriptionResult) result;
        activity.shareUrl = shareResult.getShareUrl();
        activity.shareDescription = shareResult.getDescription();
        // nickName is copied when the reply arrives; MyShopBasicInfoListener sets it before it
        // asks for this reply.
        activity.shareNickName = activity.nickName;
        // Without basicInfo, the previous shareImage value stays as it was.
        if (activity.basicInfo != null) {
            activity.shareImage = activity.basicInfo.getUserHeadImage();
        }
    }

    @Override
    public void onNetResponse() {

    }

}
