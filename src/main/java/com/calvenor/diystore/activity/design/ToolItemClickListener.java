/*
 * Reads an index from the clicked view's tag, stores it as the colour index and redraws the cached
 * products.
 */
package com.calvenor.diystore.activity.design;

import android.view.View;

/**
 * Refresh page with a new tool type
 *
 */
class ToolItemClickListener implements View.OnClickListener {

	final MainDesignActivity activity;

	ToolItemClickListener(MainDesignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tag must hold an Integer: a missing tag fails unboxing with NullPointerException,
		// and any other type fails the cast.
		int toolType = (Integer)v.getTag();
		activity.valueHandler.setColorIndex(toolType);
		activity.showProducts(activity.productsResult);
	}
}
