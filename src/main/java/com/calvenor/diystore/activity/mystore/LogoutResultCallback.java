/*
 * Finishes logout for UserInfoActivity when the logout request ends, using the UserManager it was
 * given.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.net.client.NetClient;

class LogoutResultCallback implements NetClient.OnNetResult {
    final UserInfoActivity activity;
    /**
     * The listener holds userManager only to hand it back to logoutAndFinish.
     */
    final UserManager userManager;

    LogoutResultCallback(UserInfoActivity activity, UserManager userManager) {
        this.activity = activity;
        this.userManager = userManager;
    }

    @Override
    public void onNetSuccess(Object object) {
    }

    @Override
    public void onNetResponse() {
        // Logout runs from onNetResponse. onNetSuccess does nothing, so the reply content is never
        // read.
        activity.logoutAndFinish(userManager);
    }
}
