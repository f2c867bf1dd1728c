/*
 * Wraps a font download and passes its progress, success and failure to every callback queued for
 * the same file in DownloadMaterialManager.pendingDownloads, a map from file name to a list of
 * callbacks. For progress and failure, the queue holding the wrapped callback is found by scanning
 * every name; success looks the queue up by the downloaded file's name. On success the font is
 * recorded once, its path is stored and the download is logged. Both success and failure remove
 * the queue afterwards.
 */
package com.calvenor.diystore.activity.design.material;

import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.request.ResourceType;
import com.calvenor.diystore.net.result.SystemResourcesResult.Resources;

import java.io.File;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 资料下载回调
 *
 */
final class ResourceDownloadCallBack extends AjaxCallBack {

    /**
     * The wrapped callback is used to identify which pending queue belongs to this download. It is
     * never called directly, only through that queue.
     */
    final AjaxCallBack callback;
    final String resourceKey;
    final Resources resource;

    ResourceDownloadCallBack(AjaxCallBack callback, Resources resource, String resourceKey) {
        this.callback = callback;
        this.resource = resource;
        this.resourceKey = resourceKey;
    }

    @Override
    public void onSuccess(Object t) {
        onDownloaded((File) t);
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        // 查出当前回调属于哪个文件名的下载，回调列表
        Object[] filenames = DownloadMaterialManager.pendingDownloads.keySet().toArray();
        for (Object name : filenames) {
            if (DownloadMaterialManager.pendingDownloads.containsKey(name)
                    && DownloadMaterialManager.pendingDownloads.get(name).contains(callback)) {
                for (AjaxCallBack cb : DownloadMaterialManager.pendingDownloads.get(name)) {
                    // Each callback is guarded so that one which throws does not stop the others
                    // from being notified.
                    try {
                        cb.onLoading(count, current);
                    } catch (Exception e) {
                    }
                }
                break;
            }
        }
    }

    public void onDownloaded(File file) {
        super.onSuccess(file);
        // The font cache, stored path and log are updated only when addLoadedResource returns
        // true, so repeat downloads do not add duplicates. The font cache is built from the stored
        // list before that list gains this font.
        List<Resources> fonts = TypefaceHolder.getCachedResources();
        if (DownloadMaterialManager.addLoadedResource(ResourceType.FONT, resource)) {
            fonts.add(new LoadedResources(resource)); //加入字体资源缓存
            // TypefaceHolder.loadTypeface reads this entry back using "font_path_" plus the font
            // name.
            SharedPreferencesUtils.putString("font_path_" + resourceKey, file.getPath());
            RequestManager.addLoaddownResourceLog(ResourceType.FONT, resource.getId(), null);
        }
        if (DownloadMaterialManager.pendingDownloads.containsKey(file.getName())) {
            for (AjaxCallBack cb : DownloadMaterialManager.pendingDownloads.get(file.getName())) {
                try {
                    cb.onSuccess(file);
                } catch (Exception e) {
                }
            }
            DownloadMaterialManager.pendingDownloads.remove(file.getName());
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Object[] filenames = DownloadMaterialManager.pendingDownloads.keySet().toArray();
        for (Object name : filenames) {
            if (DownloadMaterialManager.pendingDownloads.containsKey(name)
                    && DownloadMaterialManager.pendingDownloads.get(name).contains(callback)) {
                for (AjaxCallBack cb : DownloadMaterialManager.pendingDownloads.get(name)) {
                    try {
                        cb.onFailure(t, errorNo, strMsg);
                    } catch (Exception e) {
                    }
                }
                DownloadMaterialManager.pendingDownloads.remove(name);
                break;
            }
        }
    }
}
