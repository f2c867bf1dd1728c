/*
 * Finishes the save flow that BackgroundSaveListener starts. It closes the progress dialog and
 * reports RESULT_OK to the caller. It then opens SaveAndShareActivity with the save helper and the
 * uploaded product's id, detail, share and image URLs, and closes the effect screen.
 */
package com.calvenor.diystore.activity.design.effect;

import android.app.Activity;
import android.content.Intent;

import com.calvenor.diystore.activity.design.SaveAndShareActivity;
import com.calvenor.diystore.activity.design.SaveHelper;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.result.UploadDesignProductResult;

class SaveCompleteListener implements SaveHelper.SaveListener {
    final BackgroundSaveListener parentListener;
    SaveCompleteListener(BackgroundSaveListener listener) {
        parentListener = listener;
    }
    @Override
    public void onComplete(Object t) {
        DialogUtils.getInstance().dismissProgress();
        // Expects an UploadDesignProductResult: another type throws ClassCastException, and a null
        // result throws once its getters are called.
        final UploadDesignProductResult result = (UploadDesignProductResult) t;

        parentListener.activity.setResult(Activity.RESULT_OK);
        Intent intent = new Intent(parentListener.activity, SaveAndShareActivity.class);
        intent.putExtra("save_helper", parentListener.activity.saveHelper);
        intent.putExtra("product_id_key", result.getId());
        intent.putExtra("product_url_key", result.getDetailUrl());
        intent.putExtra("product_share_key", result.getShareUrl());
        intent.putExtra("product_img_key", result.getImg());
        parentListener.activity.startActivity(intent);
        parentListener.activity.finish();
    }
}
