/*
 * Checks the recommended-designers list for a logged-in user. It waits for the list to fill,
 * checks known names, follows the first designer, and opens the second designer's shop. The follow
 * shows a progress dialog at once, and the list is checked again after the reply.
 */
package com.calvenor.diystore.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.homepage.Browsing;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.result.RecommendDesignersResult;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nothing in the program opens this screen: it is started by its Intent, which has no extras. */
@RunWith(RobolectricTestRunner.class)
public class RecommendDesignerActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
    }

    @Test
    public void recommendedDesignersAreListedFollowedAndOpened() {
        Browsing.login();
        final RecommendDesignerActivity page = Robolectric.buildActivity(RecommendDesignerActivity.class).setup().get();
        // More than ten rows are awaited before any name is read, so the named designers are
        // already in the list.
        Wait.until("the designers", () -> page.adapter.getCount() > 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView rows = page.listView.getRefreshableView();
        List<String> names = Browsing.texts(rows, R.id.like_item_title);
        assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("阿澄设计室", "木子T恤")));

        // The model object is kept because the follow reply updates it in place, so waiting on its
        // field tracks the reply.
        final RecommendDesignersResult.Designers first = page.result.getDesigners().get(0);
        assertEquals(0, first.getIsAttention());
        rows.getChildAt(0).findViewById(R.id.like_item_follow).performClick();
        // The progress dialog opens on the click itself, before any reply arrives.
        assertTrue(DialogUtils.getInstance().isProgressShowing());
        // Both conditions are needed: the attention flag flips on the reply, and the dialog
        // closing marks the end of the handling.
        Wait.until("the follow", () -> first.getIsAttention() == 1 && !DialogUtils.getInstance().isProgressShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ImageView follow = (ImageView) rows.getChildAt(0).findViewById(R.id.like_item_follow);
        // After idling, row 0 is redrawn with the followed drawable, showing the row redraws from
        // the updated model.
        assertEquals(R.drawable.club_new_trend_followed, shadowOf(follow.getDrawable()).getCreatedFromResId());

        rows.getChildAt(1).findViewById(R.id.like_item_user_img).performClick();
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(OtherShopInfoActivity.class.getName(), shop.getComponent().getClassName());
        // Row 1 corresponds to designer index 1, and its avatar passes that designer's userID to
        // the shop screen.
        assertEquals(page.result.getDesigners().get(1).getUserID(), shop.getIntExtra("userID", 0));
    }
}
