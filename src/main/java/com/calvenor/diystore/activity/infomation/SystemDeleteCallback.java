package com.calvenor.diystore.activity.infomation;

import android.view.View;

import com.calvenor.diystore.net.client.NetClient;

/**
 * 服务器已删除：从列表里去掉这一行，列表空了就显示空白提示。
 */
class SystemDeleteCallback implements NetClient.OnNetResult {
	final InfoSystem activity;
	final int position;

	SystemDeleteCallback(InfoSystem activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		if (activity.adapter.getMessages().size() > position) {
			activity.adapter.getMessages().remove(position);
		}
		activity.adapter.notifyDataSetChanged();
		activity.blankLayout.setVisibility(activity.adapter.getMessages().isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onNetResponse() {
	}
}
