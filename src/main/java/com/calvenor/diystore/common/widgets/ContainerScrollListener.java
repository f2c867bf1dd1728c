package com.calvenor.diystore.common.widgets;

import android.animation.ValueAnimator;

/**
 * Moves the pages of a ScrollViewContainer along with its settle animation.
 */
class ContainerScrollListener implements ValueAnimator.AnimatorUpdateListener {
	final ScrollViewContainer container;

	ContainerScrollListener(ScrollViewContainer container) {
		this.container = container;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		container.setOffset((Integer) animation.getAnimatedValue());
	}
}
