/*
 * Receives the preview bitmap that FramePreviewLoader requested for one border frame. When a
 * bitmap is loaded, the border resource is recorded as loaded, the frame is saved under the
 * resource id and the download is logged. In both cases the loader's callback is told of success
 * or failure.
 */
package com.calvenor.diystore.activity.design.material;

import android.graphics.Bitmap;

import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.request.ResourceType;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames;

import net.tsz.afinal.FinalBitmap.OnLoadCompleteListener;

/**
 * 边框图片加载回调
 *
 */
class FramePreviewBitmapListener implements OnLoadCompleteListener {
    /**
     * Gives access to the callback, the resource and its key, all shared with the request that
     * started this load.
     */
    final FramePreviewLoader loader;
    final Frames frame;

    FramePreviewBitmapListener(FramePreviewLoader loader, Frames frame) {
        this.loader = loader;
        this.frame = frame;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // Success is reported before the frame is saved. A null bitmap only reports failure. The
        // log uses resourceKey, while saveFrame uses the resource id.
        if (bitmap != null) {
            if (loader.callback != null) {
                loader.callback.onSuccess();
            }
            DownloadMaterialManager.addLoadedResource(ResourceType.BORDER, loader.resource);
            DownloadMaterialManager.saveFrame(frame, loader.resource.getId());
            RequestManager.addLoaddownResourceLog(ResourceType.BORDER, loader.resourceKey, null);
        } else if (loader.callback != null) {
            loader.callback.onFail();
        }
    }
}
