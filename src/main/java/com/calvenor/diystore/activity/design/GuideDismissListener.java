/*
 * On any click, hides the guide view passed at construction, which need not be the clicked view,
 * and stores true under the preference key guide_key_MainDesignActivity.
 */
package com.calvenor.diystore.activity.design;

import android.view.View;

import com.calvenor.diystore.common.utils.SharedPreferencesUtils;

/**
 * Dismiss guide image
 *
 */
class GuideDismissListener implements View.OnClickListener {

	final MainDesignActivity activity;
	final View view;

	GuideDismissListener(MainDesignActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.setVisibility(View.GONE);
		SharedPreferencesUtils.putBoolean("guide_key_MainDesignActivity", true);
	}
}
