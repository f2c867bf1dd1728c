/*
 * Maps the list events of one member tab to MyMemberActivity.loadPage. tabIndex picks the tab, and
 * tabPages holds the next page for each tab.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.common.widgets.ListViewFragment;

/**
 * Paging of one member tab: a pull down reloads page 1, reaching the end loads the next page.
 */
class MemberListViewListener implements ListViewFragment.JDXListViewListener {

    final MyMemberActivity activity;
    final int tabIndex;

    MemberListViewListener(MyMemberActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onRefresh(ListViewFragment fragment) {
        // Refresh always asks for page 1; the page listeners then drop that tab's rows from page 1
        // on.
        activity.loadPage(tabIndex, 1);
    }

    @Override
    public void onLoadMore(ListViewFragment fragment) {
        activity.loadPage(tabIndex, activity.tabPages[tabIndex]);
    }

    @Override
    public void onRetry(ListViewFragment fragment) {
        // Retry asks for tabPages again. After an empty reply the listeners leave that value at
        // the same page, so that page is requested again.
        activity.loadPage(tabIndex, activity.tabPages[tabIndex]);
    }

}
