/*
 * Ties the shared paging logic in TopicsPageCallback to the design-show topic list and its paging
 * fields.
 */
package com.calvenor.diystore.activity.club;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.DesignForumTopicsResult.Topics;

import java.util.List;

/**
 * 标签2“设计秀”的一页。
 */
class DesignShowCallback extends TopicsPageCallback {

	DesignShowCallback(ClubPageActivity activity, int pageIndex) {
		super(activity, pageIndex);
	}

	@Override
	List<Topics> topics() {
		return activity.designShowTopics;
	}

	@Override
	void setPaging(int totalPages, int nextPage) {
		activity.designTotalPages = totalPages;
		activity.designNextPage = nextPage;
		// After the first reply, the cache type for this tab is set to NONE, and later requests
		// use that.
		activity.designCache = NetClient.CacheType.NONE;
	}

	@Override
	int tab() {
		return 2;
	}
}
