/*
 * Stand-in for the swipe-menu list sample's PullToRefreshSwipeMenuListView (XListView merged with
 * SwipeMenuListView): a ListView with
 * - a pull-down header (list header row 0, so item positions start at 1): pulled further than its
 *   height and let go, it stays open showing "正在加载..." and calls IXListViewListener.onRefresh
 *   until stopRefresh(); setRefreshTime sets its time line;
 * - a load-more footer (added as the last row by setAdapter): shown by setPullLoadEnable(true);
 *   pulling up past it or tapping it calls onLoadMore until stopLoadMore(); setLoadText replaces
 *   its idle text (null restores "查看更多") and, while set, keeps the footer shown even with
 *   loading disabled;
 * - swipe menus: each row made by the adapter gets a SwipeMenu filled by the SwipeMenuCreator;
 *   swiping a row to the left reveals it, and tapping an item calls OnMenuItemClickListener with
 *   the adapter position of the row (headers not counted), the menu and the item index, then
 *   closes the menu. Touching another row, or tapping the open row, closes an open menu.
 */
package cn.swu.pulltorefreshswipemenulistviewsample;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import cn.swu.swipemenulistview.SwipeMenu;
import cn.swu.swipemenulistview.SwipeMenuCreator;
import cn.swu.swipemenulistview.SwipeMenuItem;

public class PullToRefreshSwipeMenuListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private static final float OFFSET_RATIO = 1.8f;
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_X = 1;
    private static final int TOUCH_Y = 2;

    private Header mHeader;
    private Footer mFooter;
    private int mHeaderHeight;
    private int mLoadMoreDelta;
    private int mTouchSlop;
    private IXListViewListener mListener;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mMenuItemClickListener;
    private boolean mEnablePullRefresh;
    private boolean mEnablePullLoad;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    private boolean mFooterAdded;
    private float mLastY;
    private float mDownX;
    private float mDownY;
    private int mTouchState;
    private SwipeRow mTouchRow;
    private SwipeRow mOpenRow;
    private boolean mTapOnOpenRow;
    private float mSwipeStartOffset;

    public PullToRefreshSwipeMenuListView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mHeaderHeight = dp(60);
        mLoadMoreDelta = dp(50);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLastY = -1;
        mEnablePullRefresh = true;
        mHeader = new Header(context);
        addHeaderView(mHeader);
        mFooter = new Footer(context);
        mFooter.setVisible(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooter);
        }
        super.setAdapter(adapter == null ? null : new SwipeAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        mHeader.content.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mFooter.setOnClickListener(null);
        } else {
            mPullLoading = false;
            mFooter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
        mFooter.setState(STATE_NORMAL);
        mFooter.setVisible(enable || mFooter.loadText != null);
    }

    /**
     * Text of the footer while idle, in place of "查看更多"; null restores that. While a text is
     * set the footer shows it even with loading more disabled (e.g. "nothing more to load").
     */
    public void setLoadText(String text) {
        mFooter.loadText = text;
        if (mFooter.state == STATE_NORMAL) {
            mFooter.setState(STATE_NORMAL);
        }
        mFooter.setVisible(mEnablePullLoad || text != null);
    }

    public void setRefreshTime(String time) {
        mHeader.time.setText(time == null || time.length() == 0 ? "" : "上次更新时间：" + time);
        mHeader.time.setVisibility(time == null || time.length() == 0 ? GONE : VISIBLE);
    }

    /** Ends a refresh: the header closes. */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeader.setState(STATE_NORMAL);
            resetHeaderHeight();
        }
    }

    /** Ends a load-more: the footer goes back to its idle text. */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooter.setState(STATE_NORMAL);
        }
    }

    private void startLoadMore() {
        mPullLoading = true;
        mFooter.setState(STATE_LOADING);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private void updateHeaderHeight(float delta) {
        mHeader.setVisibleHeight((int) delta + mHeader.getVisibleHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            mHeader.setState(mHeader.getVisibleHeight() > mHeaderHeight ? STATE_READY : STATE_NORMAL);
        }
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = mHeader.getVisibleHeight();
        if (height == 0 || (mPullRefreshing && height <= mHeaderHeight)) {
            return;
        }
        // In this stub the header jumps straight to its resting height (the header height while
        // refreshing, otherwise 0), and the footer at the end of a touch does the same. The
        // library's list instead scrolls the header and footer back to their resting heights over
        // a short animation.
        mHeader.setVisibleHeight(mPullRefreshing ? mHeaderHeight : 0);
    }

    private void updateFooterHeight(float delta) {
        int height = mFooter.getBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            mFooter.setState(height > mLoadMoreDelta ? STATE_READY : STATE_NORMAL);
        }
        mFooter.setBottomMargin(height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onDown(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - mDownX;
            float dy = ev.getY() - mDownY;
            SwipeRow row = rowAt(mDownX, mDownY);
            if (row != null && row.menuWidth() > 0 && Math.abs(dx) > mTouchSlop
                    && Math.abs(dx) > Math.abs(dy)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mTouchState == TOUCH_NONE) {
                    if (Math.abs(dy) > mTouchSlop) {
                        mTouchState = TOUCH_Y;
                    } else if (Math.abs(dx) > mTouchSlop && mTouchRow != null && mTouchRow.menuWidth() > 0) {
                        mTouchState = TOUCH_X;
                        cancelSuper(ev);
                    }
                }
                if (mTouchState == TOUCH_X) {
                    mTouchRow.setOffset(mSwipeStartOffset - dx);
                    return true;
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (getFirstVisiblePosition() == 0 && (mHeader.getVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RATIO);
                } else if (getLastVisiblePosition() == getCount() - 1
                        && (mFooter.getBottomMargin() > 0 || deltaY < 0)) {
                    updateFooterHeight(-deltaY / OFFSET_RATIO);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mTouchState == TOUCH_X) {
                    mTouchState = TOUCH_NONE;
                    boolean open = mTouchRow.offset > mTouchRow.menuWidth() / 2f;
                    mTouchRow.setOffset(open ? mTouchRow.menuWidth() : 0);
                    mOpenRow = open ? mTouchRow : null;
                    return true;
                }
                if (mTapOnOpenRow && mTouchState == TOUCH_NONE) {
                    mOpenRow.setOffset(0);
                    mOpenRow = null;
                    cancelSuper(ev);
                    return true;
                }
                mTouchState = TOUCH_NONE;
                if (getFirstVisiblePosition() == 0) {
                    if (mEnablePullRefresh && !mPullRefreshing && mHeader.getVisibleHeight() > mHeaderHeight) {
                        mPullRefreshing = true;
                        mHeader.setState(STATE_LOADING);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                } else if (getLastVisiblePosition() == getCount() - 1) {
                    if (mEnablePullLoad && mFooter.getBottomMargin() > mLoadMoreDelta) {
                        startLoadMore();
                    }
                    mFooter.setBottomMargin(0);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Seen by onInterceptTouchEvent, and again by onTouchEvent when no row view takes the touch. */
    private void onDown(MotionEvent ev) {
        mLastY = ev.getRawY();
        mDownX = ev.getX();
        mDownY = ev.getY();
        mTouchState = TOUCH_NONE;
        mTouchRow = rowAt(mDownX, mDownY);
        mTapOnOpenRow = false;
        if (mOpenRow != null) {
            if (mOpenRow == mTouchRow) {
                mTapOnOpenRow = true;
            } else {
                mOpenRow.setOffset(0);
                mOpenRow = null;
            }
        }
        mSwipeStartOffset = mTouchRow != null ? mTouchRow.offset : 0;
    }

    private void cancelSuper(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private SwipeRow rowAt(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeRow ? (SwipeRow) child : null;
    }

    private int dp(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }

    /** The pull-down header: a container whose height is the pulled distance. */
    private final class Header extends LinearLayout {
        final LinearLayout container;
        final LinearLayout content;
        final ProgressBar progress;
        final TextView hint;
        final TextView time;

        Header(Context context) {
            super(context);
            setOrientation(VERTICAL);
            container = new LinearLayout(context);
            container.setGravity(Gravity.BOTTOM);
            content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progress.setVisibility(GONE);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER_HORIZONTAL);
            texts.setPadding(dp(8), 0, 0, 0);
            hint = new TextView(context);
            time = new TextView(context);
            time.setVisibility(GONE);
            texts.addView(hint);
            texts.addView(time);
            content.addView(progress);
            content.addView(texts);
            container.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
            addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
            setState(STATE_NORMAL);
        }

        int getVisibleHeight() {
            return container.getLayoutParams().height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = container.getLayoutParams();
            lp.height = Math.max(height, 0);
            container.setLayoutParams(lp);
        }

        void setState(int state) {
            hint.setText(state == STATE_NORMAL ? "下拉刷新" : state == STATE_READY ? "松开刷新数据" : "正在加载...");
            progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        }
    }

    /** The load-more footer; its content's bottom margin is the pulled distance. */
    private final class Footer extends LinearLayout {
        final LinearLayout content;
        final ProgressBar progress;
        final TextView hint;
        String loadText;
        int state;

        Footer(Context context) {
            super(context);
            setOrientation(VERTICAL);
            content = new LinearLayout(context);
            content.setGravity(Gravity.CENTER);
            content.setPadding(0, dp(12), 0, dp(12));
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            hint = new TextView(context);
            content.addView(progress);
            content.addView(hint);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setState(STATE_NORMAL);
        }

        void setVisible(boolean visible) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.height = visible ? LayoutParams.WRAP_CONTENT : 0;
            content.setLayoutParams(lp);
            content.setVisibility(visible ? VISIBLE : GONE);
        }

        int getBottomMargin() {
            return ((LayoutParams) content.getLayoutParams()).bottomMargin;
        }

        void setBottomMargin(int margin) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.bottomMargin = Math.max(margin, 0);
            content.setLayoutParams(lp);
        }

        void setState(int state) {
            this.state = state;
            progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            hint.setVisibility(state == STATE_LOADING ? GONE : VISIBLE);
            hint.setText(state == STATE_READY ? "松开载入更多" : loadText != null ? loadText : "查看更多");
        }
    }

    /** A row: the adapter's view, with its swipe menu laid out just past its right edge. */
    private final class SwipeRow extends FrameLayout {
        final SwipeMenu menu;
        final LinearLayout menuView;
        View content;
        int position;
        float offset;

        SwipeRow(View content, SwipeMenu menu) {
            super(content.getContext());
            this.menu = menu;
            menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                menuView.addView(itemView(item, i), new LinearLayout.LayoutParams(item.getWidth(),
                        LayoutParams.MATCH_PARENT));
            }
            setContent(content);
            addView(menuView);
        }

        @SuppressWarnings("deprecation")
        private View itemView(SwipeMenuItem item, final int index) {
            LinearLayout view = new LinearLayout(getContext());
            view.setOrientation(LinearLayout.VERTICAL);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundDrawable(item.getBackground());
            if (item.getTitle() != null && item.getTitle().length() > 0) {
                TextView title = new TextView(getContext());
                title.setText(item.getTitle());
                title.setGravity(Gravity.CENTER);
                title.setTextColor(item.getTitleColor());
                if (item.getTitleSize() > 0) {
                    title.setTextSize(item.getTitleSize());
                }
                view.addView(title);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMenuItemClickListener != null) {
                        mMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                    setOffset(0);
                    if (mOpenRow == SwipeRow.this) {
                        mOpenRow = null;
                    }
                }
            });
            return view;
        }

        void setContent(View view) {
            if (view != content) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(view, 0);
            }
        }

        int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        void setOffset(float value) {
            offset = Math.max(0, Math.min(value, menuWidth()));
            content.setTranslationX(-offset);
            menuView.setTranslationX(-offset);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int width = right - left;
            content.layout(0, 0, width, content.getMeasuredHeight());
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }

    /** Wraps the caller's adapter so each row is a SwipeRow. */
    private final class SwipeAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        SwipeAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row;
            if (convertView instanceof SwipeRow) {
                row = (SwipeRow) convertView;
                row.setContent(mAdapter.getView(position, row.content, parent));
                row.setOffset(0);
                if (mOpenRow == row) {
                    mOpenRow = null;
                }
            } else {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                row = new SwipeRow(mAdapter.getView(position, null, parent), menu);
            }
            row.position = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
