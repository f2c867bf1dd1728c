/*
 * Adds nothing to PushSwitchListener; all switch handling comes from there.
 */
package com.calvenor.diystore.activity.infomation;

/**
 * “评论”推送开关。
 */
class CommentPushSwitchListener extends PushSwitchListener {

	CommentPushSwitchListener(InfoSetting activity) {
		super(activity);
	}
}
