/*
 * Stand-in for Umeng Push's PushAgent. There is no push server here; the agent is only handed out
 * (one per application). Messages reach the app's UmengBaseIntentService subclass through
 * UmengBaseIntentService.deliver(service, messageJson) or an Intent carrying the message JSON
 * under UmengBaseIntentService.EXTRA_MESSAGE (see that file).
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }
}
