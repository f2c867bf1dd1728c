/*
 * Stand-in for Umeng analytics' MobclickAgent. No statistics service is reachable here, so the
 * page-session calls record nothing and do nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    /** Start of a page session: nothing is recorded. */
    public static void onResume(Context context) {
    }

    /** End of a page session: nothing is recorded. */
    public static void onPause(Context context) {
    }
}
