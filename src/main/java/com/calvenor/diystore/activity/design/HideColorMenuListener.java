/*
 * Acts only in its end callback, on MainDesignActivity's colorsLayout field; the start and repeat
 * callbacks do nothing.
 */
package com.calvenor.diystore.activity.design;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the color menu once its slide-out animation has finished
 *
 */
class HideColorMenuListener implements Animation.AnimationListener {

	final MainDesignActivity activity;

	HideColorMenuListener(MainDesignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Hiding waits for the end, so the view stays on screen and the slide plays out until the
		// animation completes.
		activity.colorsLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
