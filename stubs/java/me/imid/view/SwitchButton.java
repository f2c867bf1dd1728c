/*
 * Stand-in for imid's SwitchButton (MovableCheckbox): a CheckBox drawn as a sliding switch, a
 * rounded track (green when checked, grey when not) with a round knob. A tap toggles it; dragging
 * moves the knob and letting go sets the state from the side the knob is on. Checked-state
 * changes reach the OnCheckedChangeListener as with any CompoundButton.
 */
package me.imid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;

public class SwitchButton extends CheckBox {
    private static final int ON_COLOR = 0xFF4CD964;
    private static final int OFF_COLOR = 0xFFD5D5D5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mTouchSlop;
    private boolean mDragging;
    private float mDownX;
    private float mDownPosition;
    /** Knob position while dragging, 0 (unchecked side) to 1 (checked side). */
    private float mDragPosition;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setButtonDrawable((Drawable) null);
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(52 * density), widthMeasureSpec),
                resolveSize(Math.round(30 * density), heightMeasureSpec));
    }

    /**
     * This stub paints the track and knob directly with Paint, while imid's SwitchButton composes
     * them from resource bitmaps through a mask, so the two can look different.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float position = mDragging ? mDragPosition : (isChecked() ? 1f : 0f);
        float w = getWidth();
        float h = getHeight();
        float radius = h / 2f;
        mPaint.setColor(blend(OFF_COLOR, ON_COLOR, position));
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float inset = h / 15f;
        float knobRadius = radius - inset;
        float cx = radius + position * (w - h);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, knobRadius, mPaint);
        if (!isEnabled()) {
            mPaint.setColor(0x80FFFFFF);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float travel = Math.max(getWidth() - getHeight(), 1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownPosition = isChecked() ? 1f : 0f;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    mDragPosition = Math.max(0f, Math.min(1f, mDownPosition + dx / travel));
                    invalidate();
                }
                break;
            // On release this stub sets the checked state at once, while imid's widget first
            // animates the knob to the chosen side.
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    setChecked(mDragPosition >= 0.5f);
                    invalidate();
                } else {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private static int blend(int from, int to, float t) {
        int r = Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t);
        int g = Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t);
        int b = Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t);
        return Color.rgb(r, g, b);
    }
}
