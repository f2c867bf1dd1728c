/*
 * Tests the special-sales tab, which hosts its lists as inner tabs of SpecialShopActivity. setUp
 * builds the main tabs, selects the special-sales tab and keeps the hosting activity. list() then
 * takes whichever inner list is current and waits for its rows. The tests cover row contents and
 * links, paging and refresh, a sale whose times lack a clock time, the selection bar's three
 * lists, and navigation back home or to the cart.
 */
package com.calvenor.diystore.activity.specialshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Tabs;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.homepage.Browsing;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.net.result.SpecialSellingResourcesResult;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialShopActivityTest {
    /**
     * Both fields are rebuilt in setUp, so no test sees another's tab state.
     */
    MainTabActivity main;
    SpecialShopActivity special;

    @Before
    public void setUp() {
        Wait.forServer();
        SharedPreferencesUtils.putBoolean("first_use_key", false);
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_tab_specialshop).performClick();
        special = Tabs.startCurrent(main);
    }

    /**
     * count is the exact number of rows expected from the server. The extra 100 ms of looper time
     * lets posted layout work run, so list children exist before the tests read them.
     */
    private SpecialShopListActivity list(final int count) {
        final SpecialShopListActivity list = Tabs.startCurrent(special);
        Wait.until(count + " sales", () -> list.adapter.getCount() == count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    @Test
    public void todaysSalesPageOnTheLastItemAndOpenTheirPages() {
        SpecialShopListActivity today = list(10);
        ListView rows = today.refreshView.getRefreshableView();
        assertEquals("运动T恤周末场", Browsing.texts(rows, R.id.tv_special_shop_item_description).get(0));
        assertEquals("6折起", Browsing.texts(rows, R.id.tv_special_shop_item_discount).get(0));
        // Clicking the second row must start a web screen with that sale's page as url_key.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals("http://m.shop.example/special/index.aspx?id=235",
                shadowOf(today).getNextStartedActivity().getStringExtra("url_key"));

        // Selecting the tenth and last row is what asks for the next page; the server has eleven
        // sales, so the count becomes 11.
        rows.setSelection(9);
        Wait.until("the second page", () -> today.adapter.getCount() == 11);
        // Pull-down replaces the list with the first page instead of appending to it, so the count
        // drops back from 11 to 10.
        Browsing.pullDown(today.refreshView);
        Wait.until("the first page again", () -> today.adapter.getCount() == 10);
    }

    @Test
    public void aSaleWhoseTimesHaveNoClockTimeShowsWithoutDates() {
        SpecialShopListActivity today = list(10);
        // Both times are dates with no clock time, and the row is expected to show an empty time
        // text rather than fail.
        SpecialSellingResourcesResult sales = new Gson().fromJson("{\"resources\":[{\"discount\":\"6\","
                + "\"description\":\"周末场\",\"startTime\":\"2024-06-01\",\"endTime\":\"2030-09-30\"}]}",
                SpecialSellingResourcesResult.class);
        // The adapter's data is replaced directly, and getView with a null convertView inflates a
        // fresh row, so no server reply is involved.
        today.adapter.setResources(sales.getResources());
        ListView rows = today.refreshView.getRefreshableView();
        View row = today.adapter.getView(0, null, rows);
        assertEquals("周末场", ((TextView) row.findViewById(R.id.tv_special_shop_item_description)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tv_special_shop_item_time)).getText().toString());
    }

    @Test
    public void theBarSwitchesToLastAndPreviewSalesWhichOpenNothing() {
        special.findViewById(R.id.rb_selection_bar_mid).performClick();
        // The middle button selects the list whose type extra is 1.
        assertEquals(1, Tabs.startCurrent(special).getIntent().getIntExtra("Special_shop_list_type", -1));
        special.findViewById(R.id.rb_selection_bar_right).performClick();
        SpecialShopListActivity preview = list(2);
        ListView rows = preview.refreshView.getRefreshableView();
        // Rows of the preview list, the right button's list, start no activity when clicked.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertNull(shadowOf(preview).getNextStartedActivity());
    }

    @Test
    public void backAndTheLeftButtonGoHome() {
        SpecialShopListActivity today = list(10);
        // Back is sent to the inner list's onKeyDown, and the outer main tabs react by switching
        // to the home tab.
        today.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("TAG_HOME_PAGE", main.getTabHost().getCurrentTabTag());
        // The special-sales tab is selected again so its left button can be tested from the same
        // starting point.
        main.findViewById(R.id.main_tab_specialshop).performClick();
        special.findViewById(R.id.navigation_bar_left_btn).performClick();
        assertEquals("TAG_HOME_PAGE", main.getTabHost().getCurrentTabTag());
        special.findViewById(R.id.navigation_bar_right_btn).performClick();
        // The right button opens the cart as a WebViewActivity.
        Intent cart = shadowOf(special).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), cart.getComponent().getClassName());
    }
}
