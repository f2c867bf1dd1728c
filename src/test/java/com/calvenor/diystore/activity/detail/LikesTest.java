/*
 * Checks the screen listing the users who like product 101, which the server answers with three
 * likers. open builds ProductDetailLikeActivty, waits for three rows and idles the looper so the
 * rows exist as child views. follow reads which drawable resource a row's follow button was
 * created from, and that is how the tests see the follow state. One test follows and unfollows as
 * a logged-in user across two screen instances; the other taps follow while logged out and then
 * pulls the list.
 */
package com.calvenor.diystore.activity.detail;

import static com.calvenor.diystore.activity.detail.ShopUser.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.mystore.LoginActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LikesTest {

    @Before
    public void setUp() {
        Wait.forServer();
        ShopUser.logout();
    }

    static ProductDetailLikeActivty open() {
        ProductDetailLikeActivty page = Robolectric.buildActivity(ProductDetailLikeActivty.class,
                new Intent().putExtra("product_id", "101")).setup().get();
        // The wait only counts rows, so callers that need the server's latest state wait again on
        // the row content.
        Wait.until("the users who like it", () -> page.likeAdapter.getCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The drawable the follow button of row shows. */
    static int follow(ProductDetailLikeActivty page, int row) {
        ImageView button = (ImageView) page.userList.getRefreshableView().getChildAt(row).findViewById(R.id.like_item_follow);
        // getCreatedFromResId is Robolectric's record of the resource a drawable came from, so it
        // can be compared with R.drawable ids directly.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void likersAreListedAndFollowedOneByOne() {
        // A newly registered user follows nobody, so every follow button starts in the follow
        // state.
        ShopUser.login();
        ProductDetailLikeActivty page = open();
        ListView list = page.userList.getRefreshableView();
        assertTrue(shown(list).contains("木子T恤|"));
        assertEquals(R.drawable.club_new_trend_follow, follow(page, 2));
        list.getChildAt(2).findViewById(R.id.like_item_follow).performClick();
        Wait.until("followed", () -> follow(page, 2) == R.drawable.club_new_trend_followed);
        // Row 1 is unchanged, so the click on row 2 affected only that liker.
        assertEquals(R.drawable.club_new_trend_follow, follow(page, 1));

        // Coming back shows the list once, with the new state.
        ProductDetailLikeActivty again = open();
        // The second screen may first show the cached list with the old button; the wait passes
        // once the server's reply is shown, and the count staying 3 shows the reply replaced the
        // rows rather than adding to them.
        Wait.until("the reply after the cached list", () -> follow(again, 2) == R.drawable.club_new_trend_followed);
        assertEquals(3, again.likeAdapter.getCount());
        // Unfollowing from the new screen puts the server back as the test found it.
        again.userList.getRefreshableView().getChildAt(2).findViewById(R.id.like_item_follow).performClick();
        Wait.until("unfollowed", () -> follow(again, 2) == R.drawable.club_new_trend_follow);
    }

    @Test
    public void loggedOutFollowAsksForALoginAndTheLastPageEndsPaging() {
        ProductDetailLikeActivty page = open();
        page.userList.getRefreshableView().getChildAt(0).findViewById(R.id.like_item_follow).performClick();
        // With no session the follow tap starts LoginActivity instead of calling the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        ShopUser.pull(page.userList, false);
        // A second of looper time lets the pull's reply arrive; the list must still hold the same
        // three likers afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());
        assertEquals(3, page.likeAdapter.getCount());
    }
}
