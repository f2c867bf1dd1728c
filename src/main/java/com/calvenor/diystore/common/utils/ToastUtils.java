/*
 * Shows short toasts from a context set by init, dropping empty text and repeats of the last
 * message within 3 seconds.
 */
package com.calvenor.diystore.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast工具类
 *
 */
public class ToastUtils {
    private static Context context;
    private static String lastMessage;
    private static long lastShowTime;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void showToast(String message) {
        // Dropped calls keep the old time: "A" at 0 ms is shown, at 2000 ms dropped, and at 3100
        // ms shown again.
        if (TextUtils.isEmpty(message) || 
                (message.equals(lastMessage) 
                        && System.currentTimeMillis() - lastShowTime < 3000)) {
            return ;
        }

        lastMessage = message;
        lastShowTime = System.currentTimeMillis();
        assert context != null;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
