/*
 * Runs the register screen's verification-code countdown on the handler's thread. Each message
 * with what == 1 rewrites the hint with the seconds left. When the count reaches zero, it restores
 * the clickable "获取验证码" hint and cancels the shared Timer.
 */
package com.calvenor.diystore.activity.mystore;

import android.os.Handler;
import android.os.Message;

import com.calvenor.diystore.R;

import java.util.Timer;

class CountdownHandler extends Handler
{
    int secondsLeft = 60;
    final RegisterActivity activity;
    final Timer timer;

    CountdownHandler(RegisterActivity activity, Timer timer)
    {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == 1)
        {
            // Post-decrement shows the value before lowering it. From 60 the hint reads 60 down to
            // 02. On the call that writes 01 the count hits 0, so the branch below replaces that
            // text at once.
            activity.verifyCodeInput.setRightHintText(String.format("%02d", secondsLeft--) + "秒后重试");
            if (secondsLeft == 0)
            {
                activity.verifyCodeInput.setRightHintText("获取验证码");
                activity.verifyCodeInput.setRightHintBgColor(activity.getResources().getColor(R.color.red));
                activity.verifyCodeInput.setRightHintOnClickListener(activity);
                timer.cancel();
            }
        }

        super.handleMessage(msg);
    }
}
