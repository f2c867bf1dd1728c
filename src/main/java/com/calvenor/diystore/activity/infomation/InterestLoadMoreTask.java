/*
 * Asks InfoInterest for the page stored in pageIndex, which InterestListCallback set to one past
 * the last page loaded.
 */
package com.calvenor.diystore.activity.infomation;

import com.calvenor.diystore.net.client.NetClient;

/**
 * 上拉加载下一页（不用缓存）。
 */
class InterestLoadMoreTask implements Runnable {
	final InfoInterest activity;

	InterestLoadMoreTask(InfoInterest activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadInterests(NetClient.CacheType.NONE, activity.pageIndex);
	}
}
