/*
 * Checks where each row of the material menu leads: row 0 opens downloads for anyone, row 1 opens
 * login when logged out and my materials after login, and row 2 opens upload.
 */
package com.calvenor.diystore.activity.design.material;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.mystore.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialActivityTest {

    static String open(MaterialActivity menu, int row) {
        ListView rows = (ListView) menu.findViewById(R.id.lv_material);
        // Clicks the row by its visible child and position, then reads the class of the activity
        // the menu started. getNextStartedActivity consumes that start, so each call sees only its
        // own.
        rows.performItemClick(rows.getChildAt(row), row, row);
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theMenuOpensDownloadMyMaterialsOnceLoggedInAndUpload() {
        Wait.forServer();
        // Logs out first so that row 1 must send to login.
        MaterialUser.logout();
        MaterialActivity menu = Robolectric.buildActivity(MaterialActivity.class).setup().get();
        assertEquals(DownloadMaterialActivity.class.getName(), open(menu, 0));
        assertEquals(LoginActivity.class.getName(), open(menu, 1));
        MaterialUser.login();
        assertEquals(MyMaterialActivity.class.getName(), open(menu, 1));
        assertEquals(UploadMaterialActivity.class.getName(), open(menu, 2));
    }
}
