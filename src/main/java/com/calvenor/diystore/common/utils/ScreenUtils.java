/*
 * Caches display density and screen size in static fields filled by either init method, and
 * measures view positions on screen. The getters return 0 until an init has run, and the latest
 * init call wins.
 */
package com.calvenor.diystore.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public class ScreenUtils {

    private static float density; //像素密度
    private static float xdpi;
    /**
     * Snapshot in pixels taken when init last ran; turning the screen does not update it until
     * init is called again.
     */
    private static int screenWidth; //屏幕宽度
    private static int screenHeight; //屏幕高度

    public static int getScreenX(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[0];
    }

    public static int getScreenY(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[1];
    }

    public static int getOffsetX(View host, View target) {
        // Target minus host in screen pixels: a host at x 100 and a target at 150 gives 50, and
        // the result is negative when the target is left of the host.
        return getScreenX(target) - getScreenX(host);
    }

    public static int getOffsetY(View host, View target) {
        return getScreenY(target) - getScreenY(host);
    }

    public static void init(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        density = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        xdpi = metrics.xdpi;
    }

    /**
     * Screen values from the resources, for screens opened before any activity calls
     * init(Activity) (push messages, links). init(Activity) later overwrites them.
     */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        density = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        xdpi = metrics.xdpi;
    }

    public static float getDensity() {
        return density;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }
}
