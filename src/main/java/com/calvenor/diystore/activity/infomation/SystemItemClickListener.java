/*
 * Opens InfoSystemDetail for a tapped notice. The message found in the adapter's list is passed
 * under the extra "system_message", and the activity starts it.
 */
package com.calvenor.diystore.activity.infomation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvenor.diystore.net.result.NoticeMessagesResult;

/**
 * 点一条通知打开通知详情。
 */
class SystemItemClickListener implements AdapterView.OnItemClickListener {
	final InfoSystem activity;

	SystemItemClickListener(InfoSystem activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表有刷新头，位置要减一
		NoticeMessagesResult.Messages message = activity.adapter.getMessages().get(position - 1);
		Intent intent = new Intent(activity, InfoSystemDetail.class);
		intent.putExtra("system_message", message);
		activity.startActivity(intent);
	}
}
