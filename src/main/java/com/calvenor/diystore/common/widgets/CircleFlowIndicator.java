package com.calvenor.diystore.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calvenor.diystore.R;

/**
 * This flow indicator draw a circle.
 * @see FlowIndicator
 *
 */
public class CircleFlowIndicator extends View implements FlowIndicator {
	/** Radius of the dots. */
	private int dotSize=4;

	/** Paint to draw the circle. */
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Paint to fill the circle. */
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/** Current scroll position. */
	private int currentPosition = 0;
	
	/** Width of the flow. */
	private int flowWidth = 0;

	
    /**
     * Null until setViewFlow is called. Drawing and measuring then fall back to 3 dots, but
     * onScrolled reads it without a check, so bind before any scroll is reported.
     */
    private ViewFlow viewFlow; 


    /**
     * Creates the indicator from XML attributes.
     * 
     * @param context
     * @param attrs
     */
    public CircleFlowIndicator(Context context, AttributeSet attrs) { 
        super(context, attrs); 
 
        // get the custom attributes 
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator); 
        int fillColor = a.getColor(R.styleable.CircleFlowIndicator_fillColor, Color.WHITE);
        int strokeColor = a.getColor(R.styleable.CircleFlowIndicator_strokeColor, Color.WHITE);
        dotSize = a.getInt(R.styleable.CircleFlowIndicator_dotSize, 4);
        setColors(fillColor, strokeColor);
        
 
    } 

    /**
     * set the color of the paints
     * 
     * @param fillColor
     * @param strokeColor
     */
    private void setColors(int fillColor, int strokeColor) { 
    	strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(strokeColor);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(fillColor);
    } 

	/** {@inheritDoc} */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Draw stroked circles
		int viewCount = 3;
		// viewFlow could be null
		if (viewFlow != null) {
			viewCount = viewFlow.getViewsCount(); 
		}
		for (int iLoop = 0; iLoop < viewCount; iLoop++) { 
			// Dot centers are 3*dotSize apart: one diameter plus a dotSize gap. With dotSize 4,
			// centers sit at 4, 16 and 28 past the left padding.
			canvas.drawCircle(getPaddingLeft() + dotSize + iLoop * (dotSize * 2 + dotSize), getPaddingTop() + dotSize, dotSize, strokePaint);
		}
		// Draw the filled circle according to the current scroll position
		int cx = (flowWidth != 0) ? currentPosition * (dotSize * 2 + dotSize) / flowWidth : 0; 
		canvas.drawCircle(getPaddingLeft() + dotSize + cx, getPaddingTop() + dotSize, dotSize, fillPaint);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onViewSwitched(View view, int position) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		// The width may still be 0 if the flow has not been laid out yet. onScrolled reads it
		// again.
		flowWidth = viewFlow.getWidth();
		invalidate();
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public void onScrolled(int horizontalOffset, int verticalOffset, 
			int oldHorizontalOffset, int oldVerticalOffset) { 
		currentPosition = horizontalOffset; 
		flowWidth = viewFlow.getWidth();
		invalidate();
	}

	/** {@inheritDoc} */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	/**
	 * 
	 * Determines the width of this view
	 * 
	 * @param measureSpec
	 *            A measureSpec packed into an int
	 * 
	 * @return The width of the view, honoring constraints from measureSpec
	 */
	private int measureWidth(int measureSpec) { 
		int result = 0; 
		int specMode = MeasureSpec.getMode(measureSpec); 
		int specSize = MeasureSpec.getSize(measureSpec); 

		if (specMode == MeasureSpec.EXACTLY) { 
			// The parent has determined an exact size for the child. 
			result = specSize; 
		} else {  
			int viewCount = 3;
			// viewFlow could be null
			if (viewFlow != null) {
				viewCount = viewFlow.getViewsCount(); 
			}
			// Content width is n diameters, n-1 gaps and 1 more pixel, matching the spacing in
			// onDraw. For 3 dots of size 4 that is 24 + 8 + 1 = 33 plus padding.
			result = getPaddingLeft() + getPaddingRight() + (viewCount*2*dotSize);
			result += (viewCount - 1) * dotSize + 1;

			if (specMode == MeasureSpec.AT_MOST) { 
				// Respect AT_MOST value if that was what is called for by measureSpec 
				result = Math.min(result, specSize); 
			} 
		} 
		return result; 
	} 

	/** 
	 * Determines the height of this view 
	 *  
	 * @param measureSpec 
	 *            A measureSpec packed into an int 
	 *  
	 * @return The height of the view, honoring constraints from measureSpec 
	 */ 
	private int measureHeight(int measureSpec) { 
		int result = 0; 
		int specMode = MeasureSpec.getMode(measureSpec); 
		int specSize = MeasureSpec.getSize(measureSpec); 
 
		if (specMode == MeasureSpec.EXACTLY) { 
			// We were told how big to be 
			result = specSize; 
		} else {  
			// One diameter plus 1 pixel, so dotSize 4 gives 9 plus padding.
			result = getPaddingTop() + getPaddingBottom() + dotSize*2;
			result += 1;

			if (specMode == MeasureSpec.AT_MOST) { 
				// Respect AT_MOST value if that was what is called for by measureSpec 
				result = Math.min(result, specSize); 
			} 
		} 
		return result; 
	}


	/**
	 * Sets the fill color of the indicator.
	 *
	 */
	public void setFillColor(int color) {
		fillPaint.setColor(color);
		invalidate();
	}

	/**
	 * Sets the stroke color of the indicator.
	 *
	 */
	public void setStrokeColor(int color) {
		strokePaint.setColor(color);
		invalidate();
	}
	
}
