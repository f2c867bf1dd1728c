/*
 * Fills the special-topic header once the topic info arrives. The result and its name are stored
 * on the activity, and the name also becomes the navigation title. The description and cover go
 * into views found inside headerView, and the activity becomes the click handler of the
 * participate photo. The end-of-response hook does nothing.
 */
package com.calvenor.diystore.activity.club;

import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.DesignForumSubjectInfoResult;

/**
 * 专辑信息：标题、封面和介绍填进头部；记下专辑名（发帖时作为话题）后“参与”按钮才可用。
 */
class SubjectInfoCallback implements NetClient.OnNetResult {
	final ClubSpecialTopicActivity activity;

	SubjectInfoCallback(ClubSpecialTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		DesignForumSubjectInfoResult info = (DesignForumSubjectInfoResult) resultObject;
		activity.subjectInfo = info;
		activity.topicName = info.getName();
		activity.navBar.setTitle(info.getName());
		((TextView) activity.headerView.findViewById(R.id.tv_special_topic_description)).setText(info.getDescription());
		activity.getFinalBitmap().display((ImageView) activity.headerView.findViewById(R.id.iv_special_topic_cover),
				info.getCover());
		// The listener is attached only here, after topicName has been set from this result.
		activity.headerView.findViewById(R.id.club_special_photo).setOnClickListener(activity);
	}

	@Override
	public void onNetResponse() {
	}
}
