/*
 * Handles a successful daily sign-in: it shows the points earned in a toast, switches
 * MyStoreActivity's sign icon to the signed state and records today's date in shared preferences
 * under "added_user_sign_time".
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.AddUserSignResult;

import java.text.SimpleDateFormat;
import java.util.Date;

class SignInResultCallback implements NetClient.OnNetResult {

    final MyStoreActivity activity;

    SignInResultCallback(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object result) {
        AddUserSignResult signResult = (AddUserSignResult) result;
        ToastUtils.showToast("你获得了+" + signResult.getScore() + "积分！");
        activity.updateSignIcon(true);
        // Only the day is stored, in yyyy-MM-dd form with no time part, using the device's default
        // time zone.
        SharedPreferencesUtils.putString("added_user_sign_time",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    @Override
    public void onNetResponse() {

    }

}
