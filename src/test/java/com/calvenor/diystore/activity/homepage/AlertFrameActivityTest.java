/*
 * Builds AlertFrameActivity from a written-out reply holding one vertical layout with a wide image
 * and a horizontal row of two images, then checks the built views, a tap on an image and a tap on
 * the background. The test expects the outer width 80 to become 0.8 of the screen width from
 * ScreenUtils.
 */
package com.calvenor.diystore.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import com.calvenor.diystore.Wait;
import com.calvenor.diystore.common.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Nothing in the program opens this screen: it is started by its Intent with the home-info reply
 * (JSON) under "result", and lays out its alert frame from it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertFrameActivityTest {

    @Test
    public void theFrameIsBuiltFromTheReplyItsImagesOpenTheirLinksAndATapOutsideCloses() {
        Wait.forServer();
        // Orientation "1" is expected as vertical and "0" as horizontal; the outer layout's own
        // image comes before its nested row, so the row is child 1.
        String reply = "{\"isSuccess\":true,\"alertFrame\":{\"linearLayout\":{\"orientation\":\"1\",\"width\":80,\"height\":100,"
                + "\"imageViews\":[{\"width\":80,\"height\":50,\"img\":\"http://api.shop.example:5215/files/alert_1_400x500.png\","
                + "\"url\":\"http://m.shop.example/activity/summer.aspx\"}],"
                + "\"linearLayouts\":[{\"orientation\":\"0\",\"width\":80,\"height\":40,\"imageViews\":["
                + "{\"width\":40,\"height\":40,\"img\":\"http://api.shop.example:5215/files/hot_1.png\",\"url\":\"http://m.shop.example/a.aspx\"},"
                + "{\"width\":40,\"height\":40,\"img\":\"http://api.shop.example:5215/files/hot_2.png\",\"url\":\"http://m.shop.example/b.aspx\"}]}]}}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertFrameActivity.class).putExtra("result", reply);
        AlertFrameActivity alert = Robolectric.buildActivity(AlertFrameActivity.class, intent).setup().get();

        LinearLayout frame = (LinearLayout) alert.alertFrameLayout.getChildAt(0);
        assertEquals(LinearLayout.VERTICAL, frame.getOrientation());
        // With width 80 the expected width is (int)(screenWidth * 0.8f), e.g. 384 on a 480 px wide
        // screen; the next check rules out a screen width of 0, which would make both sides 0.
        assertEquals((int) (ScreenUtils.getScreenWidth() * 0.8f), frame.getLayoutParams().width);
        assertTrue(frame.getLayoutParams().width > 0);
        LinearLayout row = (LinearLayout) frame.getChildAt(1);
        assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
        assertEquals(2, row.getChildCount());

        // The second image of the row opens its own link, handed to the started screen under
        // url_key.
        row.getChildAt(1).performClick();
        assertEquals("http://m.shop.example/b.aspx", shadowOf(alert).getNextStartedActivity().getStringExtra("url_key"));
        // A tap on the root outside the frame finishes the activity.
        alert.alertFrameRoot.performClick();
        assertTrue(alert.isFinishing());
    }
}
