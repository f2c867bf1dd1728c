/*
 * Timer task that posts a what == 1 message to the handler on every run. This moves each countdown
 * tick from the Timer's thread to the handler, which updates the UI.
 */
package com.calvenor.diystore.activity.mystore;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask
{
    final RegisterActivity activity;
    final Handler handler;

    CountdownTask(RegisterActivity activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run()
    {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }
}
