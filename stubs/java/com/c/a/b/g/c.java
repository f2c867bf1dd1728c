/*
 * Stand-in for the WeChat SDK's WXAPIFactory, kept under the shrunk name the code uses
 * (com.c.a.b.g.c): a(context, appId) = createWXAPI.
 */
package com.c.a.b.g;

import android.content.Context;

public class c {

    private c() {
    }

    public static a_2 a(Context context, String appId) {
        return new a_2(context, appId);
    }
}
