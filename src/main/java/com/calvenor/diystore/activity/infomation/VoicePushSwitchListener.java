/*
 * Adds nothing to PushSwitchListener; any change saves all five switch states.
 */
package com.calvenor.diystore.activity.infomation;

/**
 * “声音”推送开关。
 */
class VoicePushSwitchListener extends PushSwitchListener {

	VoicePushSwitchListener(InfoSetting activity) {
		super(activity);
	}
}
