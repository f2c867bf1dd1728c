/*
 * When FinalBitmap finishes loading the full image, this listener shows a saving progress dialog
 * and hands the bitmap to the activity's saveHelper. The save result goes to SaveCompleteListener,
 * which closes that dialog.
 */
package com.calvenor.diystore.activity.design.effect;

import android.graphics.Bitmap;

import com.calvenor.diystore.common.utils.DialogUtils;

import net.tsz.afinal.FinalBitmap;

class BackgroundSaveListener implements FinalBitmap.OnLoadCompleteListener {
    final BackgroundEffectActivity activity;
    BackgroundSaveListener(BackgroundEffectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoaded(Bitmap original) {
        DialogUtils.getInstance().showHorizontalProgress(activity, "正在保存...");
        activity.saveHelper.publish(original, new SaveCompleteListener(this));
    }
}
