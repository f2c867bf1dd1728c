/*
 * Checks the club's report screen end to end. A newly registered user opens it for object 301 with
 * type 1 and taps the third reason row. The test reads which drawable each row's leading image was
 * created from, to see that only the chosen row is marked and that selectedReason follows the tap.
 * Typed text is then sent, and the screen must finish showing the success toast.
 */
package com.calvenor.diystore.activity.club;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClubRepostActivityTest {

    @Before
    public void setUp() {
        // Every test starts logged out, so the report below is sent only after ClubUser.register.
        Wait.forServer();
        ClubUser.logout();
    }

    /** The report screen as the topic detail opens it for topic 301. */
    static ClubRepostActivity open() {
        Intent intent = new Intent().putExtra("objectID", "301").putExtra("type", "1");
        return Robolectric.buildActivity(ClubRepostActivity.class, intent).setup().get();
    }

    /**
     * Assumes the row is a LinearLayout whose child 0 is an ImageView; Robolectric's shadow gives
     * the resource id its drawable was built from, which tells the marked row from an unmarked
     * one.
     */
    static int mark(ClubRepostActivity report, int row) {
        ImageView image = (ImageView) ((LinearLayout) report.findViewById(row)).getChildAt(0);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theChosenReasonIsMarkedAndSent() {
        ClubUser.register();
        ClubRepostActivity report = open();
        report.findViewById(R.id.ll_detail_repost03).performClick();
        assertEquals(R.drawable.circle_bingo, mark(report, R.id.ll_detail_repost03));
        assertEquals(R.drawable.circle, mark(report, R.id.ll_detail_repost01));
        // Row 03 yields reason "2", one below its number.
        assertEquals("2", report.selectedReason);
        ((EditText) report.findViewById(R.id.ed_detail_repost)).setText("copied design");
        report.findViewById(R.id.tv_detail_repost).performClick();
        // Sending is asynchronous; the screen finishing shows the reply came back, and only then
        // is the latest toast the result's.
        Wait.until("the report sent", report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
