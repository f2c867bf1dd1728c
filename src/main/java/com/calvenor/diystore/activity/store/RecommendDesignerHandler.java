/*
 * Handler made with the no-argument constructor, so it is bound to the looper of the thread that
 * creates it; it keeps the activity.
 */
package com.calvenor.diystore.activity.store;

import android.os.Handler;

/**
 * The recommended designers' handler on the main thread; no messages are posted to it.
 */
class RecommendDesignerHandler extends Handler {
	final RecommendDesignerActivity activity;

	RecommendDesignerHandler(RecommendDesignerActivity activity) {
		this.activity = activity;
	}
}
