/*
 * Runs after a follow request for the designer at position succeeds. It sets that designer's
 * isAttention to 1 and redraws RecommendDesignerActivity's list. onNetResponse closes the shared
 * progress dialog.
 */
package com.calvenor.diystore.activity.store;

import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.client.NetClient;

/**
 * Closes the progress dialog and shows the designer at position as followed.
 */
class AttendDesignerCallback implements NetClient.OnNetResult {
	final RecommendDesignerActivity activity;
	final int position;

	AttendDesignerCallback(RecommendDesignerActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		// position indexes the designers in activity.result, so the list must still be the one the
		// tapped row came from.
		activity.result.getDesigners().get(position).setIsAttention(1);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onNetResponse() {
		DialogUtils.getInstance().dismissProgress();
	}
}
