/*
 * Hosts five tabs in a TabHost, each tab its own activity, with a radio group as the visible tab
 * bar and a sliding menu behind the content. Tab changes go through MainTabCheckListener, which
 * reads and writes tabHost, tabBarContainer, programmaticSwitch and checkedTabId here. Code in
 * this class switches tabs by setting programmaticSwitch and then checking a radio button, or by
 * calling the listener directly when that button is already checked. onNewIntent lets other
 * screens jump to a tab by index.
 */
package com.calvenor.diystore.activity.maintab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.design.MainDesignActivity;
import com.calvenor.diystore.activity.homepage.HomePageActivity;
import com.calvenor.diystore.activity.mystore.MyStoreActivity;
import com.calvenor.diystore.activity.mystore.UserInfoActivity;
import com.calvenor.diystore.activity.shoppingcart.ShoppingCartActivity;
import com.calvenor.diystore.activity.specialshop.SpecialShopActivity;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingTabActivity;

public class MainTabActivity extends SlidingTabActivity {

    TabHost tabHost;
    private RadioGroup tabRadioGroup;
    View tabBarContainer;
    private SlidingMenu slidingMenu;

    private final String firstUseKey = "first_use_key";
    private final String homePageTag = "TAG_HOME_PAGE";
    private final String specialShopTag = "TAG_SPECIAL_SHOP";
    private final String designTag = "TAG_DESIGN";
    private final String shoppingCartTag = "TAG_SHOPPING_CART";
    private final String myStoreTag = "TAG_MY_STORE";

    /**
     * Set before a tab change made by code, so the listener accepts it even while the tab bar is
     * hidden. The listener clears it only when it actually switches tabs.
     */
    boolean programmaticSwitch = false;
    /**
     * Radio id of the tab last switched to. It is -1 until the first switch, so any first
     * selection goes through.
     */
    int checkedTabId = -1;
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new MainTabCheckListener(this);

    /**
     * Guards initDesignOnce so the design menu restart is requested at most once per activity
     * instance.
     */
    private boolean designInitialized = false;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_tab);

        // Layout shown behind the content when the sliding menu opens.
        setBehindContentView(R.layout.menu_home_page);

        initTabs();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Index 0 opens the home tab and index 2 the design tab. A value of -1 (no extra) or any
        // other value leaves the current tab unchanged.
        final int pageIndex = intent.getIntExtra("go_to_to_page_index_key", -1);
        if (pageIndex == 0) {
            selectHomeTab();
        } else if (pageIndex == 2) {
            selectDesignTab();
        }
        // A forced-logout push (type 10) while the app is in front logs out as UmengDialog does.
        if (intent.getStringExtra("refLogin") != null) {
            UserInfoActivity.logout(UserManager.getInstance(), this);
        }
    }

    protected void initTabs() {
        tabHost = getTabHost();
        final Intent home = new Intent(this, HomePageActivity.class);
        final Intent specialShop = new Intent(this, SpecialShopActivity.class);
        final Intent design = new Intent(this, MainDesignActivity.class);
        final Intent shopCart = new Intent(this, ShoppingCartActivity.class);
        final Intent myStore = new Intent(this, MyStoreActivity.class);

        // 首页
        tabHost.addTab(tabHost.newTabSpec(homePageTag).setIndicator(homePageTag)
                .setContent(home));
        // 专卖店
        tabHost.addTab(tabHost.newTabSpec(specialShopTag).setIndicator(specialShopTag)
                .setContent(specialShop));
        // 创意街
        tabHost.addTab(tabHost.newTabSpec(designTag).setIndicator(designTag)
                .setContent(design));
        // 购物车
        tabHost.addTab(tabHost.newTabSpec(shoppingCartTag)
                .setIndicator(shoppingCartTag).setContent(shopCart));
        // 我的店铺
        tabHost.addTab(tabHost.newTabSpec(myStoreTag).setIndicator(myStoreTag)
                .setContent(myStore));

        tabRadioGroup = (RadioGroup) findViewById(R.id.main_radio_button_group);
        tabRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
        tabBarContainer = findViewById(R.id.ll_main_tab_rg);

        initSlidingMenu();

        // The flag defaults to true. Until it is stored as false, the design tab opens with the
        // tab bar hidden, and the radio group and checkedTabId are left as they are.
        if (SharedPreferencesUtils.getBooleanWithDefault(firstUseKey, true)) {
            initDesignOnce();
            tabHost.setCurrentTabByTag(designTag);
            hideTabBar();
            SharedPreferencesUtils.putBoolean(firstUseKey, false);
        } else {
            tabHost.setCurrentTabByTag(homePageTag);
        }
    }

    private void initSlidingMenu() {
        slidingMenu = getSlidingMenu();
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);

        // Margin mode lets the menu be swiped open only from the screen edge. The check listener
        // later switches this mode for each tab.
        this.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
    }

    final void enableMenuTouch() {
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
    }

    final void disableMenuTouch() {
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
    }

    public void hideTabBar() {
        tabBarContainer.setVisibility(View.GONE);
    }

    final void showTabBar() {
        tabBarContainer.setVisibility(View.VISIBLE);
    }

    public void selectHomeTab() {
        programmaticSwitch = true;
        showTabBar();
        // RadioGroup.check does not fire the listener when the id is already checked, so the
        // listener is called directly to still run the switch.
        if (tabRadioGroup.getCheckedRadioButtonId() != R.id.main_tab_homepage) {
            tabRadioGroup.check(R.id.main_tab_homepage);
        } else {
            checkedChangeListener.onCheckedChanged(tabRadioGroup,
                    R.id.main_tab_homepage);
        }
    }

    private void selectDesignTab() {
        programmaticSwitch = true;
        // The bar is hidden first, so programmaticSwitch is what lets the listener accept this
        // switch.
        hideTabBar();
        if (tabRadioGroup.getCheckedRadioButtonId() != R.id.main_tab_design) {
            tabRadioGroup.check(R.id.main_tab_design);
        } else {
            checkedChangeListener.onCheckedChanged(tabRadioGroup,
                    R.id.main_tab_design);
        }
    }

    final void initDesignOnce() {
        if (!designInitialized) {
            MainDesignActivity.requestMenuRestart();
            designInitialized = true;
        }
    }


    public void selectSpecialShopTab() {
        // No programmaticSwitch is set here, so the listener acts on this only while the tab bar
        // is visible.
        tabRadioGroup.check(R.id.main_tab_specialshop);
    }
}
