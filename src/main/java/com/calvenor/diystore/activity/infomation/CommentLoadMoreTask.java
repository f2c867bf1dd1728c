/*
 * Asks InfoComment for the page stored in pageIndex, which CommentListCallback set to one past the
 * last page loaded.
 */
package com.calvenor.diystore.activity.infomation;

import com.calvenor.diystore.net.client.NetClient;

/**
 * 上拉加载下一页（不用缓存）。
 */
class CommentLoadMoreTask implements Runnable {
	final InfoComment activity;

	CommentLoadMoreTask(InfoComment activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadComments(NetClient.CacheType.NONE, activity.pageIndex);
	}
}
