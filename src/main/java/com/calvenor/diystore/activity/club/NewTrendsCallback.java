/*
 * Ties the shared paging logic in TopicsPageCallback to the new-trends topic list and its paging
 * fields.
 */
package com.calvenor.diystore.activity.club;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.DesignForumTopicsResult.Topics;

import java.util.List;

/**
 * 标签0“最新动态”的一页。
 */
class NewTrendsCallback extends TopicsPageCallback {

	NewTrendsCallback(ClubPageActivity activity, int pageIndex) {
		super(activity, pageIndex);
	}

	@Override
	List<Topics> topics() {
		return activity.newTrends;
	}

	@Override
	void setPaging(int totalPages, int nextPage) {
		activity.newTrendsTotalPages = totalPages;
		activity.newTrendsNextPage = nextPage;
		// After the first reply, the cache type for this tab is set to NONE, and later requests
		// use that.
		activity.newTrendsCache = NetClient.CacheType.NONE;
	}

	@Override
	int tab() {
		return 0;
	}
}
