/*
 * Acts on third-party authorization outcomes delivered as messages. Code 13 carries the authorized
 * Platform in obj and starts the server login; 12 toasts a cancel and 11 toasts a failure. Other
 * codes are ignored.
 */
package com.calvenor.diystore.activity.mystore;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;

import com.calvenor.diystore.common.utils.ToastUtils;

class ThirdPartyLoginHandler extends Handler
{
    final ThirdPartyLogin login;

    ThirdPartyLoginHandler(ThirdPartyLogin login)
    {
        this.login = login;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        switch (msg.what)
        {
            case 13:
            {
                // For code 13, obj must hold a Platform, or this cast throws.
                Platform plat = (Platform) msg.obj;
                ThirdPartyLogin.requestServerLogin(login, plat);
                break;
            }

            case 12:
            {
                ToastUtils.showToast("取消授权");
                break;
            }

            case 11:
            {
                ToastUtils.showToast("授权失败");
                break;
            }
        }
    }
}
