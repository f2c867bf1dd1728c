/*
 * Handles the frame-info response for a border resource. The first frame in the result is taken
 * and its preview image is fetched asynchronously through FinalBitmap, with
 * FramePreviewBitmapListener finishing the work. The loader keeps the context, callback, resource
 * and key, and the bitmap listener reads them back.
 */
package com.calvenor.diystore.activity.design.material;

import android.content.Context;

import com.calvenor.diystore.activity.design.material.DownloadMaterialManager.DownloadCallBack;
import com.calvenor.diystore.common.app.JdcApplication;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames;
import com.calvenor.diystore.net.result.FramesResult;
import com.calvenor.diystore.net.result.SystemResourcesResult.Resources;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 获取边框信息
 *
 */
final class FramePreviewLoader implements NetClient.OnNetResult {
    final Context context;
    final DownloadCallBack callback;
    /**
     * This is the border resource being downloaded; its id is used as the key when the frame is
     * saved.
     */
    final Resources resource;
    final String resourceKey;

    FramePreviewLoader(Context context, DownloadCallBack callback, Resources resource,
                       String resourceKey) {
        this.context = context;
        this.callback = callback;
        this.resource = resource;
        this.resourceKey = resourceKey;
    }

    /**
     * Nothing happens on a bare response; completion is reported only from the bitmap listener or
     * from the empty-list branch.
     */
    @Override
    public void onNetResponse() {
    }

    @Override
    public void onNetSuccess(Object obj) {
        FramesResult res = (FramesResult) obj;
        List<Frames> frames = res.getFrames();
        // Only the first frame is used. A null or empty list counts as a failure.
        if (frames != null && frames.size() > 0) {
            Frames frame = frames.get(0);
            String previewUrl = frame.getPreviewImageUrl();
            if (previewUrl != null) {
                FinalBitmap fb = FinalBitmap.create(JdcApplication
                        .getAppContext());
                fb.getBitmapAsyn(context, previewUrl,
                        new FramePreviewBitmapListener(this, frame));
            }
        } else {
            if (callback != null) {
                callback.onFail();
            }
        }
    }
}
