/*
 * Two-label toggle built from an inflated layout: touching either label slides a thumb view across
 * a background with a translate animation. The thumb's tag records the selected side, and each
 * select call checks it before animating. When an animation ends, the tag decides the label
 * colours and whether the listener hears on or off. The slide distance comes from the measured
 * widths, so animations are built lazily and again on window focus until a width exists.
 */
package com.calvenor.diystore.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.client.userinterface.OnSwitchChangeListener;
import com.calvenor.diystore.common.utils.ScreenUtils;

public class SwitchButton extends RelativeLayout implements View.OnTouchListener, Animation.AnimationListener {
	TextView leftLabel;
	TextView rightLabel;
	View switchBackground;
	View switchThumb;
	Animation toRightAnimation;
	Animation toLeftAnimation;
	OnSwitchChangeListener switchChangeListener;

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.switch_button, this);
		initViews(context, attrs);
	}

	private void initViews(Context context, AttributeSet attrs) {
		leftLabel = (TextView) findViewById(R.id.tv_switch_btn_left);
		rightLabel = (TextView) findViewById(R.id.tv_switch_btn_right);
		switchBackground = findViewById(R.id.iv_switch_bg);
		switchThumb = findViewById(R.id.iv_switch_btn);
		// The tag starts on the left side, so the first selectLeft does nothing and no callback
		// fires until the thumb moves.
		switchThumb.setTag("select_left");

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
		// Only attributes set in XML are visited; styleable index 0 fills the left label and index
		// 1 fills the right label.
		for (int index = 0; index < typedArray.getIndexCount(); index++) {
			int attr = typedArray.getIndex(index);
			switch (attr) {
			case 0:
				leftLabel.setText(typedArray.getString(attr));
				break;
			case 1:
				rightLabel.setText(typedArray.getString(attr));
				break;
			}
		}
		leftLabel.setOnTouchListener(this);
		rightLabel.setOnTouchListener(this);
	}

	/**
	 * Animations are fixed once the views have a width, and their distance is set then. onWindowFocusChanged
	 * also builds them because view widths exist only after layout.
	 */
	private boolean animationsInitialized = false;

	private void initAnimations() {
		if (animationsInitialized == false) {
			// While the background width is still 0, the animations are built with a distance of 0
			// minus the thumb width and offsets, but the flag stays false, so the next call
			// rebuilds them.
			animationsInitialized = switchBackground.getWidth() > 0;
			// The distance is the free track width: for example, a 200 px background, a 60 px
			// thumb and a 10 px offset on each side give 200 - 60 - 20 = 120 px.
			int moveWidth = switchBackground.getWidth() - switchThumb.getWidth()
					- ScreenUtils.getOffsetX(switchBackground, switchThumb) * 2;
			toRightAnimation = new TranslateAnimation(0, moveWidth, 0, 0);
			toRightAnimation.setFillAfter(true);
			toRightAnimation.setDuration(300);
			toRightAnimation.setAnimationListener(this);

			toLeftAnimation = new TranslateAnimation(moveWidth, 0, 0, 0);
			toLeftAnimation.setFillAfter(true);
			toLeftAnimation.setDuration(300);
			toLeftAnimation.setAnimationListener(this);
		}
	}

	public void selectLeft() {
		initAnimations();
		// Selecting the side already shown starts no animation, so repeated touches do not fire
		// the listener again.
		if (switchThumb.getTag() != "select_left") {
			switchThumb.startAnimation(toLeftAnimation);
			switchThumb.setTag("select_left");
		}
	}

	public void selectRight() {
		initAnimations();
		if (switchThumb.getTag() != "select_right") {
			switchThumb.startAnimation(toRightAnimation);
			switchThumb.setTag("select_right");
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.tv_switch_btn_left:
			selectLeft();
			break;
		case R.id.tv_switch_btn_right:
			selectRight();
			break;
		default:
			break;
		}
		// Returning false leaves the touch unconsumed, so each event of a gesture (down, move, up)
		// reaches here; only the first one causes a change, because of the tag check.
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// Focus arrives after layout, so the widths are normally known by then, and the animations
		// get their real distance.
		initAnimations();
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Label colours and listener calls follow the finished slide: moving right reports on, and
		// moving left reports off. The side is read from the tag, as the animations may have been
		// rebuilt since this one started.
		if (switchThumb.getTag() == "select_right") {
			leftLabel.setTextColor(getResources().getColor(R.color.white));
			rightLabel.setTextColor(getResources().getColor(R.color.black));
			if (switchChangeListener != null) {
				switchChangeListener.onSwitchOn();
			}
		} else if (switchThumb.getTag() == "select_left") {
			leftLabel.setTextColor(getResources().getColor(R.color.black));
			rightLabel.setTextColor(getResources().getColor(R.color.white));
			if (switchChangeListener != null) {
				switchChangeListener.onSwitchOff();
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	public void setOnSwitchChange(OnSwitchChangeListener listener) {
		switchChangeListener = listener;
	}
}
