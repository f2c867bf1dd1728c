/*
 * Takes the user-info reply and writes its nickname into MyStoreActivity's nickname field, showing
 * it in phoneText only when it has text.
 */
package com.calvenor.diystore.activity.mystore;

import android.text.TextUtils;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.UserBasicInfoResult;

class MyStoreNicknameCallback implements NetClient.OnNetResult {

    final MyStoreActivity activity;

    MyStoreNicknameCallback(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object result) {
        UserBasicInfoResult userBasicInfoResult = (UserBasicInfoResult) result;
        activity.nickname = userBasicInfoResult.getNickName();
        // The field is overwritten even with an empty or null nickname, but phoneText is only
        // replaced when there is something to show, so whatever it already displays stays in that
        // case.
        if (!TextUtils.isEmpty(activity.nickname)) { // 从服务器取到的昵称优先显示出来
            activity.phoneText.setText(activity.nickname);
        }
    }

    @Override
    public void onNetResponse() {

    }

}
