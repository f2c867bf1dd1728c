/*
 * Opens MoreActivity against the server and waits until its adapter holds the two apps the server
 * lists. It checks their labels in grid order, then checks that tapping the second app starts
 * WebViewActivity with that app's page under url_key.
 */
package com.calvenor.diystore.activity.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.web.WebViewActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    @Test
    public void moreListsTheAppsWhichOpenTheirPages() {
        Wait.forServer();
        final MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        Wait.until("the apps", () -> more.adapter.getCount() == 2);
        // Lets the grid lay out its children after the adapter fills, so Browsing.texts finds both
        // items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("衣搭", "印象相册"), Browsing.texts(more.gridView, R.id.iv_more_list_text));

        // Child 1 and position 1 are both the second app.
        more.gridView.performItemClick(more.gridView.getChildAt(1), 1, 1);
        Intent page = shadowOf(more).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.shop.example/more/app2.aspx", page.getStringExtra("url_key"));
    }
}
