/*
 * Stand-in for the WeChat SDK's IWXAPIEventHandler, kept under the shrunk name the code uses
 * (com.c.a.b.g.b): onReq(BaseReq) and onResp(BaseResp).
 */
package com.c.a.b.g;

public interface b {

    void onReq(com.c.a.b.d.a_2 req);

    void onResp(com.c.a.b.d.b resp);
}
