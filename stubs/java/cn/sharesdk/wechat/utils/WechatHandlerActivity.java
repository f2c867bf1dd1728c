/*
 * Stand-in for ShareSDK's WechatHandlerActivity: the activity WeChat starts to hand a request to
 * the app. There is no WeChat client here; the request is read from the starting Intent's extras,
 * named as the WeChat SDK names them:
 *   EXTRA_COMMAND_TYPE ("_wxapi_command_type", int): COMMAND_GETMESSAGE_FROM_WX (3) calls
 *     onGetMessageFromWXReq, COMMAND_SHOWMESSAGE_FROM_WX (4) calls onShowMessageFromWXReq;
 *     other values or none call nothing;
 *   EXTRA_TITLE ("_wxobject_title"), EXTRA_DESCRIPTION ("_wxobject_description") -> the message;
 *   EXTRA_EXT_INFO ("_wxappextendobject_extInfo"), EXTRA_FILE_PATH ("_wxappextendobject_filePath")
 *     -> a WXAppExtendObject as the message's mediaObject (when either is present).
 * The activity finishes after handling, as the SDK's does.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
    public static final String EXTRA_TITLE = "_wxobject_title";
    public static final String EXTRA_DESCRIPTION = "_wxobject_description";
    public static final String EXTRA_EXT_INFO = "_wxappextendobject_extInfo";
    public static final String EXTRA_FILE_PATH = "_wxappextendobject_filePath";

    public static final int COMMAND_GETMESSAGE_FROM_WX = 3;
    public static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
        finish();
    }

    private void handle(Intent intent) {
        if (intent == null) {
            return;
        }
        int type = intent.getIntExtra(EXTRA_COMMAND_TYPE, 0);
        if (type != COMMAND_GETMESSAGE_FROM_WX && type != COMMAND_SHOWMESSAGE_FROM_WX) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = intent.getStringExtra(EXTRA_TITLE);
        msg.description = intent.getStringExtra(EXTRA_DESCRIPTION);
        String extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
        String filePath = intent.getStringExtra(EXTRA_FILE_PATH);
        if (extInfo != null || filePath != null) {
            msg.mediaObject = new WXAppExtendObject(extInfo, filePath);
        }
        if (type == COMMAND_GETMESSAGE_FROM_WX) {
            onGetMessageFromWXReq(msg);
        } else {
            onShowMessageFromWXReq(msg);
        }
    }

    /** WeChat asks the app for a message to send; nothing by default. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat asks the app to show a message; nothing by default. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
