/*
 * Handles a loaded product detail for ProductDetailActivity. The result is kept on the activity
 * together with the designer ID, nickname and colour list, and a Gson JSON copy goes to shared
 * preferences. Then the text views, avatar, follow and like states, image banner, liked-by avatars
 * and hot comments are filled. The two static show methods are reused by the follow and like
 * callbacks after they change detailInfo, so the buttons track its flags.
 */
package com.calvenor.diystore.activity.detail;

import android.view.View;
import android.widget.RadioGroup;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.ProductDetailInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the product detail: keeps it on the activity, leaves it under "product_detail_param" for
 * the tab fragments, fills the page and opens the first tab.
 */
class DetailInfoCallback implements NetClient.OnNetResult {
    final ProductDetailActivity activity;

    DetailInfoCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object resultObject) {
        ProductDetailInfoResult info = (ProductDetailInfoResult) resultObject;
        activity.detailInfo = info;
        activity.designerId = String.valueOf(info.getOwnerID());
        activity.shareNickName = info.getNickName();
        // The feature, param and comment tabs read the detail from here.
        SharedPreferencesUtils.putString("product_detail_param", new com.google.gson.Gson().toJson(info));
        activity.colorList = info.getColors();
        activity.initQuantities();

        activity.titleTextView.setText(info.getTitle());
        activity.priceTextView.setText("￥" + info.getPrice());
        activity.designerNameTextView.setText(info.getNickName());
        activity.designerDescTextView.setText(info.getDescription());
        activity.getBitmapLoader().display(activity.designerAvatar, info.getHeadImage());
        showFollowState(activity);
        showLikeState(activity);

        // One banner page per product image.
        String[] masters = info.getMasters();
        if (masters != null && masters.length > 0) {
            // Placeholders come first: one default drawable per image builds the indicator's
            // pages, then each page view gets its real image. With 3 images, 3 placeholders are
            // made and views 0 to 2 load masters[0] to masters[2]. A null or empty array leaves
            // the banner as it was.
            List<Integer> resIDs = new ArrayList<Integer>();
            for (int i = 0; i < masters.length; i++) {
                resIDs.add(R.drawable.commodity_default);
            }
            activity.imageIndicator.setupLayoutByDrawable(resIDs);
            activity.imageIndicator.show();
            List<View> viewList = activity.imageIndicator.getViewList();
            // The loop is bounded by both lengths in case the indicator holds a different number
            // of views.
            for (int i = 0; i < viewList.size() && i < masters.length; i++) {
                activity.getBitmapLoader().display(viewList.get(i), masters[i]);
            }
        }

        activity.showLikeUsers(info.getLikeUsers());
        activity.showHotComments();

        // The first detail opens the feature tab; a reload refreshes the comment tab's list.
        RadioGroup footer = (RadioGroup) activity.findViewById(R.id.rg_product_detail);
        // -1 is RadioGroup's value for nothing checked, which marks the first load.
        if (footer.getCheckedRadioButtonId() == -1) {
            footer.check(R.id.detail_footer_feature);
        } else if (activity.commentFragment != null) {
            activity.commentFragment.reload();
        }
    }

    @Override
    public void onNetResponse() {
    }

    /**
     * The follow button tells whether the user follows the designer (isAttention 1).
     */
    static void showFollowState(ProductDetailActivity activity) {
        // Any isAttention other than 0 reads as followed.
        activity.followButton.setText(activity.detailInfo.getIsAttention() == 0 ? "+ 关注" : "已关注");
    }

    /**
     * The like button is shown selected while the user likes the product (isLikedByMe 1).
     */
    static void showLikeState(ProductDetailActivity activity) {
        // Only an isLikedByMe of exactly 1 selects the button.
        activity.findViewById(R.id.ll_detail_like).setSelected(activity.detailInfo.getIsLikedByMe() == 1);
    }
}
