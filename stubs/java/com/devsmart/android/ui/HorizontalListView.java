/*
 * Stand-in for DevSmart's HorizontalListView: an AdapterView that lays its adapter's views out in
 * a row, left to right, each as wide as it wants and as high as the list. It scrolls sideways by
 * dragging and flinging, makes views only for the items in sight (reusing the ones that left,
 * per view type), follows notifyDataSetChanged, and reports a tap on an item to the
 * OnItemClickListener with itself as the parent.
 */
package com.devsmart.android.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    /**
     * Reused views are pooled per item view type here, while DevSmart's HorizontalListView keeps
     * one queue for all types and hands any queued view back as convertView.
     */
    private final SparseArray<List<View>> mRecycled = new SparseArray<List<View>>();
    /** Measured width of each item laid out so far. */
    private final SparseIntArray mWidths = new SparseIntArray();
    /** Left edge, in pixels from the start of the row, of what is shown. */
    private int mScrollX;
    /** Width of the whole row, known once its end has been laid out; -1 before. */
    private int mRowWidth = -1;
    private int mFirstPosition;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mRowWidth = -1;
            mWidths.clear();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollToX(mScrollX + Math.round(distanceX));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mScroller.fling(mScrollX, 0, Math.round(-velocityX), 0, 0, maxScrollX(), 0, 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        int position = mFirstPosition + i;
                        performItemClick(child, position, mAdapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        removeAllViewsInLayout();
        mRecycled.clear();
        mScrollX = 0;
        mRowWidth = -1;
        mWidths.clear();
        mFirstPosition = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private int maxScrollX() {
        return mRowWidth < 0 ? Integer.MAX_VALUE : Math.max(mRowWidth - getWidth(), 0);
    }

    private void scrollToX(int x) {
        int clamped = Math.max(0, Math.min(x, maxScrollX()));
        if (clamped != mScrollX) {
            mScrollX = clamped;
            requestLayout();
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollToX(mScroller.getCurrX());
            if (!mScroller.isFinished()) {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        return mGesture.onTouchEvent(ev) || handled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            recycle(mFirstPosition + i, getChildAt(i));
        }
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        int height = bottom - top;
        int width = right - left;
        int count = mAdapter.getCount();
        int x = 0;
        int position = 0;
        mFirstPosition = -1;
        if (changed) {
            mWidths.clear();
            mRowWidth = -1;
        }
        while (position < count && (mRowWidth < 0 || x < mScrollX + width)) {
            int knownWidth = mWidths.get(position, -1);
            if (knownWidth >= 0 && (x + knownWidth <= mScrollX || x >= mScrollX + width)) {
                x += knownWidth;
                position++;
                continue;
            }
            View child = obtain(position);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            int childWidth = child.getMeasuredWidth();
            mWidths.put(position, childWidth);
            if (x + childWidth > mScrollX && x < mScrollX + width) {
                if (mFirstPosition < 0) {
                    mFirstPosition = position;
                }
                LayoutParams lp = child.getLayoutParams();
                addViewInLayout(child, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
                child.layout(x - mScrollX, 0, x - mScrollX + childWidth, height);
            } else {
                recycle(position, child);
            }
            x += childWidth;
            position++;
        }
        if (position >= count) {
            mRowWidth = x;
        }
        if (mFirstPosition < 0) {
            mFirstPosition = 0;
        }
        if (mScrollX > maxScrollX()) {
            mScrollX = maxScrollX();
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    private View obtain(int position) {
        int type = mAdapter.getItemViewType(position);
        List<View> pool = type >= 0 ? mRecycled.get(type) : null;
        View convertView = pool != null && !pool.isEmpty() ? pool.remove(pool.size() - 1) : null;
        return mAdapter.getView(position, convertView, this);
    }

    private void recycle(int position, View view) {
        if (position >= mAdapter.getCount()) {
            return;
        }
        int type = mAdapter.getItemViewType(position);
        if (type < 0) {
            return;
        }
        List<View> pool = mRecycled.get(type);
        if (pool == null) {
            pool = new ArrayList<View>();
            mRecycled.put(type, pool);
        }
        pool.add(view);
    }
}
