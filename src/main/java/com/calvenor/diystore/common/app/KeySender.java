/*
 * Worker thread that sends one key press through Instrumentation.
 */
package com.calvenor.diystore.common.app;

import android.app.Instrumentation;

/**
 * 主题：销售母版定制
 * 描述：负责发送按键事件的类
 */
final class KeySender extends Thread {
	final int keyCode;

	KeySender(int keyCode) {
		this.keyCode = keyCode;
	}

	@Override
	public void run() {
		try {
			Instrumentation inst = new Instrumentation();
			// sendKeyDownUpSync refuses to run on the main thread, hence the worker thread;
			// failures are only printed.
			inst.sendKeyDownUpSync(keyCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
