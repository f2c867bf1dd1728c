package com.calvenor.diystore.activity.infomation;

import android.view.View;

import com.calvenor.diystore.net.client.NetClient;

/**
 * 服务器已删除：从列表里去掉这一行，列表空了就显示空白提示。
 */
class LikeDeleteCallback implements NetClient.OnNetResult {
	final InfoLike activity;
	final int position;

	LikeDeleteCallback(InfoLike activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		if (activity.likeAdapter.getLikeMessages().size() > position) {
			activity.likeAdapter.getLikeMessages().remove(position);
		}
		activity.likeAdapter.notifyDataSetChanged();
		activity.blankView.setVisibility(activity.likeAdapter.getLikeMessages().isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onNetResponse() {
	}
}
