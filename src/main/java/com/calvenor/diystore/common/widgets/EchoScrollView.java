/*
 * A ScrollView that reports its scroll position to an OnScrollListener during touches and after
 * release, and whose interception of move events can be forced on or off. After ACTION_UP a
 * Handler polls getScrollY every 5 ms until two reads match, so the listener also sees the fling
 * settle.
 */
package com.calvenor.diystore.common.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class EchoScrollView extends ScrollView {
	private int mode = 2; // 2: default interception, 1: always intercept moves, 0: never intercept moves

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	OnScrollListener scrollListener;
	/**
	 * Last reported scroll offset, shared by onTouchEvent and the polling handler to tell when
	 * scrolling has stopped.
	 */
	int scrollY;

	public EchoScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public EchoScrollView(Context context) {
		this(context, null);
	}

	public EchoScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Outside mode 2, ACTION_DOWN only notifies onTouchDown and is not intercepted, and every
	 * action other than a move returns false.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean ret = false;
		if (mode == 2)
			ret = super.onInterceptTouchEvent(ev);
		else {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (scrollListener != null)
					scrollListener.onTouchDown();
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == 1) {
					return true;
				} else if (mode == 0)
					return false;
			}
		}
		return ret;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (scrollListener != null) {
			scrollY = this.getScrollY();
			scrollListener.onScrollChanged(scrollY);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			handler.sendMessageDelayed(handler.obtainMessage(), 5); // 5ms
		}
		return super.onTouchEvent(ev);
	}

	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			int scrollY = EchoScrollView.this.getScrollY();
			// Polling continues while the offset differs from the last read; the listener gets the
			// current offset on each tick, the final one included.
			if (EchoScrollView.this.scrollY != scrollY) {
				EchoScrollView.this.scrollY = scrollY;
				handler.sendMessageDelayed(handler.obtainMessage(), 5);
			}
			if (scrollListener != null)
				scrollListener.onScrollChanged(scrollY);

		}

	};

	public interface OnScrollListener {
		public void onScrollChanged(int scrollY);

		public void onTouchDown();
	}

}
