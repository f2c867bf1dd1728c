/*
 * Turns a radio button change into a tab switch on MainTabActivity. The tab bar stays visible only
 * on the home and my-store tabs, and the sliding menu can be swiped open only on the home tab. It
 * also runs per-tab setup before switching: the design tab's one-time init and the shopping cart's
 * reload flag.
 */
package com.calvenor.diystore.activity.maintab;

import android.view.View;
import android.widget.RadioGroup;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.shoppingcart.ShoppingCartActivity;

/** Switches tabs on selection; ignored while the tab bar is hidden unless the switch was programmatic. */
class MainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MainTabActivity activity;

    MainTabCheckListener(final MainTabActivity a) {
        activity = a;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // A change goes through when code asked for it or when the bar is showing. A repeat of
        // checkedTabId is skipped either way, so if checkedTabId already holds the home id, a
        // direct home call does nothing.
        final boolean forced =
                activity.programmaticSwitch
                        || activity.tabBarContainer.getVisibility() != View.GONE;
        if (forced && activity.checkedTabId != checkedId) {
            activity.programmaticSwitch = false;
            switch (checkedId) {
                case R.id.main_tab_homepage:
                    // These tags must match the ones MainTabActivity registers in initTabs.
                    activity.tabHost.setCurrentTabByTag("TAG_HOME_PAGE");
                    activity.showTabBar();
                    break;
                case R.id.main_tab_specialshop:
                    activity.tabHost.setCurrentTabByTag("TAG_SPECIAL_SHOP");
                    activity.hideTabBar();
                    break;
                case R.id.main_tab_design:
                    activity.initDesignOnce();
                    activity.tabHost.setCurrentTabByTag("TAG_DESIGN");
                    activity.hideTabBar();
                    break;
                case R.id.main_tab_shoppingcart:
                    ShoppingCartActivity.setReloadPending();
                    activity.tabHost.setCurrentTabByTag("TAG_SHOPPING_CART");
                    activity.hideTabBar();
                    break;
                case R.id.main_tab_mystore:
                    activity.tabHost.setCurrentTabByTag("TAG_MY_STORE");
                    activity.showTabBar();
                    break;
                // An unknown id changes no tab, but it still disables the menu and is recorded in
                // checkedTabId.
                default:
                    break;
            }
            // The drawer is reachable only from the home tab.
            if (checkedId == R.id.main_tab_homepage) {
                activity.enableMenuTouch();
            } else {
                activity.disableMenuTouch();
            }
            activity.checkedTabId = checkedId;
        }
    }
}
