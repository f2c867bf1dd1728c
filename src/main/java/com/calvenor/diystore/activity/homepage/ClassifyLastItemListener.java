/*
 * Asks the owning fragment to load its next page whenever the pull-to-refresh grid reports that
 * its last item has come into view.
 */
package com.calvenor.diystore.activity.homepage;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 最后一项可见监听
 */
class ClassifyLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final ClassifySlideFragment fragment;

    ClassifyLastItemListener(ClassifySlideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        fragment.loadMore();
    }

}
