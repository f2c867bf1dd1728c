/*
 * Stores the recommended designers reply in RecommendDesignerActivity.result, which
 * AttendDesignerCallback later indexes by position. It then hands the designer list to the adapter
 * and redraws. onNetResponse ends the list's pull-to-refresh.
 */
package com.calvenor.diystore.activity.store;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.RecommendDesignersResult;

/**
 * Shows the recommended designers.
 */
class RecommendDesignersCallback implements NetClient.OnNetResult {
	final RecommendDesignerActivity activity;

	RecommendDesignersCallback(RecommendDesignerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		activity.result = (RecommendDesignersResult) resultObject;
		activity.adapter.setDesigners(activity.result.getDesigners());
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onNetResponse() {
		activity.listView.onRefreshComplete();
	}
}
