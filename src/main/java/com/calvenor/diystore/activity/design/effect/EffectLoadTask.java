/*
 * Builds the filter preview thumbnails for the effect list. It center-crops the current
 * collection's image and renders eight filtered copies through the activity's GPUImage, collecting
 * everything in the activity's shared filterPreviews list. After each of the first five previews
 * it hands the list to the adapter and posts an EffectRefreshTask through runOnUiThread. At the
 * end it always posts an EffectFinishTask, even when no image was found.
 */
package com.calvenor.diystore.activity.design.effect;

import android.graphics.Bitmap;

import com.calvenor.diystore.activity.design.type.DrawingImgObject;
import com.calvenor.diystore.activity.design.type.DrawingObject;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.common.utils.image.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

class EffectLoadTask implements Runnable {
    final EditEffectActivity activity;

    EffectLoadTask(EditEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A new list is made on each run. Index 0 holds the cropped source and indexes 1 to 8 hold
        // the filtered previews, so there are 9 items when an image exists.
        activity.filterPreviews = new ArrayList<Object>();

        DrawingImgObject imgObject = (DrawingImgObject) activity.valueHandler
                .currentCollection().findByType(DrawingObject.DrawingType.IMG);
        // With no image object the list stays empty, but it is still handed to the adapter and the
        // finish task is still posted.
        if (imgObject != null) {
            Bitmap bitmap = imgObject.getOriginalBitmap();
            float density = ScreenUtils.getDensity();
            // The crop size is 25 scaled by screen density, e.g. 50 px per side at density 2; this
            // crop is the input for all eight filters.
            Bitmap sourceImg = ImageUtil.centerCropBitmap(bitmap, 25 * density, 25 * density);
            activity.filterPreviews.add(sourceImg);

            // Filter indexes 0 to 7 are passed to FilterHelper.createFilters, one group per
            // preview.
            for (int i = 0; i < 8; i++) {
                List<GPUImageFilter> filters = FilterHelper.createFilters(i, sourceImg);
                GPUImageFilterGroup filterGroup = new GPUImageFilterGroup(filters);
                Bitmap preview = FilterHelper.applyFilter(activity.gpuImage, sourceImg, filterGroup);
                
                activity.filterPreviews.add(preview);

                // refresh the list early for the first few previews
                if (i < 5) {
                    // The adapter receives the same list instance that this loop keeps appending
                    // to, so later previews show up on the final refresh.
                    activity.listAdapter.setItems(activity.filterPreviews);
                    activity.runOnUiThread(new EffectRefreshTask(this));
                }
            }
        }

        activity.listAdapter.setItems(activity.filterPreviews);
        activity.runOnUiThread(new EffectFinishTask(this));
    }
}
