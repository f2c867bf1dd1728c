/*
 * Asks ActivityManager for the running app processes and reports whether this app's process, the
 * one named after the package, is not at foreground importance.
 */
package com.calvenor.diystore.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 判断应用是否在后台
 */
public class BackgroundUtils {

    /**
     * 本应用的进程不在前台（或查不到）时返回 true。
     */
    public static boolean isInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // No process list is treated as background.
        if (appProcesses == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process whose name equals the package name counts, so other processes of
            // the app, named with a suffix, are ignored.
            if (appProcess.processName.equals(context.getPackageName())) {
                // Any importance other than IMPORTANCE_FOREGROUND, including visible, counts as
                // background.
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
