/*
 * Thread that shows a fixed toast and keeps the crash handler it was given. It prepares its own
 * Looper first and then loops, because a toast needs a looper on the thread that shows it.
 */
package com.calvenor.diystore.common.utils.crash;

import android.os.Looper;

import com.calvenor.diystore.common.utils.ToastUtils;

class CrashToastThread extends Thread {

    final CrashHandler handler;

    CrashToastThread(CrashHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        ToastUtils.showToast("程序累了，休息一下^_^!");
        Looper.loop();
    }
}
