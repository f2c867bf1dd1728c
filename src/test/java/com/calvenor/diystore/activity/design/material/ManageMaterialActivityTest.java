/*
 * Checks the manage screen that removes downloaded materials. The first test downloads two fonts
 * with the download screen's helpers and opens the manage screen from the intent the download
 * screen started. It deletes both fonts in edit mode and then checks the manager, the font cache,
 * the font file and, through the RESULT_OK passed back, the download screen's buttons. The second
 * test marks server patterns as loaded directly and deletes one through an item's preview dialog.
 */
package com.calvenor.diystore.activity.design.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.widgets.SlideTabViewPager;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.SystemResourcesResult;
import com.calvenor.diystore.net.result.SystemResourcesResult.Resources;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ManageMaterialActivityTest {

    static ManageMaterialActivity open(Intent intent) {
        // The activity is built from the given intent so that extras such as the start page reach
        // it, and focus is given after setup as on the download screen.
        ActivityController<ManageMaterialActivity> c = Robolectric.buildActivity(ManageMaterialActivity.class, intent).setup();
        c.windowFocusChanged(true);
        return c.get();
    }

    static View icon(ManageMaterialActivity m, int tab, int i) {
        // The manage pages use the same pull-to-refresh grid layout as the download pages, so that
        // helper is reused here. i is a visible row position.
        GridView grid = DownloadMaterialActivityTest.grid(m.fragments.get(tab).getView());
        return grid.getChildAt(i).findViewById(R.id.iv_normal_material_content);
    }

    @Before
    public void setUp() {
        Wait.forServer();
    }

    @Test
    public void theManageScreenOpensAtTheShownTabAndDeletesTheChosenFontsForTheDesignerToo() {
        MaterialUser.login();
        DownloadMaterialActivity d = DownloadMaterialActivityTest.open();
        // The font tab holds 3 items. Items 1 and 2 are downloaded, and item 0 stays not
        // downloaded.
        GridView fonts = DownloadMaterialActivityTest.tab(d, 3, 3);
        Resources bold = DownloadMaterialActivityTest.download(d, fonts, 3, 1);
        Resources cartoon = DownloadMaterialActivityTest.download(d, fonts, 3, 2);
        // The path is read before deletion so that the file can still be checked afterwards.
        File boldFile = new File(SharedPreferencesUtils.getString("font_path_" + bold.getName()));
        assertTrue(boldFile.exists());

        d.findViewById(R.id.navigation_bar_right_txt).performClick();
        // The manage screen is opened from the exact intent the download screen started for a
        // result. That intent's extras choose the tab, and the same intent is later passed back to
        // receiveResult.
        Intent manage = shadowOf(d).getNextStartedActivityForResult().intent;
        ManageMaterialActivity m = open(manage);
        // The screen opens at tab 3, the font tab the download screen was showing.
        assertEquals(3, ((SlideTabViewPager) m.findViewById(R.id.stvp_manage_material)).getCurrentItem());
        // The right title text switches to edit mode and shows the delete board.
        m.findViewById(R.id.navigation_bar_right_txt).performClick();
        assertEquals(View.VISIBLE, m.findViewById(R.id.rl_manage_material_delete_board).getVisibility());
        // The manage list holds only the two downloaded fonts, so rows 0 and 1 are exactly those
        // two.
        icon(m, 3, 0).performClick();
        icon(m, 3, 1).performClick();
        m.findViewById(R.id.tv_manage_material_delete_btn).performClick();

        // Deleting both empties the tab's adapter and the manager's type "5" list, removes them
        // from the typeface cache and deletes the file.
        assertEquals(0, m.adapters.get(3).getCount());
        assertTrue(DownloadMaterialManager.getLoadedResources("5").isEmpty());
        assertFalse(TypefaceHolder.getCachedResources().contains(bold) || TypefaceHolder.getCachedResources().contains(cartoon));
        assertFalse(boldFile.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());

        // Passes the manage screen's OK back to the download screen with the original request
        // intent. frame() lets the grid redraw before its button is read.
        shadowOf(d).receiveResult(manage, Activity.RESULT_OK, null);
        DownloadMaterialActivityTest.frame();
        // Font 1 shows the plain download drawable again and takes clicks again.
        assertEquals(R.drawable.download, shadowOf(DownloadMaterialActivityTest.button(fonts, 1).getDrawable()).getCreatedFromResId());
        assertTrue(DownloadMaterialActivityTest.button(fonts, 1).isClickable());
    }

    @Test
    public void deletingFromThePreviewAlsoTellsTheDownloadScreen() {
        // Fetches type "1" resources for "1003" straight from the server and marks the first two
        // as loaded, without going through the download screen.
        SystemResourcesResult found = (SystemResourcesResult) MaterialUser.answer(cb -> RequestManager.querySystemResources("1", "1003", "1", cb));
        DownloadMaterialManager.addLoadedResource("1", found.getResources().get(0));
        DownloadMaterialManager.addLoadedResource("1", found.getResources().get(1));
        // Page index 0, passed through the init_page_index_key extra, opens the pattern tab.
        ManageMaterialActivity m = open(new Intent().putExtra("init_page_index_key", 0));

        // Outside edit mode, tapping an icon opens a preview alert, and its positive button
        // deletes the item.
        icon(m, 0, 0).performClick();
        AlertDialog preview = ShadowAlertDialog.getLatestAlertDialog();
        preview.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted deletion work before the counts are read.
        shadowOf(Looper.getMainLooper()).idle();

        // One of the two patterns remains in both the list and the manager, and the OK result
        // tells the download screen to refresh.
        assertEquals(1, m.adapters.get(0).getCount());
        assertEquals(1, DownloadMaterialManager.getLoadedResources("1").size());
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
    }
}
