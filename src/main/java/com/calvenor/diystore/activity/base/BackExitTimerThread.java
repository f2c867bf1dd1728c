/*
 * The thread only sleeps for two seconds, so while it is alive the exit window is open.
 */
package com.calvenor.diystore.activity.base;

import android.app.Activity;

/**
 * The "press back again to exit" window: while this thread is alive, a second back press exits
 * the app (see BaseActivity.onBackKeyDown and BaseFragmentActivity.handleExitKey).
 */
class BackExitTimerThread extends Thread {
	final Activity activity;

	BackExitTimerThread(Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// 2000 ms is the whole window; once run returns, the thread is no longer alive and a
			// back press starts over.
			Thread.sleep(2000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
