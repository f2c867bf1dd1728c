/*
 * Turns a side switch into a redraw: switching on selects the non-front side and switching off the
 * front. Each change then redraws the products cached in productsResult.
 */
package com.calvenor.diystore.activity.design;

import com.calvenor.diystore.client.userinterface.OnSwitchChangeListener;

class SwitchChangeListener implements OnSwitchChangeListener {

	final MainDesignActivity activity;

	SwitchChangeListener(MainDesignActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onSwitchOn() {
		activity.valueHandler.setFront(false);
		activity.showProducts(activity.productsResult);
	}

	@Override
	public void onSwitchOff() {
		activity.valueHandler.setFront(true);
		activity.showProducts(activity.productsResult);
	}
}
