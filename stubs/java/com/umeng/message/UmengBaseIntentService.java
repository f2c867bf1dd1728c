/*
 * Stand-in for Umeng Push's UmengBaseIntentService: the IntentService the app subclasses to receive
 * push messages. A message is the push JSON in the SDK's layout, e.g.
 *   {"msg_id":"...","display_type":"custom","body":{"title":"...","text":"...","ticker":"...",
 *    "custom":"{...app keys...}"}}
 * carried in the Intent as a String extra under EXTRA_MESSAGE ("body"). onHandleIntent passes every
 * Intent with that extra to onMessage(Context, Intent), which the subclass overrides (calling
 * super) and builds a UMessage from the extra.
 *
 * For tests: deliver(service, messageJson) hands one message to a created service synchronously on
 * the calling thread, just as onHandleIntent would.
 */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public class UmengBaseIntentService extends IntentService {

    /** Intent extra holding the message JSON. */
    public static final String EXTRA_MESSAGE = "body";

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.getStringExtra(EXTRA_MESSAGE) != null) {
            onMessage(this, intent);
        }
    }

    /** Called for each message; the SDK's own part records nothing here. */
    protected void onMessage(Context context, Intent intent) {
    }

    /** Delivers one message JSON to the service, as a push arriving would. */
    public static void deliver(UmengBaseIntentService service, String messageJson) {
        Intent intent = new Intent(service, service.getClass());
        intent.putExtra(EXTRA_MESSAGE, messageJson);
        service.onHandleIntent(intent);
    }
}
