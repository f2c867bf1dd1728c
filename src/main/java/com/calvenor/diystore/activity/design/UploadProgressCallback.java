/*
 * Connects the upload request to the UI: progress fractions go to the shared progress dialog,
 * success is passed to the owning task's listener when one was given, and failure closes the
 * dialog.
 */
package com.calvenor.diystore.activity.design;

import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.client.NetClient;

class UploadProgressCallback implements NetClient.OnFileResult {

	final UploadImagesTask task;

	UploadProgressCallback(UploadImagesTask task) {
		this.task = task;
	}

	@Override
	public void onLoading(float progress) {
		DialogUtils.getInstance().setProgress(progress);
	}

	@Override
	public void onNetSuccess(Object response) {
		// Success leaves the progress dialog open here; UploadCompleteListener dismisses it.
		if (task.listener != null)
			task.listener.onComplete(response);
	}

	@Override
	public void onNetResponse() {
	}

	@Override
	public void onFailure() {
		DialogUtils.getInstance().dismissProgress();
	}
}
