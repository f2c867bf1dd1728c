/*
 * Handles a login reply by keeping only the returned session id in UserManager, unlike the
 * credential callback, which also stores account and password. It then broadcasts "action_login",
 * starts the voucher lookup when the new-user flag equals 1, and finishes LoginActivity with
 * RESULT_OK. onNetResponse is empty, so no progress dialog is dismissed here.
 */
package com.calvenor.diystore.activity.mystore;

import android.app.Activity;
import android.content.Intent;

import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.LoginResult;

class LoginSessionCallback implements NetClient.OnNetResult {

    final LoginActivity activity;

    LoginSessionCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object result) {
        LoginResult loginResult = (LoginResult) result;
        UserManager.getInstance().setSessionId(loginResult.getSessionID());
        activity.sendBroadcast(new Intent("action_login")); // 通知其它界面已登录

        if (loginResult.getIsNewUser() == 1) { // 新人礼包
            RedPackageManager.loadVoucherStrategy(activity);
        }

        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onNetResponse() {
    }

}
