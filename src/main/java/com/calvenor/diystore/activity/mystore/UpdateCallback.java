/*
 * Reacts to an update-check result. Status 1 toasts that the app is already the latest version and
 * status 3 toasts a request timeout. Every other status shows nothing.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.common.utils.ToastUtils;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateCallback implements UmengUpdateListener
{
    final SettingActivity activity;

    UpdateCallback(SettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
        switch (updateStatus) {
        case 1:
            ToastUtils.showToast("已是最新版本");
            break;
        case 3:
            ToastUtils.showToast("请求超时");
            break;
        }
    }
}
