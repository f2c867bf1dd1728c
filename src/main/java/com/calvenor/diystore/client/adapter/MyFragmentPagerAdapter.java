/*
 * Backs a ViewPager with a fragment list passed in at construction: the page count is the list
 * size and page n is the fragment at index n. The list is stored as given, not copied.
 */
package com.calvenor.diystore.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    ArrayList<Fragment> fragments;
    @Override
    public int getCount() {

        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    protected MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
