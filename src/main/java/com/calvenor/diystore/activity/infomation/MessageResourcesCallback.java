/*
 * Replaces the message category list of Infomation with the categories from the server reply, by
 * building a new InfomationAdapter and installing it on the list view.
 */
package com.calvenor.diystore.activity.infomation;

import com.calvenor.diystore.client.adapter.InfomationAdapter;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.MessageResourcesResult;

/**
 * 服务器给出的消息分类（图标、标题、未读数）替换本地的四行，未读数显示为角标。
 */
class MessageResourcesCallback implements NetClient.OnNetResult {
	final Infomation activity;

	MessageResourcesCallback(Infomation activity) {
		this.activity = activity;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		activity.messageResources = ((MessageResourcesResult) resultObject).getMessageResources();
		// A null or empty reply keeps the current adapter, although messageResources is still
		// overwritten with that reply.
		if (activity.messageResources != null && activity.messageResources.size() > 0) {
			activity.adapter = new InfomationAdapter(activity.messageResources, activity, 1);
			activity.listView.setAdapter(activity.adapter);
		}
	}

	@Override
	public void onNetResponse() {
	}
}
