/*
 * The screen closes only in onNetSuccess; onNetResponse does nothing, so without a success the
 * report screen stays open.
 */
package com.calvenor.diystore.activity.club;

import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.client.NetClient;

/**
 * 举报已提交：提示后关闭举报框。
 */
class ReportCallback implements NetClient.OnNetResult {
	final ClubRepostActivity activity;

	ReportCallback(ClubRepostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		ToastUtils.showToast("举报成功");
		activity.finish();
	}

	@Override
	public void onNetResponse() {
	}
}
