/*
 * Runnable asking InfoSystem for the page held in page, without the cache; SystemListCallback
 * moves that field forward after each reply.
 */
package com.calvenor.diystore.activity.infomation;

import com.calvenor.diystore.net.client.NetClient;

/**
 * 上拉加载下一页（不用缓存）。
 */
class SystemLoadMoreTask implements Runnable {
	final InfoSystem activity;

	SystemLoadMoreTask(InfoSystem activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadMessages(NetClient.CacheType.NONE, activity.page);
	}
}
