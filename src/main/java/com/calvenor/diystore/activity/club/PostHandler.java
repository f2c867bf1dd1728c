/*
 * Does the UI side of posting on the handler's thread, since PostRunnable only sends codes.
 */
package com.calvenor.diystore.activity.club;

import android.os.Handler;
import android.os.Message;

import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.utils.ToastUtils;

/**
 * 接收发帖线程的结果：0 = 服务器已回复（关掉进度框），1 = 发帖成功（通知论坛页刷新并关闭本页）。
 */
class PostHandler extends Handler {
	final ClubPostActivity activity;

	PostHandler(ClubPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed for both codes, so the dialog closes whenever the server has replied.
		DialogUtils.getInstance().dismissProgress();
		if (msg.what == 1) {
			// Stored before finish, so the flag is already saved when the forum page reads it.
			SharedPreferencesUtils.putBoolean("is_need_refresh", true);
			ToastUtils.showToast("发帖成功");
			activity.finish();
		}
	}
}
