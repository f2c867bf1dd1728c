/*
 * Stand-in for Umeng auto-update's UmengUpdateAgent. There is no update server here: every check
 * answers "no update" (status 1) to the listener set with setUpdateListener, on the main thread,
 * and nothing else happens (no dialog, no download). As in the SDK, update() skips the check when
 * updates are limited to wifi and the device is not on wifi (status 2); forceUpdate() always
 * checks. With no listener set a check ends silently.
 */
package com.umeng.update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static final int STATUS_NO = 1;
    private static final int STATUS_NONE_WIFI = 2;

    private static UmengUpdateListener listener;
    private static boolean updateOnlyWifi = true;

    private UmengUpdateAgent() {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void update(Context context) {
        if (updateOnlyWifi && !isOnWifi(context)) {
            answer(STATUS_NONE_WIFI);
        } else {
            answer(STATUS_NO);
        }
    }

    public static void forceUpdate(Context context) {
        answer(STATUS_NO);
    }

    private static boolean isOnWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected()
                && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static void answer(final int status) {
        final UmengUpdateListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onUpdateReturned(status, null);
            }
        });
    }
}
