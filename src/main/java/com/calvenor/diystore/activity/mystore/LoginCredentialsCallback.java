/*
 * Handles the server reply to an account-and-password login started from LoginActivity. On success
 * it stores the account, password and returned session id in the shared UserManager, broadcasts
 * "action_login" to other screens, and asks RedPackageManager for a voucher strategy when the
 * reply flags a new user. It then closes the activity with RESULT_OK. onNetResponse dismisses the
 * progress dialog held by DialogUtils.
 */
package com.calvenor.diystore.activity.mystore;

import android.app.Activity;
import android.content.Intent;

import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.LoginResult;

class LoginCredentialsCallback implements NetClient.OnNetResult {

    /**
     * Kept so the callback can set the result on LoginActivity and close it once the reply
     * arrives.
     */
    final LoginActivity activity;
    final String account;
    final String password;

    LoginCredentialsCallback(LoginActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onNetSuccess(Object result) {
        LoginResult loginResult = (LoginResult) result;
        UserManager userManager = UserManager.getInstance();
        userManager.setUserName(account);
        userManager.setPassword(password);
        userManager.setSessionId(loginResult.getSessionID());
        activity.sendBroadcast(new Intent("action_login")); // 通知其它界面已登录

        // Only an exact value of 1 triggers the voucher lookup; 0 or any other value skips it.
        if (loginResult.getIsNewUser() == 1) { // 新人礼包
            RedPackageManager.loadVoucherStrategy(activity);
        }

        // The result is set before finish so the caller's onActivityResult receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onNetResponse() {
        DialogUtils.getInstance().dismissProgress();
    }

}
