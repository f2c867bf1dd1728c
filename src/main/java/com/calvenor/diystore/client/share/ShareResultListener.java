package com.calvenor.diystore.client.share;

import com.calvenor.diystore.common.utils.ToastUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * 显示分享的结果
 */
class ShareResultListener implements PlatformActionListener {

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		ToastUtils.showToast("分享成功");
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		ToastUtils.showToast("分享失败");
	}

	@Override
	public void onCancel(Platform platform, int action) {
		ToastUtils.showToast("分享已取消");
	}
}
