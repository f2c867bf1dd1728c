/*
 * Stand-in for the GridViewWithHeaderAndFooter used with this project's pull-to-refresh grid: a
 * GridView that, like ListView, takes header and footer views. Each header and footer fills a
 * whole row at the grid's full width, headers above the items and footers below them (the last
 * row of items is padded with empty cells). The adapter given to setAdapter is wrapped to do
 * this, so positions seen by item listeners count the header cells (numColumns per header).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GridViewWithHeaderAndFooter extends GridView {
    private final List<View> mHeaders = new ArrayList<View>();
    private final List<View> mFooters = new ArrayList<View>();
    private HeaderFooterAdapter mWrapper;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View v) {
        mHeaders.add(new FullWidthLayout(v));
        if (mWrapper != null) {
            mWrapper.notifyChanged();
        }
    }

    public void addFooterView(View v) {
        mFooters.add(new FullWidthLayout(v));
        if (mWrapper != null) {
            mWrapper.notifyChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mWrapper != null) {
            mWrapper.release();
        }
        mWrapper = adapter == null ? null : new HeaderFooterAdapter(adapter);
        super.setAdapter(mWrapper);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mWrapper != null && mWrapper.setNumColumns(getNumColumns())) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Holds a header or footer and measures it at the grid's full inner width. */
    private final class FullWidthLayout extends FrameLayout {
        FullWidthLayout(View child) {
            super(child.getContext());
            addView(child);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            GridViewWithHeaderAndFooter grid = GridViewWithHeaderAndFooter.this;
            int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                    heightMeasureSpec);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int realLeft = GridViewWithHeaderAndFooter.this.getPaddingLeft();
            if (realLeft != left) {
                offsetLeftAndRight(realLeft - left);
            }
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    /**
     * Cells: numColumns per header (the header, then empty cells), the items, empty cells up to the
     * end of the row, then numColumns per footer.
     */
    private final class HeaderFooterAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;
        private final List<DataSetObserver> mObservers = new ArrayList<DataSetObserver>();
        private final DataSetObserver mInnerObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyChanged();
            }

            @Override
            public void onInvalidated() {
                for (DataSetObserver o : new ArrayList<DataSetObserver>(mObservers)) {
                    o.onInvalidated();
                }
            }
        };
        private int mNumColumns = 1;

        HeaderFooterAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            mAdapter.registerDataSetObserver(mInnerObserver);
        }

        void release() {
            mAdapter.unregisterDataSetObserver(mInnerObserver);
        }

        /** Returns true when the count of columns changed. */
        boolean setNumColumns(int numColumns) {
            numColumns = Math.max(numColumns, 1);
            if (numColumns == mNumColumns) {
                return false;
            }
            mNumColumns = numColumns;
            notifyChanged();
            return true;
        }

        void notifyChanged() {
            for (DataSetObserver o : new ArrayList<DataSetObserver>(mObservers)) {
                o.onChanged();
            }
        }

        private int headerCells() {
            return mHeaders.size() * mNumColumns;
        }

        private int itemCellsWithPadding() {
            int count = mAdapter.getCount();
            return (count + mNumColumns - 1) / mNumColumns * mNumColumns;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public int getCount() {
            return headerCells() + itemCellsWithPadding() + mFooters.size() * mNumColumns;
        }

        @Override
        public Object getItem(int position) {
            int item = position - headerCells();
            return item >= 0 && item < mAdapter.getCount() ? mAdapter.getItem(item) : null;
        }

        @Override
        public long getItemId(int position) {
            int item = position - headerCells();
            return item >= 0 && item < mAdapter.getCount() ? mAdapter.getItemId(item) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int headers = headerCells();
            if (position < headers) {
                return fixedCell(mHeaders.get(position / mNumColumns), position % mNumColumns, parent);
            }
            int item = position - headers;
            if (item < mAdapter.getCount()) {
                return mAdapter.getView(item, convertView, parent);
            }
            int padded = itemCellsWithPadding();
            if (item < padded) {
                return emptyCell(parent, 0);
            }
            int footer = item - padded;
            return fixedCell(mFooters.get(footer / mNumColumns), footer % mNumColumns, parent);
        }

        private View fixedCell(View container, int column, ViewGroup parent) {
            return column == 0 ? container : emptyCell(parent, container.getHeight());
        }

        private View emptyCell(ViewGroup parent, int height) {
            View view = new View(parent.getContext());
            view.setVisibility(View.INVISIBLE);
            view.setMinimumHeight(height);
            return view;
        }

        @Override
        public int getItemViewType(int position) {
            int item = position - headerCells();
            if (item >= 0 && item < mAdapter.getCount()) {
                return mAdapter.getItemViewType(item);
            }
            return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int item = position - headerCells();
            return item >= 0 && item < mAdapter.getCount() && mAdapter.isEnabled(item);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mObservers.add(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mObservers.remove(observer);
        }
    }
}
