/*
 * Click listener for the last guide page's button that hands the tap back to ViewPagerAdapter,
 * which opens the main tab screen and closes the guide.
 */
package com.calvenor.diystore.activity.splash;

import android.view.View;

class PagerFinishListener implements View.OnClickListener {
    final ViewPagerAdapter pagerAdapter;

    PagerFinishListener(ViewPagerAdapter viewPagerAdapter) {
        this.pagerAdapter = viewPagerAdapter;
    }

    @Override
    public void onClick(View v) {
        pagerAdapter.openMainTab();
    }
}
