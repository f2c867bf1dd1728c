/*
 * Wipes this app's local data: internal and external cache, databases, shared preferences, the
 * files directory, and both image caches, then shows a success toast. clearAll is the only public
 * entry and calls each step in turn; the directory steps all go through deleteChildren.
 */
package com.calvenor.diystore.common.utils;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import com.calvenor.diystore.common.app.JdcApplication;
import com.calvenor.diystore.common.user.UserManager;

import java.io.File;

import net.tsz.afinal.FinalBitmap;

/**
 * 清除应用数据的类
 *
 */
public class DataCleanManager {

    /**
     * 清除缓存目录
     */
    private static void clearCacheDir(Context context) {
        deleteChildren(context.getCacheDir());
    }

    /**
     * 清除数据库
     */
    private static void clearDatabases(Context context) {
        File dir = new File("/data/data/"
                + context.getPackageName() + "/databases");
        deleteChildren(dir);
    }

    /**
     * 清除配置信息：内存里的配置和登录状态一起清掉，否则下次写配置时旧值又被写回文件
     */
    private static void clearSharedPrefs(Context context) {
        File dir = new File("/data/data/"
                + context.getPackageName() + "/shared_prefs");
        deleteChildren(dir);
        // commit writes synchronously, so the emptied default preferences are on disk before
        // clearAll moves on.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
        UserManager.getInstance().setSessionId("");
    }

    /**
     * 清除文件内容
     */
    private static void clearFilesDir(Context context) {
        deleteChildren(context.getFilesDir());
    }

    /**
     * 清除外部缓存
     */
    private static void clearExternalCache(Context context) {
        // When external storage is not mounted, this step is skipped.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    private static void deleteChildren(File dir) {
        // A null, missing or non-directory path is quietly ignored.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }
        // Only direct children are removed; the directory itself stays in place.
        for (File child : dir.listFiles()) {
            Log.d("CLEAN", "删除：" + child.getPath());
            child.delete();
        }
    }

    /**
     * 清除图片缓存
     */
    private static void clearImageCache() {
        // Uses the application context, not the one passed to clearAll.
        FinalBitmap.create(JdcApplication.getAppContext()).clearCache();
    }

    /**
     * 清除所有缓存
     */
    public static void clearAll(Context context) {
        clearCacheDir(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFilesDir(context);
        clearImageCache();

        // Clears the in-memory bitmap map after the disk caches.
        BitmapCacheMap.clearCache();

        ToastUtils.showToast("清除成功");
    }
}
