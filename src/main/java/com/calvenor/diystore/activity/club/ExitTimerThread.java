/*
 * Clears the bitmap cache first, then waits 500 ms before System.exit(0) ends the process; an
 * interrupt during the wait skips the exit.
 */
package com.calvenor.diystore.activity.club;

import android.app.Activity;

import com.calvenor.diystore.common.utils.BitmapCacheMap;

/**
 * 连按两次返回后退出应用：清掉图片缓存，稍等后结束进程。
 */
class ExitTimerThread extends Thread {
	final Activity activity;

	ExitTimerThread(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			BitmapCacheMap.clearCache();
			Thread.sleep(500L);
			System.exit(0);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
