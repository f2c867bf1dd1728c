/*
 * Clears the bitmap cache, waits 500 ms, then ends the process with System.exit(0). An interrupt
 * during the wait skips the exit.
 */
package com.calvenor.diystore.activity.base;

import android.app.Activity;

import com.calvenor.diystore.common.utils.BitmapCacheMap;

class KillAppThread extends Thread{
	final Activity activity;
	
	KillAppThread(Activity activity){
		super();
		this.activity=activity;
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
