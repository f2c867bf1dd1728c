/*
 * Stand-in for the WeChat SDK's PayResp (modelpay): the result of a payment, command type 5.
 */
package com.c.a.b.d;

public class PayResp extends b {

    public static final int COMMAND_PAY_BY_WX = 5;

    /**
     * The SDK's PayResp is built empty or from a Bundle and also carries prepayId, returnKey and
     * extData.
     */
    public PayResp(int errCode, String errStr) {
        this.a = errCode;
        this.b = errStr;
    }

    @Override
    public int a() {
        return COMMAND_PAY_BY_WX;
    }
}
