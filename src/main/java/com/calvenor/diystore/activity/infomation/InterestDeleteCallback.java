/*
 * Removes one interest message from the adapter once the server confirms its deletion.
 */
package com.calvenor.diystore.activity.infomation;

import android.view.View;

import com.calvenor.diystore.net.client.NetClient;

/**
 * 服务器已删除：从列表里去掉这一行，列表空了就显示空白提示。
 */
class InterestDeleteCallback implements NetClient.OnNetResult {
	final InfoInterest activity;
	final Object item;

	InterestDeleteCallback(InfoInterest activity, int position) {
		this.activity = activity;
		// The row is looked up now, not when the reply comes, so rows added or removed in the
		// meantime do not change which message is dropped.
		this.item = activity.interestAdapter.getAttentions().get(position);
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		activity.interestAdapter.getAttentions().remove(item);
		activity.interestAdapter.notifyDataSetChanged();
		activity.blankView.setVisibility(activity.interestAdapter.getAttentions().isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onNetResponse() {
	}
}
