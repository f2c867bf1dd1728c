/*
 * Hides the view given at construction rather than the one clicked, so one click target can close
 * another view.
 */
package com.calvenor.diystore.activity.design;

import android.view.View;

/**
 * Click a view closes view
 *
 */
class HideViewClickListener implements View.OnClickListener {
	
	final DesignMenuActivity activity;
	final View view;
	
	HideViewClickListener(DesignMenuActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		view.setVisibility(View.GONE);
		
	}
}
