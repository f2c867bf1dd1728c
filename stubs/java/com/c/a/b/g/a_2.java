/*
 * Stand-in for the WeChat SDK's IWXAPI, kept under the shrunk name the code uses
 * (com.c.a.b.g.a_2): a(intent, handler) = handleIntent. This is a billing stand-in with no WeChat
 * client and no payment behind it.
 *
 * handleIntent reads the command type from the Intent extra EXTRA_COMMAND_TYPE
 * ("_wxapi_command_type", int). For TYPE_PAY (5) it calls handler.onResp once with a PayResp whose
 * errCode/errStr are the current pay answer and returns true; any other Intent is not a WeChat
 * callback: nothing is called and it returns false.
 *
 * The pay answer is "unpaid": errCode -1 (ERR_COMM), errStr null, unless a test's own call sets
 * another with the static setPayAnswer(errCode, errStr), e.g. setPayAnswer(0, null) for paid.
 */
package com.c.a.b.g;

import android.content.Context;
import android.content.Intent;

import com.c.a.b.d.PayResp;

/**
 * A concrete class here, while the WeChat SDK's IWXAPI is an interface whose instances come only
 * from the factory.
 */
public class a_2 {

    public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    public static final int TYPE_PAY = PayResp.COMMAND_PAY_BY_WX;

    private static int payErrCode = com.c.a.b.d.b.ERR_COMM;
    private static String payErrStr;

    private final Context context;
    private final String appId;

    a_2(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /** Sets what the next pay callbacks answer (for tests). */
    public static synchronized void setPayAnswer(int errCode, String errStr) {
        payErrCode = errCode;
        payErrStr = errStr;
    }

    /** handleIntent */
    public boolean a(Intent intent, b handler) {
        if (intent == null || handler == null
                || intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != TYPE_PAY) {
            return false;
        }
        PayResp resp;
        synchronized (a_2.class) {
            resp = new PayResp(payErrCode, payErrStr);
        }
        handler.onResp(resp);
        return true;
    }
}
