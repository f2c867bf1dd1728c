/*
 * Checks the my-materials screen against the server's list of the user's downloads. Two patterns
 * are downloaded with the download screen's helpers and the log is awaited before the screen is
 * built. The first grid shows an upload entry and then the two materials, in an order the test
 * reads from the grid rather than assumes. Edit mode is entered and a material is deleted. The
 * deletion must reach the server log and DownloadMaterialManager, while the other material stays
 * in both.
 */
package com.calvenor.diystore.activity.design.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.net.result.SystemResourcesResult.Resources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyMaterialActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
    }

    @Test
    public void myMaterialsListTheServersPageAndDeleteTheChosenOnesThereAndForTheDesigner() {
        MaterialUser.login();
        DownloadMaterialActivity d = DownloadMaterialActivityTest.open();
        GridView patterns = DownloadMaterialActivityTest.tab(d, 0, 9);
        // Items 3 and 4 of the pattern tab, which are the fresh user's only downloads.
        Resources first = DownloadMaterialActivityTest.download(d, patterns, 0, 3);
        Resources second = DownloadMaterialActivityTest.download(d, patterns, 0, 4);
        // Waits for both in the server log, because this screen lists from it.
        Wait.until("the download log", () -> DownloadMaterialActivityTest.ids("1").size() == 2);

        MyMaterialActivity my = Robolectric.buildActivity(MyMaterialActivity.class).setup().get();
        // Three rows are expected: the upload entry plus the two materials.
        Wait.until("my patterns", () -> my.adapters.get(0).getCount() == 3);
        GridView grid = DownloadMaterialActivityTest.grid(my.fragments.get(0).getView());
        // Lets the grid lay out so that getChildAt returns rows.
        DownloadMaterialActivityTest.frame();
        assertEquals("上传素材", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_normal_material_txt)).getText().toString());
        String name = ((TextView) grid.getChildAt(1).findViewById(R.id.tv_normal_material_txt)).getText().toString();
        // The server's order is not fixed by the test, so whichever material sits in row 1 becomes
        // the one to delete, and the other is expected in row 2.
        Resources deleted = name.equals(first.getName()) ? first : second, kept = deleted == first ? second : first;
        assertEquals(kept.getName(), ((TextView) grid.getChildAt(2).findViewById(R.id.tv_normal_material_txt)).getText().toString());

        // in edit mode the upload entry goes and the first material is chosen
        my.findViewById(R.id.navigation_bar_right_txt).performClick();
        assertEquals(View.VISIBLE, my.findViewById(R.id.rl_my_material_delete_board).getVisibility());
        DownloadMaterialActivityTest.frame();
        // After the redraw, row 0 holds the material that was in row 1 before, which is the
        // deleted one.
        grid.getChildAt(0).findViewById(R.id.iv_normal_material_content).performClick();
        my.findViewById(R.id.tv_my_material_delete_btn).performClick();
        // A count of 1 means only kept remains in the list.
        Wait.until("the deletion", () -> my.adapters.get(0).getCount() == 1);

        assertFalse(DownloadMaterialManager.getLoadedResources("1").contains(deleted));
        assertTrue(DownloadMaterialManager.getLoadedResources("1").contains(kept));
        // The server's pattern log now holds kept's id alone.
        assertEquals(java.util.Collections.singletonList(kept.getId()), DownloadMaterialActivityTest.ids("1"));
    }
}
