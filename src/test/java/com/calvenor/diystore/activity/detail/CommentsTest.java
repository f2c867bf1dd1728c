/*
 * Drives the product comment screen in Robolectric against the server. Each test registers a fresh
 * user, uploads a product and posts a known number of comments through RequestManager, then opens
 * ProductDetailCommentActivity on that product id and waits for the adapter to reach the expected
 * count. The tests check the empty-post toast, emoji input from the face pager, posting and
 * reloading, and paging by pull gestures. Replies arrive asynchronously, so every adapter check
 * goes through Wait.until, and the main looper is idled before rows are read so the list has laid
 * them out.
 */
package com.calvenor.diystore.activity.detail;

import static com.calvenor.diystore.activity.detail.ShopUser.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.net.request.RequestManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @Before
    public void setUp() {
        // Waits for the server first, then clears any session left by an earlier test, so each
        // test starts logged out unless it logs in itself.
        Wait.forServer();
        ShopUser.logout();
    }

    /** A product of a new user with count comments on it. */
    static String commented(int count) throws Exception {
        // The product is freshly uploaded, so it carries exactly count comments, with contents 评论1
        // up to 评论count.
        ShopUser.login();
        String id = ShopUser.upload("评论");
        for (int i = 1; i <= count; i++) {
            String content = "评论" + i;
            // Each addComment is waited for before the next one starts, so the comments are
            // created in order and all exist before the id is returned.
            ShopUser.await(content, reply -> RequestManager.addComment(id, "", content, "", "0", null, reply));
        }
        return id;
    }

    static ProductDetailCommentActivity open(String id, int rows) {
        ProductDetailCommentActivity page = Robolectric.buildActivity(ProductDetailCommentActivity.class,
                new Intent().putExtra("product_id", id)).setup().get();
        // The adapter count is the only sign that the first page has arrived, so rows must be what
        // that page holds, e.g. 20 when there are 21 comments.
        Wait.until(rows + " comments", () -> page.commentsAdapter.getCount() == rows);
        return page;
    }

    @Test
    public void commentsListAndAPostWithAnEmojiShowsUp() throws Exception {
        ProductDetailCommentActivity page = open(commented(2), 2);
        ListView list = page.commentList.getRefreshableView();
        // Idling the main looper lets the list lay out its rows; without it shown would find no
        // row views.
        shadowOf(Looper.getMainLooper()).idle();
        // Because shown puts "|" after each text, this matches a text ending in 评论2 and not one
        // such as 评论20.
        assertTrue(shown(list).contains("评论2|"));
        // An empty input is refused with a toast and nothing is posted.
        page.findViewById(R.id.tv_product_like_post).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.iv_like_expression).performClick();
        assertEquals(View.VISIBLE, page.addToolView.getVisibility());
        ViewPager faces = (ViewPager) page.addToolView.findViewById(R.id.face_viewpager);
        // The test treats child 1 of the face pager as the first grid of faces; clicking its first
        // cell must insert exactly one ImageSpan into the input.
        GridView firstPage = (GridView) faces.getChildAt(1);
        firstPage.performItemClick(firstPage.getChildAt(0), 0, 0);
        assertEquals(1, page.inputEdit.getText().getSpans(0, page.inputEdit.length(), ImageSpan.class).length);
        page.inputEdit.append("真好看");
        page.findViewById(R.id.tv_product_like_post).performClick();
        // The post reloads the list, so the count goes from 2 to 3 only after the server has
        // stored the comment and answered.
        Wait.until("the list with the new comment", () -> page.commentsAdapter.getCount() == 3);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A successful post hides the tool panel and empties the input, as the next two checks
        // show.
        assertEquals(View.GONE, page.addToolView.getVisibility());
        assertEquals("", page.inputEdit.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(list).contains("真好看"));
    }

    @Test
    public void pullingUpPagesUntilTheLastPage() throws Exception {
        ProductDetailCommentActivity page = open(commented(21), 20);
        ListView list = page.commentList.getRefreshableView();
        // With 21 comments the first page holds 20; selecting row 19 puts the list at its end so
        // the pull up asks for page 2.
        list.setSelection(19);
        shadowOf(Looper.getMainLooper()).idle();
        ShopUser.pull(page.commentList, true);
        Wait.until("page 2", () -> page.commentsAdapter.getCount() == 21);
        list.setSelection(20);
        shadowOf(Looper.getMainLooper()).idle();
        ShopUser.pull(page.commentList, true);
        // Page 2 held the last comment, so a further pull up must add nothing; a second of looper
        // time lets any reply arrive before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(21, page.commentsAdapter.getCount());

        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A pull down from the top reloads from page 1, so the list drops back to the 20 rows of
        // that page.
        ShopUser.pull(page.commentList, false);
        Wait.until("page 1 again", () -> page.commentsAdapter.getCount() == 20);
    }
}
