/*
 * Stand-in for the WeChat SDK's BaseResp (modelbase), kept under the shrunk name the code uses
 * (com.c.a.b.d.b): field a = errCode, field b = errStr, method a() = getType().
 */
package com.c.a.b.d;

public abstract class b {

    /** errCode values. */
    public static final int ERR_OK = 0;
    /**
     * Only three codes here, while the SDK also defines ERR_SENT_FAILED, ERR_AUTH_DENIED and
     * ERR_UNSUPPORT.
     */
    public static final int ERR_COMM = -1;
    public static final int ERR_USER_CANCEL = -2;

    /** errCode */
    public int a;
    /** errStr */
    public String b;

    /** getType(): the command type this response answers. */
    public abstract int a();
}
