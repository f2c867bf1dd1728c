/*
 * Keeps track of downloaded materials and fetches them. Lists of LoadedResources for each type are
 * stored in shared preferences under a key built from the resource type, and int overloads map tab
 * indexes 0 to 3 to that type. Frame descriptions are stored as Gson JSON for each resource id.
 * Images are served from the FinalBitmap cache or loaded asynchronously, frames come from a
 * RequestManager query, and file downloads go through NetClient into the external cache directory.
 * A static map groups the callbacks for a name that is already downloading. Font deletion removes
 * the file at the saved path and drops the resource from TypefaceHolder's cache.
 */
package com.calvenor.diystore.activity.design.material;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calvenor.diystore.common.app.JdcApplication;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.request.ResourceType;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames;
import com.calvenor.diystore.net.result.SystemResourcesResult.Resources;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxCallBack;

public class DownloadMaterialManager {
    /**
     * Keyed by resource name, which downloadResource holds in a local called id; each list holds
     * callbacks registered for that in-flight download.
     */
    static HashMap<String, List<AjaxCallBack<File>>> pendingDownloads =
            new HashMap<String, List<AjaxCallBack<File>>>();

    /**
     * Callback used by loadImage and downloadFrame; only onSuccess must be overridden, while
     * onFinish and onFail do nothing by default.
     */
    public static abstract class DownloadCallBack {
        public abstract void onSuccess();

        public void onFinish() {}

        public void onFail() {}
    }

    public static List<LoadedResources> getLoadedResources(int type) {
        // A category outside 0 to 3 maps to a null type, and string concatenation then reads the
        // list under loaded_list_key_null.
        return getLoadedResources(typeCodeOf(type));
    }

    public static List<LoadedResources> getLoadedResources(String type) {
        assert (!TextUtils.isEmpty(type));

        List<LoadedResources> savedSet = SharedPreferencesUtils
                .getList("loaded_list_key_" + type);
        // Never returns null: a missing stored list becomes a new empty list that the caller may
        // change and save back.
        if (savedSet == null) {
            savedSet = new ArrayList<LoadedResources>();
        }

        return savedSet;
    }

    public static void saveLoadedResources(int type, List<LoadedResources> savedSet) {
        saveLoadedResources(typeCodeOf(type), savedSet);
    }

    public static void saveLoadedResources(String type, List<LoadedResources> savedSet) {
        SharedPreferencesUtils.putList("loaded_list_key_" + type, savedSet);
    }

    public static void addLoadedResource(int type, Resources resources) {
        addLoadedResource(typeCodeOf(type), resources);
    }

    /**
     * Reads, appends and writes back, so the whole list is rewritten on each add; returns false
     * without saving when the entry is already present.
     */
    public static boolean addLoadedResource(String type, Resources resources) {
        List<LoadedResources> savedSet = getLoadedResources(type);

        // contains compares the stored LoadedResources with the plain Resources argument through
        // equals.
        if (!savedSet.contains(resources)) {
            LoadedResources loaded = new LoadedResources(resources);
            savedSet.add(loaded);
            saveLoadedResources(type, savedSet);

            return true;
        }

        return false;
    }

    /**
     * Maps 0 to pattern, 1 to border, 2 to effect and 3 to font, in the same order
     * DownloadMaterialActivity uses for tabs; any other value yields null.
     */
    private static String typeCodeOf(int category) {
        String type = null;
        if (category == 0) {
            type = ResourceType.PATTERN;
        } else if (category == 1) {
            type = ResourceType.BORDER;
        } else if (category == 2) {
            type = ResourceType.EFFECT;
        } else if (category == 3) {
            type = ResourceType.FONT;
        }

        return type;
    }

    public static void loadImage(Activity activity, final Resources resources,
            DownloadCallBack callback) {
        final String url = resources.getUrl();
        FinalBitmap finalBitmap = FinalBitmap.create(JdcApplication.getAppContext());

        // On a cache hit the callbacks fire at once, before the resource is recorded; on a miss,
        // loading and its callbacks are handed to ResourceBitmapLoadListener.
        if (finalBitmap.getBitmapFromCache(url) != null) {
            if (callback != null) {
                callback.onSuccess();
                callback.onFinish();
            }

            // Recorded under category 0, the pattern type, and logged as a pattern, whatever the
            // resource's own category is.
            addLoadedResource(0, resources);
            RequestManager.addLoaddownResourceLog(ResourceType.PATTERN,
                    resources.getId(), null);
        } else {
            // 下载图片
            finalBitmap.getBitmapAsyn(activity, url, new ResourceBitmapLoadListener(callback,
                    resources));
        }
    }

    public static void downloadFrame(Context context, final Resources resources,
            DownloadCallBack callback) {
        String resourcesId = resources.getId();

        // The loader keeps the context, callback, resource and its id so it can act when the frame
        // query answers.
        FramePreviewLoader framePreviewLoader =
                new FramePreviewLoader(context, callback, resources, resourcesId);
        RequestManager.queryFrame(resourcesId, framePreviewLoader);
    }

    static void saveFrame(Frames frame, String resourcesId) {
        // Stored under frame_item_key_ plus the resource id, the same key that getSavedFrame reads
        // back.
        String frameJson = new com.google.gson.Gson().toJson(frame);
        SharedPreferencesUtils.putString("frame_item_key_" + resourcesId, frameJson);
    }

    public static Frames getSavedFrame(String resourcesId) {
        String frameJson = SharedPreferencesUtils.getString("frame_item_key_" + resourcesId);
        // A missing or empty saved string yields null instead of a Frames object.
        return TextUtils.isEmpty(frameJson) ? null : new com.google.gson.Gson().fromJson(frameJson, Frames.class);
    }

    /**
     * Synchronized on the class to guard pendingDownloads: a second request for a name already
     * downloading only queues its callback and starts nothing new.
     */
    public static synchronized void downloadResource(Resources resources,
            AjaxCallBack<File> callBack) {
        // The name, not the id, serves as both the map key and the file name in the cache
        // directory.
        String id = resources.getName();
        String url = resources.getUrl();

        if (pendingDownloads.containsKey(id)) {
            if (callBack != null) {
                pendingDownloads.get(id).add(callBack);
            }
        } else {
            File cacheDir = JdcApplication.getAppContext().getExternalCacheDir();
            // Drops a name whose canonical path falls outside the cache directory, e.g. ../x; such
            // a request returns without registering or calling back.
            if (!isInsideDir(cacheDir, new File(cacheDir, id))) {
                return;
            }

            List<AjaxCallBack<File>> callBacks = new ArrayList<AjaxCallBack<File>>();
            if (callBack != null) {
                callBacks.add(callBack);
            }
            pendingDownloads.put(id, callBacks);

            // ResourceDownloadCallBack is given only this first caller's callback, while callbacks
            // from later callers are kept in the map list under the same name.
            NetClient.download(url, cacheDir.getPath()
                    + "/" + id, new ResourceDownloadCallBack(callBack, resources, id));
        }
    }

    /**
     * Adds a trailing separator before the prefix test, so a sibling such as cache2 does not count
     * as inside cache; an IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Wraps the net result in a FileDownloadCallBack and takes the synchronized path above.
     */
    public static void downloadResource(Resources resources,
            final NetClient.OnNetResult netResult) {
        downloadResource(resources, new FileDownloadCallBack(netResult));
    }

    public static void deleteDownloaded(final Resources resources) {
        String name = resources.getName();
        // Only font paths are looked up here, keyed by resource name.
        String path = SharedPreferencesUtils.getString("font_path_" + name);
        File file = new File(path);

        // The file is removed only if it exists as a regular file, but the saved path is cleared
        // to empty in either case.
        if (file.exists() && file.isFile()) {
            file.delete();
        }

        SharedPreferencesUtils.putString("font_path_" + name, "");

        // Removal from TypefaceHolder's cached list goes through equals against the resources
        // passed in.
        TypefaceHolder.getCachedResources().remove(resources);
    }

    public static void deleteDownloadedByName(String name) {
        // Finds the resource by name among TypefaceHolder's resources, then deletes it as above.
        Resources resources = TypefaceHolder.findResourceByName(name);
        DownloadMaterialManager.deleteDownloaded(resources);
    }
}
