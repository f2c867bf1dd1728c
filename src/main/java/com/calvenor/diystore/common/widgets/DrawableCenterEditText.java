/*
 * Draws an EditText's left compound drawable and its text as one block centred horizontally, by
 * shifting the canvas before the normal drawing.
 */
package com.calvenor.diystore.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 可以居中显示文字
 * 
 *
 */
public class DrawableCenterEditText extends EditText {
	public DrawableCenterEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DrawableCenterEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterEditText(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) {
			Drawable drawableLeft = drawables[0];
			if (drawableLeft != null) {
				float textWidth = getPaint().measureText(getText().toString());
				int drawablePadding = getCompoundDrawablePadding();
				float drawableWidth = drawableLeft.getIntrinsicWidth();
				float bodyWidth = textWidth + drawableWidth + drawablePadding;
				// Shifts by half the spare width: a 300-wide view with 100 of text, a 20-wide
				// drawable and padding 10 moves right by (300 - 130) / 2 = 85.
				canvas.translate((getWidth() - bodyWidth) / 2, 0);
			}
		}
		super.onDraw(canvas);
	}
}
