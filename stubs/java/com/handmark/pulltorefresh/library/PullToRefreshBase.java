/*
 * Stand-in for Android-PullToRefresh's PullToRefreshBase: a vertical LinearLayout holding a
 * header loading layout, the refreshable view and a footer loading layout. The two loading
 * layouts sit just outside the visible area (negative padding); pulling the refreshable view
 * past its start (or end) scrolls them into view, and letting go far enough starts a refresh,
 * which calls OnRefreshListener.onRefresh, or OnRefreshListener2.onPullDownToRefresh /
 * onPullUpToRefresh by direction. setRefreshing() does the same from code (as a pull from the
 * start when the mode is BOTH). The mode comes from setMode or from an integer "ptrMode"
 * attribute (0 disabled, 1 from start, 2 from end, 3 both); the default is PULL_FROM_START.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final float FRICTION = 2.0f;
    private static final int RESET = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;

    /**
     * There is no MANUAL_REFRESH_ONLY here, which the library's Mode also offers.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final int mLoadingSize;
    private final int mTouchSlop;
    private Mode mMode;
    private Mode mCurrentMode;
    private int mState = RESET;
    private boolean mIsBeingDragged;
    private float mInitialMotionY;
    private float mLastMotionX;
    private float mLastMotionY;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingSize = Math.round(60 * context.getResources().getDisplayMetrics().density);
        mMode = modeFromAttributes(attrs);
        mCurrentMode = mMode != Mode.BOTH ? mMode : Mode.PULL_FROM_START;
        // The default label texts are fixed here, where the library takes them from string
        // resources.
        mHeaderLayout = new LoadingLayout(context, "下拉刷新...");
        mFooterLayout = new LoadingLayout(context, "上拉加载更多...");
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        setPadding(getPaddingLeft(), -mLoadingSize, getPaddingRight(), -mLoadingSize);
    }

    /** Creates the wrapped view; attrs are the attributes this view was inflated with. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view is scrolled to its start, so a pull from the start may begin. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the wrapped view is scrolled to its end, so a pull from the end may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
            mCurrentMode = mode != Mode.BOTH ? mode : Mode.PULL_FROM_START;
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    private boolean isRefreshing() {
        return mState == REFRESHING;
    }

    /** Shows the refreshing header and calls the refresh listener, unless already refreshing. */
    public final void setRefreshing() {
        if (!isRefreshing()) {
            setState(REFRESHING, true);
        }
    }

    /**
     * Shows the refreshing header without calling the refresh listener: for a load the caller has
     * started itself and ends with onRefreshComplete.
     */
    public final void autoRefresh() {
        if (!isRefreshing()) {
            mCurrentMode = mMode != Mode.BOTH ? mMode : Mode.PULL_FROM_START;
            setState(REFRESHING, false);
        }
    }

    /** Ends a refresh: the loading layouts go back out of view. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(RESET, false);
        }
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** The texts of the header (includeStart) and/or the footer (includeEnd). */
    public final ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) {
                    mHeaderLayout.setLabel(PULL_TO_REFRESH, label);
                }
                if (includeEnd) {
                    mFooterLayout.setLabel(PULL_TO_REFRESH, label);
                }
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (includeStart) {
                    mHeaderLayout.setLabel(REFRESHING, label);
                }
                if (includeEnd) {
                    mFooterLayout.setLabel(REFRESHING, label);
                }
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (includeStart) {
                    mHeaderLayout.setLabel(RELEASE_TO_REFRESH, label);
                }
                if (includeEnd) {
                    mFooterLayout.setLabel(RELEASE_TO_REFRESH, label);
                }
            }
        };
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialMotionY = mLastMotionY = event.getY();
            mLastMotionX = event.getX();
            mIsBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE && !mIsBeingDragged) {
            float dy = event.getY() - mLastMotionY;
            float dx = event.getX() - mLastMotionX;
            if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                if (mMode.showHeaderLoadingLayout() && dy >= 1f && isReadyForPullStart()) {
                    mCurrentMode = Mode.PULL_FROM_START;
                    mIsBeingDragged = true;
                } else if (mMode.showFooterLoadingLayout() && dy <= -1f && isReadyForPullEnd()) {
                    mCurrentMode = Mode.PULL_FROM_END;
                    mIsBeingDragged = true;
                }
            }
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionY = mLastMotionY = event.getY();
                mLastMotionX = event.getX();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pull();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == RELEASE_TO_REFRESH
                            && (mOnRefreshListener != null || mOnRefreshListener2 != null)) {
                        setState(REFRESHING, true);
                    } else {
                        setState(RESET, false);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pull() {
        float distance = mInitialMotionY - mLastMotionY;
        float max = getHeight() / FRICTION;
        int scroll;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            scroll = Math.round(Math.min(Math.max(distance, 0) / FRICTION, max));
        } else {
            scroll = Math.round(Math.max(Math.min(distance, 0) / FRICTION, -max));
        }
        scrollTo(0, scroll);
        if (scroll != 0) {
            if (Math.abs(scroll) <= mLoadingSize) {
                if (mState != PULL_TO_REFRESH) {
                    setState(PULL_TO_REFRESH, false);
                }
            } else if (mState != RELEASE_TO_REFRESH) {
                setState(RELEASE_TO_REFRESH, false);
            }
        }
    }

    private void setState(int state, boolean callListener) {
        mState = state;
        LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
        if (state == RESET) {
            mIsBeingDragged = false;
            mHeaderLayout.setState(RESET);
            mFooterLayout.setState(RESET);
            // This jumps straight back with scrollTo, where the library smooth-scrolls the loading
            // layout out of view.
            scrollTo(0, 0);
            return;
        }
        layout.setState(state);
        if (state == REFRESHING) {
            if (mMode != Mode.DISABLED) {
                // The loading layout is shown at once here, where the library smooth-scrolls it
                // into view before refreshing.
                scrollTo(0, mCurrentMode == Mode.PULL_FROM_END ? mLoadingSize : -mLoadingSize);
            }
            if (callListener) {
                callRefreshListener();
            }
        }
    }

    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else if (mCurrentMode == Mode.PULL_FROM_END) {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private static Mode modeFromAttributes(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("ptrMode".equals(attrs.getAttributeName(i))) {
                    // The library declares ptrMode as an enum attribute that also has manualOnly
                    // (4). Here 4, like any other unknown value, gives PULL_FROM_START.
                    switch (attrs.getAttributeIntValue(i, 1)) {
                        case 0:
                            return Mode.DISABLED;
                        case 2:
                            return Mode.PULL_FROM_END;
                        case 3:
                            return Mode.BOTH;
                        default:
                            return Mode.PULL_FROM_START;
                    }
                }
            }
        }
        return Mode.PULL_FROM_START;
    }

    /** A header or footer: a progress wheel (while refreshing) beside a text. */
    private static final class LoadingLayout extends LinearLayout {
        private final TextView mText;
        private final ProgressBar mProgress;
        private final CharSequence[] mLabels;
        private int mLayoutState = RESET;

        LoadingLayout(Context context, CharSequence pullLabel) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            // Only a progress wheel and text are shown, where the library's loading layouts also
            // show an arrow or rotating image.
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mProgress.setVisibility(GONE);
            mText = new TextView(context);
            mText.setPadding(Math.round(8 * context.getResources().getDisplayMetrics().density), 0, 0, 0);
            addView(mProgress);
            addView(mText);
            mLabels = new CharSequence[] {pullLabel, pullLabel, "松开刷新...", "正在加载..."};
            setState(RESET);
        }

        void setLabel(int state, CharSequence label) {
            mLabels[state] = label;
            if (state == PULL_TO_REFRESH) {
                mLabels[RESET] = label;
            }
            mText.setText(mLabels[mLayoutState]);
        }

        void setState(int state) {
            mLayoutState = state;
            mText.setText(mLabels[state]);
            mProgress.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        }
    }
}
