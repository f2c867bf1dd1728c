/*
 * Holds bitmaps in a static in-memory map under generated string keys and moves them to PNG files
 * in a temp folder once they are taken. addBitmap stores a bitmap and returns its key. takeBitmap
 * returns the bitmap from memory or disk, drops it from memory and rewrites it to disk on a
 * background thread, so the same key can be taken again. clearCache empties both memory and the
 * folder.
 */
package com.calvenor.diystore.common.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.calvenor.diystore.common.utils.image.ImageUtil;
import com.lidroid.xutils.bitmap.core.BitmapDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BitmapCacheMap {

    private static HashMap<String, Bitmap> bitmapCache;

    public static String addBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        if (bitmapCache == null) {
            bitmapCache = new HashMap<>();
        }
        // Level 3 names the method that called addBitmap, so keys look like
        // caller_bitmapString_millis; on a clash a random fraction is appended until the key is
        // unused.
        String caller = ReflectUtils.getStackMethodName(3);
        String key = caller + "_" + bitmap.toString()
                + "_" + System.currentTimeMillis();
        while (bitmapCache.containsKey(key)) { // 产生新的key
            key += Math.random();
        }
        bitmapCache.put(key, bitmap);

        Log.i("TAG", "缓存图片：加入图片 key=" + key);

        return key;
    }

    private static Bitmap loadBitmap(String key) {
        Bitmap bitmap = null;
        if (bitmapCache != null) {
            bitmap = bitmapCache.get(key);
        }
        if (bitmap == null) { // 从磁盘读取
            // The disk fallback reads <cacheDir>/<key>.png, the same file name that BitmapSaveTask
            // and saveAllToDisk write.
            bitmap = BitmapDecoder.decodeFile(getCacheDir() + "/" + key + ".png");

            Log.i("TAG", "缓存图片：读取磁盘 key=" + key);
        }
        return bitmap;
    }

    /**
     * 取走图片，取出后从内存缓存中移除，并异步存入磁盘
     */
    public static Bitmap takeBitmap(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Bitmap bitmap = loadBitmap(key);

        if (bitmap != null) { // 异步存入磁盘
            BitmapSaveTask saveTask;
            saveTask = new BitmapSaveTask(bitmap, key);
            new Thread(saveTask).start();
        }
        if (bitmapCache != null) {
            // 从内存里删除掉
            bitmapCache.remove(key);
        }
        return bitmap;
    }

    public static void clearCache() {
        if (bitmapCache != null) {
            bitmapCache.clear();
        }
        // 删除文件
        CacheClearTask clearTask;
        clearTask = new CacheClearTask();
        new Thread(clearTask).start();
    }

    public static void saveAllToDisk() {
        if (bitmapCache == null || bitmapCache.size() == 0) {
            return ; // 没有缓存，不需要保存
        }
        // Writes every in-memory bitmap synchronously and keeps the entries in the map, unlike
        // takeBitmap.
        Iterator entries = bitmapCache.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            String key = (String) entry.getKey();
            Bitmap value = (Bitmap) entry.getValue();

            // 存入磁盘，直接同步执行
            ImageUtil.saveBitmap(value, getCacheDir(), key + ".png");

            Log.i("TAG", "缓存图片：存入磁盘2 key=" + key);
        }
    }

    private static String cacheDir;
    static String getCacheDir() {
        // Built once from FileUtils.getRootDir() plus "/temp" and reused by the save and clear
        // tasks.
        if (cacheDir == null) {
            cacheDir = FileUtils.getRootDir() + "/temp";
        }
        return cacheDir;
    }

}
