/*
 * Bridges the designer list adapter's follow button to RecommendDesignerActivity.attendDesigner,
 * passing the row position, which must still index the activity's designer list.
 */
package com.calvenor.diystore.activity.store;

import com.calvenor.diystore.client.adapter.RecommendDesignerListAdapter;

/**
 * A row's follow button follows that designer.
 */
class RecommendAttentionListener implements RecommendDesignerListAdapter.OnAttentionListener {
	final RecommendDesignerActivity activity;

	RecommendAttentionListener(RecommendDesignerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAttention(int position) {
		activity.attendDesigner(position);
	}
}
