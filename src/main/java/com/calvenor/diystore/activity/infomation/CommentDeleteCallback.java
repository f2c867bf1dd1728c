package com.calvenor.diystore.activity.infomation;

import android.view.View;

import com.calvenor.diystore.net.client.NetClient;

/**
 * 服务器已删除：从列表里去掉这一行，列表空了就显示空白提示。
 */
class CommentDeleteCallback implements NetClient.OnNetResult {
	final InfoComment activity;
	final int position;

	CommentDeleteCallback(InfoComment activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		if (activity.commentAdapter.getMessages().size() > position) {
			activity.commentAdapter.getMessages().remove(position);
		}
		activity.commentAdapter.notifyDataSetChanged();
		activity.blankView.setVisibility(activity.commentAdapter.getMessages().isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onNetResponse() {
	}
}
