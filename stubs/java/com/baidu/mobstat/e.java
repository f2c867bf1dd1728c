/*
 * Stand-in for Baidu Mobile Stat's StatService, kept under the shrunk name the code imports
 * (com.baidu.mobstat.e): a(Context) = onResume, b(Context) = onPause. No statistics service is
 * reachable here, so both record nothing and do nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class e {

    private e() {
    }

    /** onResume: nothing is recorded. */
    public static void a(Context context) {
    }

    /** onPause: nothing is recorded. */
    public static void b(Context context) {
    }
}
