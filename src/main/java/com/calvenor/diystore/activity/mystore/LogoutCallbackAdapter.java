package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.activity.web.WebViewMutual;

class LogoutCallbackAdapter implements WebViewMutual.LogoutCallBack {
    final UserInfoActivity activity;

    LogoutCallbackAdapter(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing; finishing the logout triggers no action here.
     */
    @Override
    public void OnFinished() {
    }
}
