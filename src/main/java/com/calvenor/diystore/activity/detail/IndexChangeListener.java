/*
 * Keeps the navigation bar's look in step with whichever page of the ScrollViewContainer is
 * current.
 */
package com.calvenor.diystore.activity.detail;

import com.calvenor.diystore.common.widgets.ScrollViewContainer;

/**
 * Page 1 of the container (the tabs) shows the solid navigation bar. Back on page 0 the tab bar
 * returns into page 1's own container.
 */
class IndexChangeListener implements ScrollViewContainer.OnCurrentIndexChangeListener {
    final ProductDetailActivity activity;

    IndexChangeListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCurrentIndexChange(int currentIndex) {
        // Page 0 reuses the activity's scroll handling with offset 0, as if the top page had just
        // been scrolled to its top.
        if (currentIndex == 0) {
            activity.onScrollChanged(0);
        } else {
            activity.navigationBar.setAlpha(1f);
        }
    }
}
