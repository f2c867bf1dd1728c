/*
 * Robolectric tests of search: product and shop keyword searches, a search cancelled before its
 * reply, a shop list that survives recreation and keeps paging, and the history list with its
 * filter and clear button. setUp logs in a new user and builds the screen through a controller
 * kept for pause and resume. search types a keyword, presses the right button, waits for the next
 * activity and checks the progress dialog is gone. history lets the list settle for 50 ms before
 * reading its rows.
 */
package com.calvenor.diystore.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    ActivityController<SearchActivity> controller;
    SearchActivity search;

    @Before
    public void setUp() {
        Wait.forServer();
        // The history database is named after the user: each test has a user of its own.
        Browsing.login();
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        search = controller.get();
    }

    private Intent search(String text) {
        search.searchText.setText(text);
        search.findViewById(R.id.navigation_bar_right_btn).performClick();
        // Waits rather than reading at once, since the next screen starts only after the server
        // replies.
        Wait.until("the results of " + text, () -> shadowOf(search).peekNextStartedActivity() != null);
        assertTrue(!DialogUtils.getInstance().isProgressShowing());
        return shadowOf(search).getNextStartedActivity();
    }

    private List<String> history() {
        // Gives the list time to refresh after a text change or resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return Browsing.texts(search.historyListView, R.id.item_text);
    }

    @Test
    public void aProductSearchIsRememberedAndOpensItsResults() {
        Intent open = search("卫衣");
        assertEquals(ClassifyContentActivity.class.getName(), open.getComponent().getClassName());
        // The keyword travels to the results page under classify_content_flag.
        assertEquals("卫衣", open.getStringExtra("classify_content_flag"));
        ClassifyContentActivity results = Robolectric.buildActivity(ClassifyContentActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        GridView grid = ((PullToRefreshGridViewWithHeaderAndFooter) results.findViewById(R.id.classify_content_pull_refresh_scrollview)).getRefreshableView();
        assertTrue(Browsing.texts(grid, R.id.tv_grid_item_title).containsAll(Arrays.asList("亲子恐龙卫衣", "小鹿动漫卫衣")));

        // The history is checked after a pause and resume.
        controller.pause().resume();
        assertEquals(Collections.singletonList("卫衣"), history());
    }

    @Test
    public void aShopSearchOpensTheShopsWhoseListPagesAtItsEnd() {
        search.findViewById(R.id.rb_search_store).performClick();
        // Switching to shops also changes the hint.
        assertEquals("输入搜索的店铺", search.searchText.getHint().toString());
        Intent open = search("小铺");
        final SearchStoreActivity shops = Robolectric.buildActivity(SearchStoreActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView rows = shops.refreshListView.getRefreshableView();
        // The first page holds 8 shops. Selecting position 7, the last row, loads the next page,
        // bringing the count to 9.
        assertEquals(8, shops.adapter.getCount());
        assertEquals("北岸小铺", Browsing.texts(rows, R.id.tv_store_name).get(0));
        rows.setSelection(7);
        Wait.until("the second page", () -> shops.adapter.getCount() == 9);
        Browsing.pullDown(shops.refreshListView);
        // Pulling down reloads from the first page, so the count falls back to 8 rather than
        // growing.
        Wait.until("the first page again", () -> shops.adapter.getCount() == 8);
    }

    @Test
    public void aSearchGivenUpBeforeItsReplyLeavesTheNextCategoryPageItsOwnProducts() {
        search.searchText.setText("卫衣");
        search.findViewById(R.id.navigation_bar_right_btn).performClick();
        // The user cancels the progress dialog; the reply, which the stand-in sends within
        // milliseconds, then opens nothing.
        ShadowDialog.getLatestDialog().cancel();
        // Two seconds of wall-clock time, well past the reply, before checking nothing started.
        long replied = System.currentTimeMillis() + 2000;
        Wait.until("the reply", () -> System.currentTimeMillis() > replied);
        assertNull(shadowOf(search).getNextStartedActivity());

        // A category page, opened as a server action opens it, lists that category.
        Intent intent = new Intent(search, ClassifyContentActivity.class);
        intent.putExtra("classify_content_flag", "情侣装");
        // The category name and tab index, as a server action would pass them.
        intent.putExtra("classify_content_flag_num", "0");
        ClassifyContentActivity page = Robolectric.buildActivity(ClassifyContentActivity.class, intent).setup().get();
        // The content view is the second child of the navigation bar's parent.
        ClassifyContentView content = (ClassifyContentView) ((ViewGroup) page.findViewById(R.id.classify_content_nabigation_bar).getParent()).getChildAt(1);
        final ClassifySlideFragment first = (ClassifySlideFragment) content.fragments[0];
        Wait.until("the first tab's products", () -> {
            // Each poll first runs 20 ms of main-looper work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // A refresh shows its header (scrolled in) until its answer has come.
            return first.getView() != null && first.pullRefresh.getScrollY() == 0
                    && first.pullRefresh.getRefreshableView().getChildCount() > 0;
        });
        assertEquals(Arrays.asList("星空情侣T恤", "情侣小鹿T恤"),
                Browsing.texts(first.pullRefresh.getRefreshableView(), R.id.tv_grid_item_title));
    }

    @Test
    public void aRecreatedShopListShowsItsShopsAgainAndStillPages() {
        search.findViewById(R.id.rb_search_store).performClick();
        Intent open = search("小铺");
        ActivityController<SearchStoreActivity> shops = Robolectric.buildActivity(SearchStoreActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(8, shops.get().adapter.getCount());

        // A rotation builds a new screen from the saved state.
        shops.recreate();
        final SearchStoreActivity again = shops.get();
        Wait.until("the shops again", () -> again.adapter.getCount() == 8);
        assertEquals("北岸小铺", Browsing.texts(again.refreshListView.getRefreshableView(), R.id.tv_store_name).get(0));
        again.refreshListView.getRefreshableView().setSelection(7);
        Wait.until("the second page", () -> again.adapter.getCount() == 9);
        Browsing.pullDown(again.refreshListView);
        Wait.until("the first page again", () -> again.adapter.getCount() == 8);
    }

    @Test
    public void anEmptyKeywordIsRefusedAndTheHistoryFiltersFillsAndClears() {
        // An empty keyword starts no dialog and no activity.
        search.findViewById(R.id.navigation_bar_right_btn).performClick();
        assertTrue(!DialogUtils.getInstance().isProgressShowing());
        assertNull(shadowOf(search).getNextStartedActivity());

        for (String text : new String[] {"T恤", "T恤 情侣", "T恤 文字", "T恤 卡通", "T恤 风景", "卫衣"}) {
            search(text);
        }
        controller.pause().resume();
        // Newest first and capped at five: the oldest, "T恤", is not shown.
        assertEquals(Arrays.asList("卫衣", "T恤 风景", "T恤 卡通", "T恤 文字", "T恤 情侣"), history());
        search.searchText.setText("T恤");
        // With "T恤" typed, only matching entries show, "卫衣" drops out and the first search appears
        // again at the end.
        assertEquals(Arrays.asList("T恤 风景", "T恤 卡通", "T恤 文字", "T恤 情侣", "T恤"), history());
        search.searchText.setText("T恤 文");
        // "T恤 文" matches a single entry.
        assertEquals(Collections.singletonList("T恤 文字"), history());
        search.historyListView.performItemClick(search.historyListView.getChildAt(0), 0, 0);
        // Tapping a history row copies it into the search box.
        assertEquals("T恤 文字", search.searchText.getText().toString());

        search.findViewById(R.id.rb_search_store).performClick();
        // Shop searches have a history of their own, empty here.
        assertEquals(Collections.emptyList(), history());
        search.clearView.performClick();
        search.findViewById(R.id.rb_search_commodity).performClick();
        assertEquals(Collections.emptyList(), history());
        // After clearing, the product history is empty too and the clear control is hidden.
        assertEquals(View.GONE, search.clearView.getVisibility());
    }
}
