/*
 * Reads this app's PackageInfo from PackageManager and exposes its version code and name with
 * fixed fallbacks. It also builds the query tail that pairs the version name with terminal type 3.
 */
package com.calvenor.diystore.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 设备与版本信息
 */
public class DeviceUtils {

    /**
     * Returns null when the package lookup throws NameNotFoundException. Both getters turn that
     * null into their fallback.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 应用的 versionCode，查不到时为 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 应用的 versionName，查不到时为 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A null versionName is also mapped to "", so callers never receive null.
        return (info == null || info.versionName == null) ? "" : info.versionName;
    }

    /**
     * 接在网页地址 "...?v=" 后面的参数：版本名和终端类型（3 = Android，与请求里的 terminalType 相同）
     */
    public static String getDeviceParams(Context context) {
        // With no version name found, the result is "&terminalType=3".
        return getVersionName(context) + "&terminalType=3";
    }
}
