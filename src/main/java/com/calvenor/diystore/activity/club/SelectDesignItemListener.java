/*
 * Returns the tapped design under the key designs with RESULT_OK, then closes, so the caller gets
 * it in its activity result.
 */
package com.calvenor.diystore.activity.club;

import android.app.Activity;
import android.content.Intent;

import com.calvenor.diystore.client.adapter.SelectDesignListAdapter;

/**
 * 选中一个设计：以 "designs" 返回给发帖页或帖子详情页。
 */
class SelectDesignItemListener implements SelectDesignListAdapter.OnItemClickListener {
	final SelectDesignsActivity activity;

	SelectDesignItemListener(SelectDesignsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		Intent data = new Intent();
		// The design object itself is placed in the intent, so its type must be one that putExtra
		// accepts.
		data.putExtra("designs", activity.designAdapter.getDesigns().get(position));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
