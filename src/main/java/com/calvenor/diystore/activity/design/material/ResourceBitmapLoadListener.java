/*
 * Completes a pattern resource download once its image bitmap has loaded. A non-null bitmap
 * reports success, marks the resource as loaded and logs the download under the resource id. A
 * null bitmap only reports failure, and the callback may be null.
 */
package com.calvenor.diystore.activity.design.material;

import android.graphics.Bitmap;

import com.calvenor.diystore.activity.design.material.DownloadMaterialManager.DownloadCallBack;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.request.ResourceType;
import com.calvenor.diystore.net.result.SystemResourcesResult.Resources;

import net.tsz.afinal.FinalBitmap.OnLoadCompleteListener;

/**
 * 资料图片下载回调监听器
 */
final class ResourceBitmapLoadListener implements OnLoadCompleteListener {
    final DownloadCallBack callback;
    final Resources resource;

    ResourceBitmapLoadListener(DownloadCallBack callback, Resources resource) {
        this.callback = callback;
        this.resource = resource;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // Success is reported before the resource is recorded, so a callback that reads the loaded
        // list straight away does not yet find this resource.
        if (bitmap != null) {
            if (callback != null) {
                callback.onSuccess();
            }
            DownloadMaterialManager.addLoadedResource(0, resource);
            RequestManager.addLoaddownResourceLog(ResourceType.PATTERN, resource.getId(), null);
        } else {
            if (callback != null) {
                callback.onFail();
            }
        }
    }
}
