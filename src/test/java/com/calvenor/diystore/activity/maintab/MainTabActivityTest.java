/*
 * Checks MainTabActivity's tab host. It covers which tab opens on first and later launches, which
 * tabs show the bottom bar (R.id.ll_main_tab_rg), how restart intents and server Actions choose a
 * tab through onNewIntent, and the home page's classify drawer. Every test except the first stores
 * first_use_key false before building, so the launch skips the first-use design tab. The current
 * tab is read by its tag and the bar by its visibility, so both states are checked after every
 * click or intent.
 */
package com.calvenor.diystore.activity.maintab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Tabs;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.homepage.Browsing;
import com.calvenor.diystore.activity.homepage.ClassifyContentActivity;
import com.calvenor.diystore.activity.homepage.HomePageActivity;
import com.calvenor.diystore.client.adapter.HomePageMenuAdapter;
import com.calvenor.diystore.common.app.ActivityManager;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.net.request.Action;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.ClassificationsResult;
import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
    }

    private static String tab(MainTabActivity main) {
        return main.getTabHost().getCurrentTabTag();
    }

    private static int bar(MainTabActivity main) {
        return main.findViewById(R.id.ll_main_tab_rg).getVisibility();
    }

    @Test
    public void firstUseOpensDesignWithoutTheBarLaterLaunchesOpenHome() {
        // The first build finds no first_use_key and opens the design tab with the bar gone. A
        // second build in the same test opens home, so the first launch itself records that first
        // use is over.
        MainTabActivity first = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertEquals("TAG_DESIGN", tab(first));
        assertEquals(View.GONE, bar(first));

        MainTabActivity later = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertEquals("TAG_HOME_PAGE", tab(later));
        assertEquals(View.VISIBLE, bar(later));
        // Tabs.startCurrent returns the current tab's activity, which is expected to be the home
        // page here.
        assertTrue(Tabs.startCurrent(later) instanceof HomePageActivity);
    }

    @Test
    public void theBarSwitchesTabsAndShowsOnlyOnHomeAndMine() {
        SharedPreferencesUtils.putBoolean("first_use_key", false);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The bar shows only on the Mine and Home tabs, while the shopping cart and special shop
        // tabs hide it.
        main.findViewById(R.id.main_tab_mystore).performClick();
        assertEquals("TAG_MY_STORE", tab(main));
        assertEquals(View.VISIBLE, bar(main));
        main.findViewById(R.id.main_tab_shoppingcart).performClick();
        assertEquals("TAG_SHOPPING_CART", tab(main));
        assertEquals(View.GONE, bar(main));
        // With the bar hidden, the screens go home through the code.
        main.selectHomeTab();
        assertEquals("TAG_HOME_PAGE", tab(main));
        assertEquals(View.VISIBLE, bar(main));
        main.findViewById(R.id.main_tab_specialshop).performClick();
        assertEquals("TAG_SPECIAL_SHOP", tab(main));
        assertEquals(View.GONE, bar(main));
    }

    @Test
    public void aNewIntentSelectsTheTabItsIndexNames() {
        SharedPreferencesUtils.putBoolean("first_use_key", false);
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity main = controller.get();

        // restartToSecondTab starts MainTabActivity again, and delivering that intent through
        // newIntent must land on the design tab with the bar hidden.
        ActivityManager.getInstance().restartToSecondTab(main);
        Intent design = shadowOf(main).getNextStartedActivity();
        controller.newIntent(design);
        assertEquals("TAG_DESIGN", tab(main));
        assertEquals(View.GONE, bar(main));

        ActivityManager.getInstance().restartToHomeTab(main);
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        assertEquals("TAG_HOME_PAGE", tab(main));
        assertEquals(View.VISIBLE, bar(main));

        // A server Action naming the home page sends index 0 too.
        main.findViewById(R.id.main_tab_mystore).performClick();
        // Mine was selected just before, so landing on home proves that the Action's intent
        // changed the tab.
        Action home = new Action();
        home.setActivity("home_page_activity");
        // goActivity takes the Action as its own argument and starts MainTabActivity from main.
        home.goActivity(home, main);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), started.getComponent().getClassName());
        controller.newIntent(started);
        assertEquals("TAG_HOME_PAGE", tab(main));
    }

    @Test
    public void theHomeClassifyButtonOpensTheDrawerWhoseItemOpensItsCategory() {
        SharedPreferencesUtils.putBoolean("first_use_key", false);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        HomePageActivity home = Tabs.startCurrent(main);
        home.findViewById(R.id.navigation_bar_left_btn).performClick();
        assertTrue(main.getSlidingMenu().isMenuShowing());

        // The menu adapter is one per process: an earlier test's reply may have been dropped
        // with that test's looper, so it is asked again as its constructor does.
        RequestManager.queryClassifications(HomePageMenuAdapter.getInstance());
        final ListView menu = (ListView) main.findViewById(R.id.listView_menu);
        // The wait holds until more than two categories are bound. Item 1 is read before the click
        // so its name can be compared with the started intent's classify_content_flag.
        Wait.until("the categories", () -> menu.getAdapter().getCount() > 2);
        ClassificationsResult.Classifications second =
                (ClassificationsResult.Classifications) menu.getAdapter().getItem(1);
        // Position 1 with id 1 runs the drawer's item listener the way a tap on the second row
        // would.
        menu.performItemClick(menu.getChildAt(1), 1, 1);

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassifyContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(second.getName(), open.getStringExtra("classify_content_flag"));
        ClassifyContentActivity category = Robolectric.buildActivity(ClassifyContentActivity.class, open).setup().get();
        final GridView grid = ((PullToRefreshGridViewWithHeaderAndFooter) category
                .findViewById(R.id.classify_content_pull_refresh_scrollview)).getRefreshableView();
        // Each poll idles the main looper for 20 ms so posted callbacks run, and it stops once the
        // grid's titles are exactly the one expected item.
        Wait.until("the category's T-shirts", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return Browsing.texts(grid, R.id.tv_grid_item_title).equals(Collections.singletonList("家庭出游亲子装"));
        });
    }
}
