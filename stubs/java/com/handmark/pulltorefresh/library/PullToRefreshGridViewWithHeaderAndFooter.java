/*
 * Stand-in for this project's PullToRefreshGridViewWithHeaderAndFooter (an addition to
 * Android-PullToRefresh): pull-to-refresh around a GridViewWithHeaderAndFooter, which is made
 * with this view's XML attributes (numColumns, spacing and so on) and an id of its own.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PullToRefreshGridViewWithHeaderAndFooter
        extends PullToRefreshAdapterViewBase<GridViewWithHeaderAndFooter> {

    public PullToRefreshGridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public PullToRefreshGridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridViewWithHeaderAndFooter createRefreshableView(Context context, AttributeSet attrs) {
        GridViewWithHeaderAndFooter gridView = new GridViewWithHeaderAndFooter(context, attrs);
        gridView.setId(View.generateViewId());
        return gridView;
    }
}
