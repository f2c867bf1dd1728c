/*
 * Stand-in for ShareSDK's ShareSDK entry point: initSDK(Context) keeps the application context and
 * getPlatform(name) hands out one stand-in Platform per name (QQ, QZone, Wechat, WechatMoments,
 * SinaWeibo); before initSDK, or for an unknown name, getPlatform returns null as the SDK does.
 * See Platform for what the platforms answer.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static Context appContext;
    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

    private ShareSDK() {
    }

    /**
     * Only keeps the application context in this stub; ShareSDK's initSDK also loads the app's
     * platform configuration.
     */
    public static synchronized void initSDK(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Platform getPlatform(Context context, String name) {
        initSDK(context);
        return getPlatform(name);
    }

    public static synchronized Platform getPlatform(String name) {
        if (appContext == null || name == null) {
            return null;
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (name.equals(QQ.NAME)) {
                platform = new QQ(appContext);
            } else if (name.equals(QZone.NAME)) {
                platform = new QZone(appContext);
            } else if (name.equals(Wechat.NAME)) {
                platform = new Wechat(appContext);
            } else if (name.equals(WechatMoments.NAME)) {
                platform = new WechatMoments(appContext);
            } else if (name.equals(SinaWeibo.NAME)) {
                platform = new SinaWeibo(appContext);
            } else {
                // Any name beyond these five gives null here, even one that ShareSDK itself
                // supports.
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }
}
