/*
 * Runnable that asks InfoLike for the likes page held in its pageIndex field, skipping the cache;
 * it keeps no state of its own.
 */
package com.calvenor.diystore.activity.infomation;

import com.calvenor.diystore.net.client.NetClient;

/**
 * 上拉加载下一页（不用缓存）。
 */
class LikeLoadMoreTask implements Runnable {
	final InfoLike activity;

	LikeLoadMoreTask(InfoLike activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadLikes(NetClient.CacheType.NONE, activity.pageIndex);
	}
}
