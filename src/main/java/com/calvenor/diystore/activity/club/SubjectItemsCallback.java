/*
 * Merges one page of topic posts into activity.itemAdapter and updates the activity's itemPage and
 * totalItemPages. It then switches activity.cacheType to NONE and redraws. onNetResponse stops the
 * grid's refresh animation.
 */
package com.calvenor.diystore.activity.club;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.DesignForumSubjectItemsResult;

import java.util.List;

/**
 * 专辑里的一页帖子：第1页替换列表（缓存和网络可能各回来一次），之后的页追加；
 * 少于一页的条数说明已到最后一页。
 */
class SubjectItemsCallback implements NetClient.OnNetResult {
	final ClubSpecialTopicActivity activity;
	final int page;

	SubjectItemsCallback(ClubSpecialTopicActivity activity, int page) {
		this.activity = activity;
		// The requested page is passed in rather than read from the activity, so a reply applies
		// to that page even if the counters moved meanwhile.
		this.page = page;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		List<DesignForumSubjectItemsResult.Items> result = ((DesignForumSubjectItemsResult) resultObject).getItems();
		List<DesignForumSubjectItemsResult.Items> items = activity.itemAdapter.getItems();
		if (page == 1) {
			items.clear();
		}
		int count = 0;
		if (result != null) {
			items.addAll(result);
			count = result.size();
		}
		// With an itemPageSize of 10, page 2 returning 10 posts gives totalItemPages 3 and
		// itemPage 3. Returning 4 posts gives totalItemPages 2 and still itemPage 3.
		activity.totalItemPages = count < activity.itemPageSize ? page : page + 1;
		activity.itemPage = page + 1;
		// This is set after every successful page, so any later request that reads
		// activity.cacheType sees NONE.
		activity.cacheType = NetClient.CacheType.NONE;
		activity.itemAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNetResponse() {
		activity.gridView.onRefreshComplete();
	}
}
