/*
 * Maps the three SelectionBar radio buttons to SpecialShopActivity's tabs by tag: left to
 * tab_today, middle to tab_last and right to tab_pre. The tags must match those set in setupTabs.
 * An unknown checked id leaves the current tab unchanged.
 */
package com.calvenor.diystore.activity.specialshop;

import android.widget.RadioGroup;

import com.calvenor.diystore.R;

class TabSwitchListener implements RadioGroup.OnCheckedChangeListener
{
    final SpecialShopActivity activity;

    TabSwitchListener(SpecialShopActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (checkedId)
        {
            case R.id.rb_selection_bar_left:
                activity.tabHost.setCurrentTabByTag("tab_today");
                break;

            case R.id.rb_selection_bar_mid:
                activity.tabHost.setCurrentTabByTag("tab_last");
                break;

            case R.id.rb_selection_bar_right:
                activity.tabHost.setCurrentTabByTag("tab_pre");
                break;
        }
    }
}
