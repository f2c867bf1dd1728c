/*
 * Pager adapter that serves a fixed list of already-inflated guide pages, using each page view
 * itself as the item key. instantiateItem adds the page to the pager. For the last page it also
 * wires the finish button to a PagerFinishListener, which calls back into openMainTab to start the
 * main tab screen and finish the hosting activity.
 */
package com.calvenor.diystore.activity.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.maintab.MainTabActivity;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<View> pages;

    public ViewPagerAdapter(List<View> pages, Activity activity) {
        this.pages = pages;
        this.activity = activity;
    }

    /**
     * Removes the same view that instantiateItem added for this position.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    @Override
    public void finishUpdate(View vv) {
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return pages != null ? pages.size() : 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position), 0);
        // container.findViewById searches the whole pager, so the button id is expected only on
        // the last page; if the id is missing, button is null here.
        if (position == pages.size() - 1) {
            ImageView button = (ImageView) container
                    .findViewById(R.id.iv_what_new_four_btn);
            button.setOnClickListener(new PagerFinishListener(this));
        }
        return pages.get(position);
    }

    void openMainTab() {
        Intent intent = new Intent(activity, MainTabActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Keys are the page views themselves, so identity comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void restoreState(Parcelable p, ClassLoader loader) {
    }

    /**
     * Returning null means no adapter state is saved across recreation.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View vv) {
    }

}
