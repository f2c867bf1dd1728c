/*
 * Checks InfoSetting's five push switches against SharedPreferences and against the mask that
 * GetSettings.getPushSettings builds from them. A new user is logged in first. Every switch starts
 * on, then clicks turn them off one at a time. After each step, the stored values, the activity's
 * strategy field and a freshly built screen must all agree.
 */
package com.calvenor.diystore.activity.infomation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.widgets.SwitchView;
import com.umeng.message.UmengRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The five push switches, their stored keys and the strategy mask sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class InfoSettingTest {

    /**
     * Built on the application context, so the mask comes only from stored preferences and never
     * from the activity's fields.
     */
    private static String mask() {
        return new GetSettings(RuntimeEnvironment.getApplication()).getPushSettings();
    }

    private static SwitchView switchView(InfoSetting screen, int id) {
        return (SwitchView) screen.findViewById(id);
    }

    @Test
    public void switchesStoreTheirKeysAndSendTheMatchingStrategy() {
        Wait.forServer();
        MessageData.newUser();
        InfoSetting screen = Robolectric.buildActivity(InfoSetting.class).setup().get();
        // Nothing stored: every switch reads on, as the mask and the push receipt read it.
        for (int id : new int[] {R.id.sv_comment_push, R.id.sv_like_push, R.id.sv_att_push, R.id.sv_sys_push, R.id.sv_voice_push}) {
            assertTrue(switchView(screen, id).isOpened());
        }
        // With all five switches on, the mask is 31.
        assertEquals("31", mask());
        // A switch that is on reads back as its own key name.
        assertEquals("VoicePush", SharedPreferencesUtils.getPushSetting("VoicePush"));

        switchView(screen, R.id.sv_comment_push).performClick();
        // Turning one switch off changes only its own key: the like key still reads as on.
        assertEquals("", SharedPreferencesUtils.getString("CommentPush"));
        assertEquals("LikePush", SharedPreferencesUtils.getString("LikePush"));
        assertEquals("30", screen.strategy);
        // The click also records the device's push registration id on the activity.
        assertEquals(UmengRegistrar.getRegistrationId(screen), screen.registrationId);

        switchView(screen, R.id.sv_sys_push).performClick();
        switchView(screen, R.id.sv_voice_push).performClick();
        // Turning system and voice push off as well gives 6, and the stored mask matches the
        // activity's strategy.
        assertEquals("6", screen.strategy);
        assertEquals("6", mask());
        assertEquals("", SharedPreferencesUtils.getPushSetting("VoicePush"));

        // A new screen sets each switch from the stored keys alone.
        InfoSetting again = Robolectric.buildActivity(InfoSetting.class).setup().get();
        assertFalse(switchView(again, R.id.sv_comment_push).isOpened());
        assertTrue(switchView(again, R.id.sv_like_push).isOpened());
        assertTrue(switchView(again, R.id.sv_att_push).isOpened());
        assertFalse(switchView(again, R.id.sv_sys_push).isOpened());
        assertFalse(switchView(again, R.id.sv_voice_push).isOpened());
    }
}
