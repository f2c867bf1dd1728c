/*
 * Handler made with the no-argument constructor, bound to its creating thread's looper; it keeps a
 * ShopListActivity reference.
 */
package com.calvenor.diystore.activity.store;

import android.os.Handler;

/**
 * The shop list's handler on the main thread; no messages are posted to it.
 */
class ShopListHandler extends Handler {
	final ShopListActivity activity;

	ShopListHandler(ShopListActivity activity) {
		this.activity = activity;
	}
}
