/*
 * Opens ClassifyContentActivity with a category name and label as Intent extras, then reads the
 * product titles shown by each tab's grid. content is the ClassifyContentView placed after the
 * navigation bar in its parent, and its fragments array holds one fragment per tab, index 0 for
 * ll_tab_1. waitFor polls in short looper runs until a tab's grid shows exactly the expected
 * titles in order with no refresh header scrolled in, because titles read while a refresh is
 * pending could be the old list.
 */
package com.calvenor.diystore.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassifyContentActivityTest {
    ClassifyContentActivity activity;
    ClassifyContentView content;

    @Before
    public void setUp() {
        Wait.forServer();
    }

    /** Opens a category as a server action does: its name and its label. */
    private void open(String name, String label) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyContentActivity.class);
        intent.putExtra("classify_content_flag", name);
        intent.putExtra("classify_content_flag_num", label);
        activity = Robolectric.buildActivity(ClassifyContentActivity.class, intent).setup().get();
        // The content view is the sibling after the navigation bar, at index 1 of their common
        // parent.
        content = (ClassifyContentView) ((ViewGroup) activity.findViewById(R.id.classify_content_nabigation_bar).getParent()).getChildAt(1);
    }

    private List<String> titles(int tab) {
        GridView grid = ((PullToRefreshGridViewWithHeaderAndFooter) content.fragments[tab].getView()
                .findViewById(R.id.classify_content_pull_refresh_scrollview)).getRefreshableView();
        return Browsing.texts(grid, R.id.tv_grid_item_title);
    }

    private void waitFor(final int tab, final String... expected) {
        Wait.until("tab " + tab + " showing " + Arrays.toString(expected), () -> {
            // Each poll runs 20 ms of main-looper time, so queued UI work and replies are applied
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // A refresh shows its header (scrolled in) until its answer has come.
            ClassifySlideFragment fragment = (ClassifySlideFragment) content.fragments[tab];
            // getView is null until the tab's fragment has its view, so an unopened tab fails the
            // check instead of throwing.
            return fragment.getView() != null && fragment.pullRefresh.getScrollY() == 0
                    && titles(tab).equals(Arrays.asList(expected));
        });
    }

    @Test
    public void theTabsListTheCategoryNewestFirstAndByPriceBothWays() {
        open("情侣装", "0");
        assertEquals("情侣装", ((TextView) activity.findViewById(R.id.navigation_bar_text)).getText().toString());
        waitFor(0, "星空情侣T恤", "情侣小鹿T恤");
        // The last item shows at once: page 2 is asked for, comes back empty, and 3 is next.
        final ClassifySlideFragment first = (ClassifySlideFragment) content.fragments[0];
        // A page index of "3" shows the empty page 2 was asked for and answered, and the count
        // staying 2 shows it added nothing.
        Wait.until("the empty second page", () -> "3".equals(first.request.getPageIndex()));
        assertEquals(2, first.adapter.getCount());
        activity.findViewById(R.id.ll_tab_2).performClick();
        // ll_tab_2 feeds fragments[1], which lists the same two items in the other order.
        waitFor(1, "情侣小鹿T恤", "星空情侣T恤");

        activity.findViewById(R.id.ll_tab_4).performClick();
        waitFor(3, "情侣小鹿T恤", "星空情侣T恤");
        // The first tap opened tab 4; after this second tap orderType is 0 with the order
        // unchanged, and the third tap sets it to 1 and reverses the list.
        activity.findViewById(R.id.ll_tab_4).performClick();
        waitFor(3, "情侣小鹿T恤", "星空情侣T恤");
        assertEquals(0, content.orderType);
        activity.findViewById(R.id.ll_tab_4).performClick();
        waitFor(3, "星空情侣T恤", "情侣小鹿T恤");
        assertEquals(1, content.orderType);
    }

    @Test
    public void tappingTheFirstTabAgainSwitchesTShirtsAndHoodiesInEveryTab() {
        open("亲子装", "1");
        waitFor(0, "家庭出游亲子装");
        // Tapping the first tab while it is open switches the type to 卫衣, and the other tabs load
        // that type too, as tabs 1 and 2 show.
        activity.findViewById(R.id.ll_tab_1).performClick();
        waitFor(0, "亲子恐龙卫衣");
        assertEquals("卫衣", content.typeText.getText().toString());
        waitFor(1, "亲子恐龙卫衣");
        activity.findViewById(R.id.ll_tab_3).performClick();
        waitFor(2, "亲子恐龙卫衣");
        activity.findViewById(R.id.ll_tab_1).performClick();
        // The first of these taps only returns to tab 1; the second, on the open tab, switches the
        // type back to T恤.
        activity.findViewById(R.id.ll_tab_1).performClick();
        waitFor(0, "家庭出游亲子装");
        assertEquals("T恤", content.typeText.getText().toString());
    }
}
