/*
 * Adds nothing to PushSwitchListener; all switch handling comes from there.
 */
package com.calvenor.diystore.activity.infomation;

/**
 * “关注”推送开关。
 */
class AttPushSwitchListener extends PushSwitchListener {

	AttPushSwitchListener(InfoSetting activity) {
		super(activity);
	}
}
