/*
 * Runs a third-party login. login() looks up the ShareSDK platform by name, registers this object
 * as its listener and asks for the user profile. The SDK's result callbacks become Messages for
 * ThirdPartyLoginHandler, and requestServerLogin lets that handler start the server login with the
 * platform's user id and a type code. The reply goes to the callback given at construction.
 * removeAllAccounts clears stored authorisation for QQ, WeChat and Weibo.
 */
package com.calvenor.diystore.activity.mystore;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.calvenor.diystore.common.utils.MathUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;

import java.util.HashMap;

public class ThirdPartyLogin implements PlatformActionListener {

    /**
     * Receives the SDK results as Messages: what 13 with the platform in obj on completion, 11 on
     * error, and 12 on cancel.
     */
    private Handler handler = new ThirdPartyLoginHandler(this);

    /**
     * Passed straight to RequestManager.login, so its onNetSuccess receives the server's login
     * reply.
     */
    NetClient.OnNetResult resultCallback;

    /** 供回调处理器调用，向服务器登录 */
    static void requestServerLogin(ThirdPartyLogin login, Platform platform) {
        login.loginToServer(platform);
    }

    public ThirdPartyLogin(Context context, NetClient.OnNetResult resultCallback) {
        // ShareSDK is initialised on every construction, before login() looks up any platform.
        ShareSDK.initSDK(context);
        this.resultCallback = resultCallback;
    }

    /**
     * @param platform 登陆平台
     */
    public void login(String platform) {
        ToastUtils.showToast("正在后台登录，请稍等...");
        Platform plat = ShareSDK.getPlatform(platform); // 获取用户账号平台
        authorize(plat);
    }

    private void authorize(Platform plat) {
        // When no platform is returned, nothing happens after the toast.
        if (plat != null) {
            plat.setPlatformActionListener(this); // 设置回调
            plat.SSOSetting(false); // true表示不使用SSO授权方式
            plat.showUser(null); // 获取用户资料
        }
    }

    /** 获取用户信息成功的回调 */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        Message msg = handler.obtainMessage();
        msg.what = 13; // 获取成功
        msg.obj = platform;
        handler.sendMessage(msg);
    }

    /** 获取用户信息失败的回调 */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        handler.sendEmptyMessage(11);
    }

    /** 取消获取用户信息的回调 */
    @Override
    public void onCancel(Platform platform, int i) {
        handler.sendEmptyMessage(12);
    }

    private void loginToServer(Platform plat) {
        // The platform's stored user id becomes the openid sent to the server.
        String openid = plat.getDb().getUserId();
        String nickname = MathUtils.md5("");
        // The type code defaults to "2", so a platform not matched below is sent as "2".
        String thirdType = "2";
        if (plat.getName().equals(QQ.NAME)) {
            thirdType = "2"; // QQ
        } else if (plat.getName().equals(Wechat.NAME)) {
            thirdType = "3"; // 微信
        } else if (plat.getName().equals(SinaWeibo.NAME)) {
            thirdType = "4"; // 新浪微博
        }
        RequestManager.login(openid, thirdType, nickname, resultCallback);
    }

    /** 退出登录时清理第三方使用 */
    public static void removeAllAccounts(Context context) {
        ShareSDK.initSDK(context);
        removeAccount(QQ.NAME);
        removeAccount(Wechat.NAME);
        removeAccount(SinaWeibo.NAME);
    }

    private static void removeAccount(String platformName) {
        Platform plat = ShareSDK.getPlatform(platformName);
        // Only platforms holding valid authorisation have their account removed.
        if (plat.isValid()) {
            plat.removeAccount();
        }
    }

}
