/*
 * Deletes the whole bitmap cache folder on a background thread.
 */
package com.calvenor.diystore.common.utils;

import java.io.File;

final class CacheClearTask implements Runnable {
    @Override
    public void run() {
        FileUtils.deleteDir(new File(BitmapCacheMap.getCacheDir()));
    }
}
