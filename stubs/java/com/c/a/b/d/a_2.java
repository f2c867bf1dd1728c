/*
 * Stand-in for the WeChat SDK's BaseReq (modelbase), kept under the shrunk name the code uses
 * (com.c.a.b.d.a_2): a request WeChat hands to the app. The stand-in API never receives one, so
 * onReq is never called.
 */
package com.c.a.b.d;

/**
 * Empty here, unlike the WeChat SDK's BaseReq, which carries transaction and openId and declares
 * getType.
 */
public abstract class a_2 {
}
