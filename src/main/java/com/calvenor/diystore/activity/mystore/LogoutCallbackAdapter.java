/*
 * Logout callback for the web view bridge. Its completion hook is empty, so a finished logout
 * triggers no further action from this class.
 */
package com.calvenor.diystore.activity.mystore;

import android.content.Context;

import com.calvenor.diystore.activity.web.WebViewMutual;

class LogoutCallbackAdapter implements WebViewMutual.LogoutCallBack {
    final Context context;

    LogoutCallbackAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void OnFinished() {
    }
}
