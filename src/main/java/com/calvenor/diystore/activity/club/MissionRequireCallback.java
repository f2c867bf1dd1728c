/*
 * Ties the shared paging logic in TopicsPageCallback to the mission-require topic list and its
 * paging fields.
 */
package com.calvenor.diystore.activity.club;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.DesignForumTopicsResult.Topics;

import java.util.List;

/**
 * 标签1“任务需求”的一页。
 */
class MissionRequireCallback extends TopicsPageCallback {

	MissionRequireCallback(ClubPageActivity activity, int pageIndex) {
		super(activity, pageIndex);
	}

	@Override
	List<Topics> topics() {
		return activity.missionRequireTopics;
	}

	@Override
	void setPaging(int totalPages, int nextPage) {
		activity.missionTotalPages = totalPages;
		activity.missionNextPage = nextPage;
		// After the first reply, the cache type for this tab is set to NONE, and later requests
		// use that.
		activity.missionCache = NetClient.CacheType.NONE;
	}

	@Override
	int tab() {
		return 1;
	}
}
