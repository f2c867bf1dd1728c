/*
 * Stand-in for Mob SMSSDK (SMS verification codes). No SMS is sent:
 * - getVerificationCode(country, phone) makes a random 4-digit code for that phone, logs it with
 *   android.util.Log (tag "SMSSDK", "SMS to <phone>: <code>"), keeps it, and tells every
 *   registered handler afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE).
 * - submitVerificationCode(country, phone, code) answers afterEvent(EVENT_SUBMIT_VERIFICATION_CODE,
 *   RESULT_COMPLETE, {"country", "phone"}) only when code is the one kept for that country and
 *   phone; otherwise RESULT_ERROR with a Throwable as data.
 * Handlers are called on one background thread, in call order, as the SDK does.
 * For tests: getLastCode(phone) returns the last code made for that phone (null if none).
 */
package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final String TAG = "SMSSDK";

    private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
    /** Codes by phone, and the country each was sent for. */
    private static final Map<String, String> codes = new HashMap<String, String>();
    private static final Map<String, String> countries = new HashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();

    private static final ExecutorService worker = Executors.newSingleThreadExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "SMSSDK");
                    t.setDaemon(true);
                    return t;
                }
            });

    private SMSSDK() {
    }

    /**
     * Empty in this stub: the context, app key and secret are ignored, unlike Mob SMSSDK, which
     * initializes the SDK with them before any code can be requested.
     */
    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    public static void unregisterAllEventHandler() {
        synchronized (handlers) {
            handlers.clear();
        }
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        synchronized (codes) {
            codes.put(phone, code);
            countries.put(phone, country);
        }
        Log.i(TAG, "SMS to " + phone + ": " + code);
        post(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        boolean match;
        synchronized (codes) {
            String kept = codes.get(phone);
            String keptCountry = countries.get(phone);
            match = kept != null && kept.equals(code)
                    && (keptCountry == null ? country == null : keptCountry.equals(country));
        }
        if (match) {
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("country", country);
            data.put("phone", phone);
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            post(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("wrong verification code for " + phone));
        }
    }

    public static String getLastCode(String phone) {
        synchronized (codes) {
            return codes.get(phone);
        }
    }

    private static void post(final int event, final int result, final Object data) {
        final List<EventHandler> targets;
        synchronized (handlers) {
            targets = new ArrayList<EventHandler>(handlers);
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                for (EventHandler h : targets) {
                    h.afterEvent(event, result, data);
                }
            }
        });
    }
}
