/*
 * Bridges SMS SDK callbacks into RegisterActivity's handler. It packs the event type into arg1,
 * the result into arg2 and the payload into obj, so the handler can act on them in its own thread.
 */
package com.calvenor.diystore.activity.mystore;

import android.os.Message;

import cn.smssdk.EventHandler;

class SmsEventHandler extends EventHandler {

    final RegisterActivity activity;

    SmsEventHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * @param event 事件类型
     * @param result 操作结果
     * @param data 数据
     */
    @Override
    public void afterEvent(int event, int result, Object data) {
        // A new Message is built for each event, and the SDK data object is passed on by
        // reference.
        Message msg = new Message();
        msg.arg1 = event;
        msg.arg2 = result;
        msg.obj = data;
        activity.handler.sendMessage(msg);
    }

}
