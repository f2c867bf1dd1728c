/*
 * Adds nothing to PushSwitchListener; any change saves all five switch states.
 */
package com.calvenor.diystore.activity.infomation;

/**
 * “系统通知”推送开关。
 */
class SysPushSwitchListener extends PushSwitchListener {

	SysPushSwitchListener(InfoSetting activity) {
		super(activity);
	}
}
