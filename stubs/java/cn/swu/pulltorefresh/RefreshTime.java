/*
 * Stand-in for the swipe-menu list sample's RefreshTime: keeps the text of the last refresh time
 * in the SharedPreferences file "refresh_time" ("" until one is stored).
 */
package cn.swu.pulltorefresh;

import android.content.Context;

public class RefreshTime {
    private static final String PREFS = "refresh_time";
    private static final String KEY = "set_refresh_time";

    private RefreshTime() {
    }

    public static String getRefreshTime(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }

    public static void setRefreshTime(Context context, String time) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, time).apply();
    }
}
