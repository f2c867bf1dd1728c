/*
 * Click listener that keeps the SearchStoreAdapter it was built with; SearchStoreAdapter sets one
 * on each shop row's collect button.
 */
package com.calvenor.diystore.client.adapter;

import android.view.View;

class StoreCollectClickListener implements View.OnClickListener {

	final SearchStoreAdapter adapter;
	
	StoreCollectClickListener(SearchStoreAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
	}
}
