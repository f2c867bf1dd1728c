/*
 * Turns the server's today-signed flag into the sign icon state on MyStoreActivity. Only the value
 * 1 counts as signed; 0 or any other value shows the unsigned icon, so every reply sets the icon
 * one way or the other.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.IsUserTodaySignedResult;

class SignedStatusCallback implements NetClient.OnNetResult {

    final MyStoreActivity activity;

    SignedStatusCallback(MyStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object result) {
        IsUserTodaySignedResult signedResult = (IsUserTodaySignedResult) result;
        if (signedResult.getIsSigned() == 1) {
            activity.updateSignIcon(true);
        } else {
            activity.updateSignIcon(false);
        }
    }

    @Override
    public void onNetResponse() {

    }

}
