/*
 * Drives the material download screen under Robolectric against the server. A logged-in user opens
 * the screen, taps tab titles and waits for each tab's adapter to reach an expected count. It then
 * taps item download buttons and waits for DownloadMaterialManager to record each item. The static
 * helpers are shared with the manage and my-materials tests, so the order open, then tab to get a
 * grid, then download with the same tab index must hold. The first test follows a pattern, a frame
 * and a font into the designer's stores and the server's download log; the second checks a reused
 * row while a download runs.
 */
package com.calvenor.diystore.activity.design.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.net.result.SystemResourcesResult.Resources;
import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloadMaterialActivityTest {
    /**
     * Tab title view ids in tab order. Index i here is also the index into d.adapters, d.fragments
     * and d.resourceLists, so tab(d, 3, ...) taps the fourth title and reads the fourth adapter.
     */
    static final int[] TABS = {R.id.ll_slide_tab_1, R.id.ll_slide_tab_2, R.id.ll_slide_tab_3, R.id.ll_slide_tab_4};

    @Before
    public void setUp() {
        // The server must be reachable before login, because login registers over the network and
        // blocks on the answer.
        Wait.forServer();
        MaterialUser.login();
    }

    /** The download screen as the material menu opens it, once its window has focus. */
    static DownloadMaterialActivity open() {
        ActivityController<DownloadMaterialActivity> c = Robolectric.buildActivity(DownloadMaterialActivity.class).setup();
        // Focus is delivered only after setup has finished, in the same order a real launch has.
        c.windowFocusChanged(true);
        return c.get();
    }

    /** Taps the title of tab i and waits until its grid shows n materials. */
    static GridView tab(DownloadMaterialActivity d, int i, int n) {
        d.findViewById(TABS[i]).performClick();
        // The wait is on the adapter count rather than on views, because the list arrives
        // asynchronously from the server. A wrong n keeps this wait pending under the label "tab i
        // with n".
        Wait.until("tab " + i + " with " + n, () -> d.adapters.get(i).getCount() == n);
        // Returns the grid inside that tab's fragment page; button() and the reuse test read rows
        // from this grid.
        return grid(d.fragments.get(i).getView());
    }

    static GridView grid(android.view.View page) {
        // The pull-to-refresh wrapper holds the real GridView, and getRefreshableView unwraps it
        // so that its children are item rows.
        return ((PullToRefreshGridViewWithHeaderAndFooter) page.findViewById(R.id.classify_content_pull_refresh_scrollview)).getRefreshableView();
    }

    /** Lets the next frame draw, so lists show their changed data. */
    static void frame() {
        // Moves the main looper's clock 100 ms forward so that posted layout and redraw work runs.
        // Without this, a grid keeps showing its old row state after its data changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static ImageView button(GridView grid, int i) {
        // getChildAt counts visible rows, not adapter positions. The two match only while the grid
        // sits at its top, which is where these tests leave it.
        return (ImageView) grid.getChildAt(i).findViewById(R.id.iv_download_material_btn);
    }

    /** Taps the download button of item i of tab t; returns the material once it is recorded. */
    static Resources download(DownloadMaterialActivity d, GridView grid, int t, int i) {
        // The material is read before the tap, so the wait below compares against the same object
        // the list holds.
        Resources r = d.resourceLists.get(t).get(i);
        button(grid, i).performClick();
        // The record is kept per tab index t, and contains relies on Resources equality.
        Wait.until("download of " + r.getName(), () -> DownloadMaterialManager.getLoadedResources(t).contains(r));
        return r;
    }

    static List<String> ids(String type) {
        // Collects the ids of the logged-in user's materials of that type, in the server's order;
        // the tests use them to check the download log.
        List<String> ids = new ArrayList<String>();
        for (Resources r : MaterialUser.mine(type).getResources()) {
            ids.add(r.getId());
        }
        return ids;
    }

    @Test
    public void theTabsListTheServersMaterialsAndADownloadReachesTheDesignerAndTheLog() {
        DownloadMaterialActivity d = open();
        // The pattern tab starts with all 9 server patterns.
        GridView patterns = tab(d, 0, 9);
        // the pattern tab's filter: a category, then all again
        d.findViewById(TABS[0]).performClick();
        // Tapping the pattern title again opens a category dialog. Item 2 narrows the list to 3
        // patterns, and the title takes that category's text.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Wait.until("the cartoon patterns", () -> d.adapters.get(0).getCount() == 3);
        assertEquals("卡通 ", ((TextView) d.findViewById(R.id.tv_slide_tab_txt1)).getText().toString());
        d.findViewById(TABS[0]).performClick();
        // Item 0 brings back the unfiltered list of 9.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Wait.until("all patterns", () -> d.adapters.get(0).getCount() == 9);

        Resources pattern = download(d, patterns, 0, 0);
        // After the download, the button shows the downloaded drawable and stops taking clicks, so
        // the same item cannot be started again from it.
        assertEquals(R.drawable.downloaded, shadowOf(button(patterns, 0).getDrawable()).getCreatedFromResId());
        assertFalse(button(patterns, 0).isClickable());
        // The frame tab lists 5 items. Its second item is downloaded, and its image must be saved
        // as a frame under the material's id.
        Resources frame = download(d, tab(d, 1, 5), 1, 1);
        assertEquals(frame.getImg(), DownloadMaterialManager.getSavedFrame(frame.getId()).getImg());
        // Tab 2 is only shown, expecting 1 item, to check that it loads.
        tab(d, 2, 1);
        Resources font = download(d, tab(d, 3, 3), 3, 0);
        // The downloaded font must be in the typeface cache exactly once, not added twice.
        assertEquals(1, Collections.frequency(TypefaceHolder.getCachedResources(), font));
        // The font's file path is stored under font_path_ plus the font's name, and that file must
        // not be empty.
        assertTrue(new File(SharedPreferencesUtils.getString("font_path_" + font.getName())).length() > 0);

        // The log is per type: "1" for patterns, "0" for frames and "5" for fonts. It is polled
        // rather than asserted once.
        Wait.until("the download log", () -> ids("1").contains(pattern.getId()) && ids("0").contains(frame.getId()) && ids("5").contains(font.getId()));
    }

    @Test
    public void aRowReusedWhileItsDownloadRunsShowsTheNextMaterialsButton() {
        DownloadMaterialActivity d = open();
        GridView patterns = tab(d, 0, 9);
        Resources r = d.resourceLists.get(0).get(0);
        // Starts item 0's download and at once asks the adapter for item 1's view, passing row 0
        // as the convertView to reuse, as the grid does while scrolling.
        button(patterns, 0).performClick();
        android.view.View reused = d.adapters.get(0).getView(1, patterns.getChildAt(0), patterns);
        // The reused row must show item 1's own button, not row 0's in-progress spinner.
        assertEquals(android.view.View.VISIBLE, reused.findViewById(R.id.iv_download_material_btn).getVisibility());
        assertEquals(android.view.View.GONE, reused.findViewById(R.id.pb_download_material).getVisibility());
        Wait.until("download of " + r.getName(), () -> DownloadMaterialManager.getLoadedResources(0).contains(r));
        // When item 0's download finishes, it must not change the reused row, which now belongs to
        // item 1 and stays clickable.
        assertTrue(reused.findViewById(R.id.iv_download_material_btn).isClickable());
    }
}
