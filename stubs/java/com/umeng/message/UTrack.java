/*
 * Stand-in for Umeng Push's UTrack (message tracking). No push server is reachable here, so
 * tracking records nothing and does nothing.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static UTrack instance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    /** Message clicked: nothing is recorded. */
    public void trackMsgClick(UMessage msg) {
    }
}
