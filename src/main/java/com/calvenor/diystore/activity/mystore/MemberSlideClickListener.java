/*
 * Forwards the selected tab position to MyMemberActivity.loadTab, which does the loading.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.common.widgets.ListViewPager;

/**
 * Loads the first page of a member tab when it is selected.
 */
class MemberSlideClickListener implements ListViewPager.OnItemSlideClickListener {

    final MyMemberActivity activity;

    MemberSlideClickListener(MyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSlideClick(int position) {
        activity.loadTab(position);
    }

}
