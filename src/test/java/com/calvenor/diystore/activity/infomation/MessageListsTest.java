/*
 * Covers the comment, like and follower lists through static helpers that the other message tests
 * also import. text() flattens a view into its visible texts. row() maps a message index to a list
 * child, skipping the pull-down header and the scroll offset. footer() asks the adapter for its
 * last view. swipeDelete() taps a row's hidden delete menu and confirms the dialog, and pull()
 * feeds a downward drag to the list. Data comes from MessageData.receiver, and each test waits for
 * adapter counts before it reads rows.
 */
package com.calvenor.diystore.activity.infomation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.club.ClubDetailTopicActivity;
import com.calvenor.diystore.activity.detail.ProductDetailActivity;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.DesignerAttentionResult;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Comment, like and follower messages: paging, pull to refresh, swipe to delete, rows, following. */
@RunWith(RobolectricTestRunner.class)
public class MessageListsTest {

    @Before
    public void setUp() {
        Wait.forServer();
    }

    /**
     * A TextView gives its text. A group joins the text of its visible children, with one space
     * between non-empty parts. Any other view gives an empty string. For example, visible "A",
     * gone "B" and a visible group holding "C" and "D" give "A C D".
     */
    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                sb.append(sb.length() > 0 && text(child).length() > 0 ? " " : "").append(text(child));
            }
        }
        return sb.toString();
    }

    /** The list's footer (its last row). */
    static View footer(ListView list) {
        // getView with no view to reuse builds a new footer, so its text shows the adapter's
        // current state even if the footer is off screen.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** Message row {@code position} (0 = first message) as shown; the pull-down header is row 0. */
    static ViewGroup row(ListView list, int position) {
        // Adds one for the header and subtracts the scroll. With the first visible position at 3,
        // message 4 is child 4 + 1 - 3 = 2.
        return (ViewGroup) list.getChildAt(position + 1 - list.getFirstVisiblePosition());
    }

    /** Taps the row's swiped-out "删除" and confirms. */
    static void swipeDelete(ListView list, int position) {
        // The row's second child is the swipe menu, and its first child is the delete button.
        ViewGroup menu = (ViewGroup) row(list, position).getChildAt(1);
        assertEquals("删除", text(menu));
        menu.getChildAt(0).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Checks that the confirmation dialog is the one asking whether to delete.
        assertEquals("您确定要删除吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Pulls the list down from its top and lets go. */
    static void pull(ListView list) {
        // Every event shares the time t. Touching down at y 10 and moving in 20 px steps from 30
        // to 410, then lifting there, gives a 400 px drag from the top of the list.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 410; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 410, 0));
    }

    @Test
    public void commentsComeInPagesLoadedMoreFromTheFooterAndRefreshedByPulling() throws Exception {
        // With 37 comments from one follower, the first page holds 36 and the footer's load adds
        // the one that is left.
        MessageData.receiver(37, 1);
        InfoComment screen = Robolectric.buildActivity(InfoComment.class).setup().get();
        ListView list = screen.commentListView;
        Wait.until("the first page", () -> screen.commentAdapter.getCount() == 36);
        assertTrue(text(row(list, 0)).contains("评论了你的帖子：评论"));
        assertEquals("查看更多", text(footer(list)));

        footer(list).performClick();
        // Gives the footer's load time to start before the count is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Wait.until("the second page", () -> screen.commentAdapter.getCount() == 37);
        assertEquals("没有更多了", text(footer(list)));

        pull(list);
        // Pulling down reloads only the first page, so the count drops back to 36 and the footer
        // offers more again.
        Wait.until("page one again", () -> screen.commentAdapter.getCount() == 36);
        assertEquals("查看更多", text(footer(list)));
    }

    @Test
    public void aSwipedRowIsDeletedAfterConfirmingAndStaysGone() throws Exception {
        // Two followers who each like the product give two likes.
        MessageData.receiver(0, 2);
        InfoLike screen = Robolectric.buildActivity(InfoLike.class).setup().get();
        ListView list = screen.likeListView;
        Wait.until("the likes", () -> screen.likeAdapter.getCount() == 2);
        // Row 1's text is kept, to check that it moves up to position 0 after the deletion.
        String kept = text(row(list, 1));
        swipeDelete(list, 0);
        Wait.until("the row to go", () -> screen.likeAdapter.getCount() == 1);
        // Lets the list lay out again after the adapter change before row 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(kept, text(row(list, 0)));

        InfoLike again = Robolectric.buildActivity(InfoLike.class).setup().get();
        // The cached page shows first, then the server's.
        Wait.until("the server's likes", () -> again.likeAdapter.getCount() == 1);
        assertEquals(kept, text(row(again.likeListView, 0)));
    }

    @Test
    public void aRowOpensItsAction() throws Exception {
        // One comment and one like, so each list has a single row. a keeps the topic and product
        // ids the rows must open.
        MessageData a = MessageData.receiver(1, 1);
        InfoComment comments = Robolectric.buildActivity(InfoComment.class).setup().get();
        Wait.until("the comment", () -> comments.commentAdapter.getCount() == 1);
        // Item position 1 is the first message, since position 0 is the header.
        comments.commentListView.performItemClick(row(comments.commentListView, 0), 1, 1);
        Intent topic = shadowOf(comments).getNextStartedActivity();
        assertEquals(ClubDetailTopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(a.topicId, topic.getStringExtra("topic_id"));

        InfoLike likes = Robolectric.buildActivity(InfoLike.class).setup().get();
        Wait.until("the like", () -> likes.likeAdapter.getCount() == 1);
        likes.likeListView.performItemClick(row(likes.likeListView, 0), 1, 1);
        Intent product = shadowOf(likes).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(a.productId, product.getStringExtra("product_id"));
    }

    @Test
    public void aFollowerCanBeFollowedBackAndUnfollowed() throws Exception {
        MessageData.receiver(0, 2);
        InfoInterest screen = Robolectric.buildActivity(InfoInterest.class).setup().get();
        Wait.until("the followers", () -> screen.interestAdapter.getCount() == 2);
        View row = row(screen.interestListView, 0);
        String follower = screen.interestAdapter.getAttentions().get(0).getUserID();
        // The receiver is logged in, so this asks whether the receiver follows this follower; 0
        // means not yet.
        assertEquals(0, isFollowing(follower));

        row.findViewById(R.id.add_fans).performClick();
        // The buttons swap at once, before the server has replied.
        assertFalse(row.findViewById(R.id.add_fans).isShown());
        assertTrue(row.findViewById(R.id.re_fans).isShown());
        // the row scrolled away and back keeps the follow
        View again = screen.interestAdapter.getView(0, null, screen.interestListView);
        assertEquals(View.VISIBLE, again.findViewById(R.id.re_fans).getVisibility());
        // The server is updated asynchronously, so the check is polled.
        Wait.until("the follow", () -> isFollowing(follower) == 1);

        row.findViewById(R.id.re_fans).performClick();
        assertTrue(row.findViewById(R.id.add_fans).isShown());
        Wait.until("the unfollow", () -> isFollowing(follower) == 0);
    }

    /**
     * call runs the request as whoever is logged in, here the receiver.
     */
    private static int isFollowing(String userId) {
        return MessageData.<DesignerAttentionResult>call(cb -> RequestManager.queryDesignerAttention(userId, cb))
                .getIsAttention();
    }
}
