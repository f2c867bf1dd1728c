/*
 * Reads the five push-notification preferences and folds them into a decimal bitmask string,
 * returned by getPushSettings.
 */
package com.calvenor.diystore.activity.infomation;

import android.content.Context;
import android.util.Log;

import com.calvenor.diystore.common.utils.SharedPreferencesUtils;

public class GetSettings {
    /**
     * Decimal text of the mask; for example, comment and system on gives 1 + 8 = "9".
     */
    String pushSettings;

    public GetSettings(Context context) {

        // Must run before the getString reads below.
        SharedPreferencesUtils.init(context);

        String CommentPush = SharedPreferencesUtils.getString("CommentPush");
        String LikePush = SharedPreferencesUtils.getString("LikePush");
        String AttPush = SharedPreferencesUtils.getString("AttPush");
        String SysPush = SharedPreferencesUtils.getString("SysPush");
        String VoicePush = SharedPreferencesUtils.getString("VoicePush");

        // bit flags: comment 1, like 2, attention 4, system 8, voice 16; all set (31) when nothing is stored
        if (CommentPush == null) {
            pushSettings="31";
        }else {
            pushSettings= String.valueOf((CommentPush.equals("CommentPush") ? 1 : 0)
                    + (LikePush.equals("LikePush") ? 2 : 0) + (AttPush
                    .equals("AttPush") ? 4 : 0)
                    + (SysPush.equals("SysPush") ? 8 : 0)
                    + (VoicePush.equals("VoicePush") ? 16 : 0));
            Log.d("token", "asdasdascxcxasda111=" + pushSettings);
        }
    }

    public String getPushSettings() {
        return pushSettings;
    }
}
