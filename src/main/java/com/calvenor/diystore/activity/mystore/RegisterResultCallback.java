/*
 * Handles the reply to a registration request sent from RegisterActivity. onNetSuccess fills the
 * UserManager singleton and leaves the screen, while onNetResponse dismisses the progress dialog.
 */
package com.calvenor.diystore.activity.mystore;

import android.app.Activity;
import android.content.Intent;

import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.RegisterResult;

/**
 * On success stores the new account and closes the register screen with RESULT_OK.
 */
class RegisterResultCallback implements NetClient.OnNetResult
{
    final RegisterActivity activity;

    RegisterResultCallback(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object object)
    {
        // The cast assumes this request's success payload is a RegisterResult; any other type
        // throws ClassCastException.
        RegisterResult resultData = (RegisterResult) object;
        UserManager userManager = UserManager.getInstance();
        // Pairs the phone and password the activity captured before sending the request with the
        // session id from the server reply.
        userManager.setUserName(activity.phone);
        userManager.setPassword(activity.password);
        userManager.setSessionId(resultData.getSessionID());
        activity.sendBroadcast(new Intent("action_login")); // 通知其它界面已登录
        RedPackageManager.loadVoucherStrategy(activity);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onNetResponse()
    {
        DialogUtils.getInstance().dismissProgress();
    }
}
