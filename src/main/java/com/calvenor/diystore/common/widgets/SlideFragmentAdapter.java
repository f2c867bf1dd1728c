/*
 * Serves a fixed array of fragments to a ViewPager. A null array gives a count of 0, and a
 * position at or past the end gives null.
 */
package com.calvenor.diystore.common.widgets;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SlideFragmentAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;
    
    public SlideFragmentAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.length : 0;
    }

    @Override
    public Fragment getItem(int position) {
        if(fragments == null || position >= fragments.length){
            return null;
        }
        return fragments[position];
    }
    
    @Override  
    public int getItemPosition(Object object) {  
      // Defers to FragmentPagerAdapter, which reports every page as unchanged, so
      // notifyDataSetChanged does not recreate existing pages.
      return super.getItemPosition(object);  
    }  
}
