/*
 * Drives the home tab of the main screen in Robolectric against a running server. setUp builds
 * MainTabActivity, takes the HomePageActivity of its current tab, waits for the home resources and
 * finds the pull-to-refresh grid that every test reads. The helpers next, showsHot and
 * showsPictures check started intents and loaded images through ShopUser.showsPicture, and
 * awaitPictures idles the main looper in 100 ms steps until those checks hold. Tests click tiles,
 * header controls, the back-to-top button and the back key, taking their expected values from the
 * same homeResources the activity shows.
 */
package com.calvenor.diystore.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Tabs;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.design.OriginalDesignActivity;
import com.calvenor.diystore.activity.detail.ShopUser;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.net.result.HomeResourcesResult;
import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
    /**
     * Set up afresh before every test and shared by the helpers below.
     */
    MainTabActivity main;
    HomePageActivity home;
    PullToRefreshGridViewWithHeaderAndFooter refresh;
    GridView grid;

    @Before
    public void setUp() {
        Wait.forServer();
        // Stored before the activity is built, so MainTabActivity reads it during setup.
        SharedPreferencesUtils.putBoolean("first_use_key", false);
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        home = Tabs.startCurrent(main);
        Wait.until("the home resources", () -> home.homeResources != null);
        // Runs UI work the reply posted, so the grid has laid out its children before they are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        refresh = (PullToRefreshGridViewWithHeaderAndFooter) home.findViewById(R.id.pull_refresh_scrollview);
        grid = refresh.getRefreshableView();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks a different start.
     * A click that started nothing makes intent null and fails here.
     */
    private Intent next(Class<?> expected) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Index 0 is the left hot shop and index 1 the right one, as showsPictures pairs them.
     */
    private boolean showsHot(ImageView view, int hot) {
        return ShopUser.showsPicture(view, home.homeResources.getHots().get(hot).getImg());
    }

    /** Waits until the hot shops and the products that the grid shows have their pictures. */
    private void awaitPictures() {
        Wait.until("the pictures", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return showsPictures();
        });
    }

    /**
     * Child i of the grid shows adapter position getFirstVisiblePosition() + i. Only children
     * whose item is a ChoiceResult are checked, so header cells never block the wait.
     */
    private boolean showsPictures() {
        for (int i = 0; i < grid.getChildCount(); i++) {
            Object item = grid.getItemAtPosition(grid.getFirstVisiblePosition() + i);
            if (item instanceof HomeResourcesResult.ChoiceResult && !ShopUser.showsPicture(
                    (ImageView) grid.getChildAt(i).findViewById(R.id.iv_grid_item_img), ((HomeResourcesResult.ChoiceResult) item).getImg())) {
                return false;
            }
        }
        return showsHot(home.leftShopImage, 0) && showsHot(home.rightShopImage, 1);
    }

    /**
     * The tall screen lets the grid lay out at least the first two product tiles, which are
     * children 2 and 3.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void homeShowsChoicesWhoseImageOpensTheProductAndDesignButtonTheDesigner() {
        // The header takes the first row (two cells) of the two-column grid.
        View tile = grid.getChildAt(2);
        assertEquals("星空情侣T恤", ((TextView) tile.findViewById(R.id.tv_grid_item_title)).getText().toString());
        assertEquals("￥89.00", ((TextView) tile.findViewById(R.id.tv_grid_item_price)).getText().toString());
        assertEquals("团队定制文字T", ((TextView) grid.getChildAt(3).findViewById(R.id.tv_grid_item_title)).getText().toString());

        // A refresh that brings no choices keeps the grid, whose products still open.
        home.homeResources.getChoices().clear();
        // The tile was bound before the clear, so its click still opens product 101 even though
        // the list is now empty.
        tile.findViewById(R.id.iv_grid_item_img).performClick();
        assertTrue(next(WebViewActivity.class).getStringExtra("url_key").endsWith("pid=101"));
        tile.findViewById(R.id.iv_grid_item_design_btn).performClick();
        // The design click starts its activity only after a reply. peek leaves the intent queued
        // for next to consume.
        Wait.until("the redesign", () -> shadowOf(home).peekNextStartedActivity() != null);
        // Product 101 is made on a system model: its style opens the designer.
        Intent design = next(OriginalDesignActivity.class);
        assertEquals("0", design.getStringExtra("style"));
        assertEquals("1001", design.getStringExtra("sub_style"));
    }

    @Test
    public void theHeaderShowsTwoHotShopsAndItsControlsOpenTheirScreens() {
        Wait.until("the hot shops", () -> showsHot(home.leftShopImage, 0) && showsHot(home.rightShopImage, 1));
        // Three indicator pages, one per ad the server sends.
        assertEquals(3, home.indicatorView.getTotalCount());
        home.indicatorView.getViewList().get(1).performClick();
        assertEquals(home.homeResources.getAds().get(1).getUrl(), next(WebViewActivity.class).getStringExtra("url_key"));
        // A refresh that brings fewer ads keeps the three pages: one left without its ad opens nothing.
        home.homeResources.getAds().subList(1, 3).clear();
        home.indicatorView.getViewList().get(2).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.ll_home_page_store).performClick();
        assertEquals(home.homeResources.getShopListUrl(), next(WebViewActivity.class).getStringExtra("url_key"));
        home.findViewById(R.id.ll_home_page_more).performClick();
        next(MoreActivity.class);
        home.findViewById(R.id.navigation_bar_right_btn).performClick();
        next(SearchActivity.class);
        home.findViewById(R.id.iv_home_special_shop_left).performClick();
        // The special-shop picture switches the main tab instead of starting an activity.
        assertEquals("TAG_SPECIAL_SHOP", main.getTabHost().getCurrentTabTag());
    }

    @Test
    public void pullDownReloadsBackToTopShowsBelowTheHeaderAndBackAsksAgainBeforeExiting() {
        // With the field cleared, the wait below can only end on the data the pull-down reload
        // brings, not on what setUp loaded.
        home.homeResources = null;
        Browsing.pullDown(refresh);
        Wait.until("the reloaded home", () -> home.homeResources != null);

        View backTop = home.findViewById(R.id.iv_home_page_back_top);
        assertEquals(View.GONE, backTop.getVisibility());
        // Pictures that arrived during the smooth scroll would change the rows' heights under it,
        // so those at the top and those at row 5 are loaded first.
        awaitPictures();
        // Jumping to position 5 leaves the top rows behind, which is what shows the back-to-top
        // button.
        grid.setSelection(5);
        awaitPictures();
        assertEquals(View.VISIBLE, backTop.getVisibility());
        backTop.performClick();
        // The click starts a smooth scroll. Each poll advances the looper by 100 ms until the
        // first row is back at position 0.
        Wait.until("the top of the grid", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return grid.getFirstVisiblePosition() == 0;
        });
        assertEquals(View.GONE, backTop.getVisibility());

        // The first back press is consumed: it only shows the press-again toast and leaves the
        // activity running.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再次点击即退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }
}
