/*
 * Keeps the like-user paging on the activity: page is the next page to ask for, and totalPages is
 * the last page worth asking for.
 */
package com.calvenor.diystore.activity.club;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.RecommendDesignersResult;

import java.util.List;

/**
 * 一页参与者。请求时的页号在创建时记下：第1页替换列表（缓存和网络可能各回来一次），之后的页追加；
 * 少于一页的条数说明已到最后一页。
 */
class LikeUserListCallback implements NetClient.OnNetResult {
	final ClubSpecialLikeUserActivity activity;
	final int page;

	LikeUserListCallback(ClubSpecialLikeUserActivity activity) {
		this.activity = activity;
		// Copied now because activity.page moves on once a reply arrives.
		this.page = activity.page;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		List<RecommendDesignersResult.Designers> result = ((RecommendDesignersResult) resultObject).getDesigners();
		List<RecommendDesignersResult.Designers> designers = activity.adapter.getDesigners();
		if (page == 1) {
			designers.clear();
		}
		int count = 0;
		if (result != null) {
			designers.addAll(result);
			count = result.size();
		}
		// Example: with pageSize 20, page 3 returning 20 rows gives totalPages 4, so another page
		// can load; 12 rows gives 3, and scrolling stops loading.
		activity.totalPages = count < activity.pageSize ? page : page + 1;
		activity.page = page + 1;
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onNetResponse() {
		// The spinner stops here, whatever onNetSuccess did.
		activity.listView.onRefreshComplete();
	}
}
