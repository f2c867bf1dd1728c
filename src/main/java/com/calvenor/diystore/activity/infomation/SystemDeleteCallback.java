/*
 * Removes a deleted system notice from the InfoSystem list once the server confirms, then redraws
 * the list.
 */
package com.calvenor.diystore.activity.infomation;

import android.view.View;

import com.calvenor.diystore.net.client.NetClient;

/**
 * 服务器已删除：从列表里去掉这一行，列表空了就显示空白提示。
 */
class SystemDeleteCallback implements NetClient.OnNetResult {
	final InfoSystem activity;
	final Object item;

	SystemDeleteCallback(InfoSystem activity, int position) {
		this.activity = activity;
		// The message is looked up when this callback is built. On success it is removed by
		// object, not by index, so the right row goes even if rows have shifted before the reply.
		this.item = activity.adapter.getMessages().get(position);
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		activity.adapter.getMessages().remove(item);
		activity.adapter.notifyDataSetChanged();
		activity.blankLayout.setVisibility(activity.adapter.getMessages().isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onNetResponse() {
	}
}
