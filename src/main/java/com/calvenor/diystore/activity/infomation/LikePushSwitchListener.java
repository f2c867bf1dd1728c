/*
 * Adds nothing to PushSwitchListener; any change saves all five switch states.
 */
package com.calvenor.diystore.activity.infomation;

/**
 * “喜欢”推送开关。
 */
class LikePushSwitchListener extends PushSwitchListener {

	LikePushSwitchListener(InfoSetting activity) {
		super(activity);
	}
}
