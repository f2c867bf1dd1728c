/*
 * Shows one Adapter item per page in a horizontal pager that snaps to whole pages. setAdapter and
 * any data change call resetViews, which builds one child per item; onMeasure sizes every child to
 * this view's full size, and onLayout lines them up left to right, so page i starts at scrollX = i
 * * width. onInterceptTouchEvent claims a horizontal drag, onTouchEvent moves scrollX and on
 * release picks a target page, and snapToScreen animates toward it with the Scroller.
 * computeScroll advances that animation and, when it ends, commits nextScreen into currentScreen
 * and notifies the listener and the indicator.
 */
package com.calvenor.diystore.common.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * 横向翻页的视图：每一页占满整个宽度，左右滑动切换，停下时对齐到整页。
 * 页面来自 Adapter；切到新的一页时通知 ViewSwitchListener。
 */
public class ViewFlow extends AdapterView<Adapter> {

	/** 翻到下一页所需的最小滑动速度（像素/秒） */
	private static final int SNAP_VELOCITY = 600;

	/**
	 * 页面切换的回调
	 */
	public interface ViewSwitchListener {
		/**
		 * @param view     切到的页面
		 * @param position 该页在 Adapter 中的位置
		 */
		void onViewSwitched(View view, int position);
	}

	private Adapter adapter;
	/**
	 * Kept so that setAdapter can unregister it from the previous adapter.
	 */
	private AdapterDataSetObserver dataSetObserver;
	private ViewSwitchListener viewSwitchListener;
	/**
	 * Receives every scroll offset change and every page switch.
	 */
	private FlowIndicator indicator;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	private int maximumVelocity;
	/**
	 * X of the last touch event, shared by the intercept and touch handlers, used to get each
	 * move's delta.
	 */
	private float lastMotionX;
	/**
	 * Value returned by onInterceptTouchEvent; once true, the rest of the gesture goes to
	 * onTouchEvent instead of the child.
	 */
	private boolean dragging;

	/**
	 * Index of the shown page; resetViews and setSelection keep it within 0..count-1.
	 */
	private int currentScreen;
	/**
	 * Target page of a running snap, or -1 when none is pending.
	 */
	private int nextScreen = -1;
	/**
	 * Makes the next onMeasure scroll to currentScreen once the real width is known.
	 */
	private boolean firstLayout = true;

	public ViewFlow(Context context) {
		super(context);
		init();
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		scroller = new Scroller(getContext());
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		// Unregister first so the old adapter's changes no longer rebuild this view.
		if (this.adapter != null && dataSetObserver != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			dataSetObserver = new AdapterDataSetObserver();
			adapter.registerDataSetObserver(dataSetObserver);
		}
		currentScreen = 0;
		resetViews();
	}

	/**
	 * 页数（Adapter 的条目数）
	 */
	public int getViewsCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	public View getSelectedView() {
		// Children are added one per item in order, so child index equals adapter position; null
		// when no such child exists, e.g. with an empty adapter.
		return currentScreen < getChildCount() ? getChildAt(currentScreen) : null;
	}

	@Override
	public int getSelectedItemPosition() {
		return currentScreen;
	}

	/**
	 * 直接切到第 position 页（不做动画）
	 */
	@Override
	public void setSelection(int position) {
		if (getViewsCount() == 0) {
			return;
		}
		// Clamp: with 5 pages, 9 becomes 4 and -2 becomes 0.
		position = Math.max(0, Math.min(position, getViewsCount() - 1));
		// Stop a running snap and drop its pending page below, or computeScroll would move away
		// and overwrite currentScreen.
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		currentScreen = position;
		nextScreen = -1;
		scrollTo(currentScreen * getWidth(), 0);
		// Notifies even when position equals the page already shown.
		notifySwitched();
	}

	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		viewSwitchListener = listener;
	}

	/**
	 * 绑定一个页码指示器，滑动和切页时都会通知它
	 */
	public void setFlowIndicator(FlowIndicator flowIndicator) {
		indicator = flowIndicator;
		// flowIndicator must not be null, since setViewFlow is called on it right away.
		indicator.setViewFlow(this);
	}

	/**
	 * 按 Adapter 重新建立全部页面
	 */
	private void resetViews() {
		removeAllViewsInLayout();
		int count = getViewsCount();
		for (int i = 0; i < count; i++) {
			// convertView is always null, so the adapter creates a new view for every item and all
			// pages stay attached at once.
			View child = adapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}
			// addViewInLayout adds without a layout pass per child; one requestLayout follows
			// after the loop.
			addViewInLayout(child, -1, params, true);
		}
		// Clamp after the data shrinks: page 6 with 4 items becomes 3; with 0 items it becomes 0.
		if (currentScreen >= count) {
			currentScreen = Math.max(0, count - 1);
		}
		firstLayout = true;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
		if (firstLayout) {
			// Uses the spec width because getWidth may still be 0 on the first pass.
			scrollTo(currentScreen * width, 0);
			firstLayout = false;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int childLeft = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// A GONE child takes no slot, so the pages after it start one width further left than
			// index * width.
			if (child.getVisibility() != View.GONE) {
				int childWidth = child.getMeasuredWidth();
				child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			// If a snap is still animating, intercept at once so the touch catches the moving
			// page.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only horizontal distance counts; a mostly vertical move never starts a drag here.
			if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
				dragging = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no pages the event is not consumed.
		if (getChildCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		final float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive delta and moves toward the next page: last x
			// 300, new x 280 gives deltaX 20.
			int deltaX = (int) (lastMotionX - x);
			lastMotionX = x;
			int maxScroll = (getChildCount() - 1) * getWidth();
			// Clamp to the page range: 3 pages at width 1080 allow 0..2160.
			int target = Math.max(0, Math.min(getScrollX() + deltaX, maxScroll));
			scrollTo(target, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Pixels per second, capped at the system's maximum fling velocity.
			velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
			int velocityX = (int) velocityTracker.getXVelocity();
			// Positive velocity means the finger moved right: faster than 600 px/s goes back one
			// page, unless already on the first page.
			if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
				snapToScreen(currentScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
				snapToScreen(currentScreen + 1);
			} else {
				// A slow release goes to whichever page is nearest.
				snapToDestination();
			}
			// Recycled at the end of each gesture; the next event obtains a new tracker.
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		}
		return true;
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		if (indicator != null) {
			indicator.onScrolled(h, v, oldh, oldv);
		}
	}

	private void snapToDestination() {
		int width = getWidth();
		if (width == 0) {
			return;
		}
		// Rounds to the nearest page: width 1080 and scrollX 1700 give (1700 + 540) / 1080 = 2;
		// scrollX 1500 gives 1.
		snapToScreen((getScrollX() + width / 2) / width);
	}

	private void snapToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		nextScreen = whichScreen;
		int delta = whichScreen * getWidth() - getScrollX();
		// Duration is 2 ms per pixel, so 540 px takes 1080 ms; delta 0 gives duration 0.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// True while the animation runs; each frame scrolls and asks for another frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else if (nextScreen != -1) {
			boolean changed = nextScreen != currentScreen;
			currentScreen = nextScreen;
			nextScreen = -1;
			if (changed) {
				notifySwitched();
			}
		}
	}

	private void notifySwitched() {
		View view = getSelectedView();
		if (viewSwitchListener != null) {
			viewSwitchListener.onViewSwitched(view, currentScreen);
		}
		if (indicator != null) {
			indicator.onViewSwitched(view, currentScreen);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Keeps the same page in view, since page offsets scale with the width.
		scrollTo(currentScreen * w, 0);
	}

	class AdapterDataSetObserver extends DataSetObserver {

		@Override
		public void onChanged() {
			// Any data change rebuilds every page and keeps currentScreen in range.
			resetViews();
		}

		@Override
		public void onInvalidated() {
		}
	}
}
