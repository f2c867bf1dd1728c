/*
 * Base activity that writes each lifecycle callback and its constructor to the debug log under the
 * tag Activity, and routes back presses through handleExitKey. The exit behaviour depends on
 * exitStage and on whether exitThread is still alive.
 */
package com.calvenor.diystore.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;

import com.baidu.mobstat.e;
import com.calvenor.diystore.common.utils.ToastUtils;

public class BaseFragmentActivity extends FragmentActivity {

	/**
	 * Selects exit behaviour: 0 leaves the back key to the superclass, 1 consumes it, and 2
	 * requires a second press while exitThread is alive.
	 */
	int exitStage = 0;
	private Thread exitThread;

	protected BaseFragmentActivity() {
		logEvent("new");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		logEvent("onCreate");

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		logEvent("onNewIntent");
	}

	@Override
	protected void onStart() {
		super.onStart();
		logEvent("onStart");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		logEvent("onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		e.a(this);
		logEvent("onResume");

	}

	@Override
	protected void onPause() {
		super.onPause();
		e.b(this);
		logEvent("onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		logEvent("onStop");
	}

	@Override
	protected void onDestroy() {
		logEvent("onDestroy");
		super.onDestroy();
	}

	private void logEvent(String message) {
		Log.d("Activity", "Activity event: " + getClass().getName() + " " + message);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (handleExitKey())
				return true;
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	// Stage 1 swallows the back key; stage 2 needs a second press while the hint thread runs to exit.
	protected boolean handleExitKey() {
		boolean handled = false;
		if (exitStage == 1)
			handled = true;
		else if (exitStage == 2) {
			// A second press within that window starts KillAppThread but leaves handled false, so
			// the key still reaches super.onKeyDown.
			if (exitThread != null && exitThread.isAlive()) {
				KillAppThread watchExitThread = new KillAppThread(this);
				watchExitThread.start();
			} else {
				ToastUtils.showToast("再次点击即退出应用");
				handled = true;
				// A new thread is built on each first press, because a finished Thread cannot be
				// restarted.
				exitThread = new BackExitTimerThread(this);
				exitThread.start();
			}
		}

		return handled;
	}
}
