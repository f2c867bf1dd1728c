/*
 * Sends emoji panel events of the product page to likeEditText through the shared helpers in
 * FaceOperateListener, so cursor insertion and whole-emoji deletion work the same as on the
 * comment screen.
 */
package com.calvenor.diystore.activity.detail;

import android.text.SpannableString;

import com.calvenor.diystore.common.emoji.SelectFaceHelper;

/**
 * The emoji panel of the product page writes into its comment box.
 */
class ProductFaceOperateListener implements SelectFaceHelper.OnFaceOprateListener {
    final ProductDetailActivity activity;

    ProductFaceOperateListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteSelected() {
        FaceOperateListener.deleteBeforeCursor(activity.likeEditText);
    }

    @Override
    public void onFaceSelected(SpannableString content) {
        FaceOperateListener.insertAtCursor(activity.likeEditText, content);
    }
}
