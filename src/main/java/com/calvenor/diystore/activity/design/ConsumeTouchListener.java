/*
 * Returning true from onTouch marks every event as handled, so the view's own onTouchEvent is
 * skipped and nothing is passed on to parent views.
 */
package com.calvenor.diystore.activity.design;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consume all touch events
 *
 */
class ConsumeTouchListener implements View.OnTouchListener {
	
	final MainDesignActivity activity;
	
	ConsumeTouchListener(MainDesignActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
