/*
 * Runnable that only calls InfoLike.finishRefreshing; it sends no request and holds no state.
 */
package com.calvenor.diystore.activity.infomation;

/**
 * 下拉刷新后稍等片刻收起刷新头（请求已在 onRefresh 里发出）。
 */
class LikeRefreshTask implements Runnable {
	final InfoLike activity;

	LikeRefreshTask(InfoLike activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finishRefreshing();
	}
}
