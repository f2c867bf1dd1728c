/*
 * All push switch listeners share this class. On and off both run the same save, so a subclass
 * needs only a constructor.
 */
package com.calvenor.diystore.activity.infomation;

import com.calvenor.diystore.client.userinterface.OnSwitchChangeListener;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;

/**
 * 五个推送开关共用：开关一变就把五个开关的状态都存下（开着存自己的键名，关着存空串，
 * GetSettings 要求五个键一起存在），再算出新的推送掩码发给服务器。
 */
abstract class PushSwitchListener implements OnSwitchChangeListener {
	final InfoSetting activity;

	PushSwitchListener(InfoSetting activity) {
		this.activity = activity;
	}

	@Override
	public void onSwitchOn() {
		save();
	}

	@Override
	public void onSwitchOff() {
		save();
	}

	/**
	 * Order matters here. All five keys are written before GetSettings reads them back to build
	 * strategy, and saveMessageStrategy then sends that strategy.
	 */
	private void save() {
		store("CommentPush", activity.commentSwitch.isOpened());
		store("LikePush", activity.likeSwitch.isOpened());
		store("AttPush", activity.attSwitch.isOpened());
		store("SysPush", activity.sysSwitch.isOpened());
		store("VoicePush", activity.voiceSwitch.isOpened());
		activity.strategy = new GetSettings(activity).getPushSettings();
		activity.saveMessageStrategy();
	}

	/**
	 * For example, an open LikePush switch stores "LikePush" under LikePush, and a closed switch
	 * stores an empty string.
	 */
	private static void store(String key, boolean opened) {
		SharedPreferencesUtils.putString(key, opened ? key : "");
	}
}
