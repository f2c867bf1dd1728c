/*
 * Stand-in for jfeinstein10's SlidingMenu (left menu only): a view holding a menu behind a
 * content view. showMenu() slides the content to the right until only the behind offset of it
 * is left on screen, uncovering the menu; showContent() slides it back. The content can also be
 * dragged open from its left edge (TOUCHMODE_MARGIN, 48dp) or not at all (TOUCHMODE_NONE); while
 * the menu shows, dragging the content back or tapping it closes the menu. The menu is darkened
 * by the fade degree while it is not fully open.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends ViewGroup {
    public static final int TOUCHMODE_MARGIN = 0;
    /**
     * TOUCHMODE_FULLSCREEN (1), which the library also defines, is missing here, so any mode other
     * than TOUCHMODE_MARGIN keeps a closed menu from being dragged open.
     */
    public static final int TOUCHMODE_NONE = 2;

    private final FrameLayout mBehind;
    private final FrameLayout mAbove;
    private final Paint mFadePaint = new Paint();
    private final int mTouchSlop;
    private final int mMarginThreshold;
    private int mBehindOffset;
    private int mShadowWidth;
    private float mFadeDegree = 0.33f;
    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    private boolean mMenuShowing;
    private float mOffset;
    private ValueAnimator mAnimator;
    private boolean mDragging;
    private boolean mTouchTracked;
    private float mDownX;
    private float mDownY;
    private float mOffsetAtDown;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMarginThreshold = Math.round(48 * context.getResources().getDisplayMetrics().density);
        mFadePaint.setColor(Color.BLACK);
        mBehind = new FrameLayout(context);
        mAbove = new FrameLayout(context);
        mBehind.setVisibility(INVISIBLE);
        addView(mBehind);
        addView(mAbove);
    }

    public void setMenu(View view) {
        mBehind.removeAllViews();
        mBehind.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        mAbove.removeAllViews();
        mAbove.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Width of the content left showing beside the open menu. */
    public void setBehindOffsetRes(int resID) {
        mBehindOffset = getResources().getDimensionPixelSize(resID);
        requestLayout();
    }

    /** Kept for the shadow drawable, of which none is set here, so no shadow is drawn. */
    public void setShadowWidthRes(int resID) {
        mShadowWidth = getResources().getDimensionPixelSize(resID);
    }

    public void setFadeDegree(float degree) {
        mFadeDegree = degree;
        invalidate();
    }

    public void setTouchModeAbove(int mode) {
        mTouchModeAbove = mode;
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void showMenu() {
        mMenuShowing = true;
        animateTo(behindWidth());
    }

    public void showContent() {
        mMenuShowing = false;
        animateTo(0);
    }

    private int behindWidth() {
        return Math.max(getWidth() - mBehindOffset, 0);
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setOffset(float offset) {
        mOffset = Math.max(0, Math.min(offset, behindWidth()));
        mAbove.setTranslationX(mOffset);
        mBehind.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        mBehind.measure(MeasureSpec.makeMeasureSpec(Math.max(width - mBehindOffset, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        mAbove.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mBehind.layout(0, 0, mBehind.getMeasuredWidth(), mBehind.getMeasuredHeight());
        mAbove.layout(0, 0, mAbove.getMeasuredWidth(), mAbove.getMeasuredHeight());
        if (mAnimator == null || !mAnimator.isRunning()) {
            setOffset(mMenuShowing ? behindWidth() : 0);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        int width = behindWidth();
        if (child == mBehind && mOffset > 0 && width > 0 && mFadeDegree > 0) {
            mFadePaint.setAlpha((int) (mFadeDegree * 255 * (1 - mOffset / width)));
            canvas.drawRect(0, 0, mOffset, getHeight(), mFadePaint);
        }
        return result;
    }

    /** Whether a touch going down at x may move the content. */
    private boolean touchAllowed(float x) {
        if (mMenuShowing) {
            return x >= mOffset;
        }
        return mTouchModeAbove == TOUCHMODE_MARGIN && x <= mMarginThreshold;
    }

    private void down(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mOffsetAtDown = mOffset;
        mDragging = false;
        mTouchTracked = touchAllowed(mDownX);
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        return mTouchTracked && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)
                && (mMenuShowing ? dx < 0 : dx > 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                // while the menu shows, touches on the content are for closing it
                return mMenuShowing && mTouchTracked;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startsDrag(ev)) {
                    mDragging = true;
                }
                return mDragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return mTouchTracked;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startsDrag(ev)) {
                    mDragging = true;
                }
                if (mDragging) {
                    if (mAnimator != null) {
                        mAnimator.cancel();
                    }
                    setOffset(mOffsetAtDown + ev.getX() - mDownX);
                }
                return mTouchTracked;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mOffset > behindWidth() / 2f) {
                        showMenu();
                    } else {
                        showContent();
                    }
                } else if (mMenuShowing && mTouchTracked) {
                    showContent();
                }
                mTouchTracked = false;
                return true;
            default:
                return mTouchTracked;
        }
    }
}
