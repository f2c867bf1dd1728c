/*
 * Handles verification-code results delivered as messages, with the event in arg1, the result in
 * arg2 and a payload in obj. On success, only event 3 proceeds to activity.register(). On failure,
 * the payload is printed as a Throwable, an error toast is shown and the progress dialog is
 * closed.
 */
package com.calvenor.diystore.activity.mystore;

import android.os.Handler;
import android.os.Message;

import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.ToastUtils;

class VerifyCodeHandler extends Handler
{
    final RegisterActivity activity;

    VerifyCodeHandler(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        int event = msg.arg1;
        int result = msg.arg2;
        Object data = msg.obj;
        // a result of -1 marks success; anything else carries a Throwable
        if (result == -1)
        {
            if (event == 3)
            {
                activity.register();
            }
        }
        else
        {
            ((Throwable) data).printStackTrace();
            ToastUtils.showToast("验证码错误");
            DialogUtils.getInstance().dismissProgress();
        }
    }
}
