/*
 * Removes one comment message from the adapter once the server confirms its deletion.
 */
package com.calvenor.diystore.activity.infomation;

import android.view.View;

import com.calvenor.diystore.net.client.NetClient;

/**
 * 服务器已删除：从列表里去掉这一行，列表空了就显示空白提示。
 */
class CommentDeleteCallback implements NetClient.OnNetResult {
	final InfoComment activity;
	final Object item;

	CommentDeleteCallback(InfoComment activity, int position) {
		this.activity = activity;
		// The row is looked up now, not when the reply comes, so rows added or removed in the
		// meantime do not change which message is dropped.
		this.item = activity.commentAdapter.getMessages().get(position);
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		activity.commentAdapter.getMessages().remove(item);
		activity.commentAdapter.notifyDataSetChanged();
		activity.blankView.setVisibility(activity.commentAdapter.getMessages().isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onNetResponse() {
	}
}
