/*
 * Tests Infomation, the message centre, which has four rows for comments, likes, followers and
 * notices, each with an unread badge. row() reads a row as its title, followed by the badge text
 * when the badge is visible. clickRow() taps a row and returns the class that was started. A
 * logged-in receiver with two of each sees those counts, each row opens its list and the right
 * button opens the settings. Reading the comments elsewhere clears that count on resume. A guest
 * is sent to login for the personal lists but may open the notices.
 */
package com.calvenor.diystore.activity.infomation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.mystore.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The message centre, which nothing in the program opens: started by its Intent. */
@RunWith(RobolectricTestRunner.class)
public class InfomationTest {

    @Before
    public void setUp() {
        Wait.forServer();
    }

    /** Row title and the unread badge ("" when none is shown). */
    private static String row(Infomation screen, int position) {
        // This list has no header: child index and item position are the same, as clickRow also
        // assumes.
        View row = ((ListView) screen.findViewById(R.id.lv_infomation)).getChildAt(position);
        ViewGroup badgeHolder = (ViewGroup) row.findViewById(R.id.count_remind).getParent();
        // The badge is whatever view is the last child of count_remind's parent.
        TextView badge = (TextView) badgeHolder.getChildAt(badgeHolder.getChildCount() - 1);
        return ((TextView) row.findViewById(R.id.tv_list_title)).getText()
                + (badge.getVisibility() == View.VISIBLE ? " " + badge.getText() : "");
    }

    private static String clickRow(Infomation screen, int position) {
        ListView list = (ListView) screen.findViewById(R.id.lv_infomation);
        list.performItemClick(list.getChildAt(position), position, position);
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsUnreadCountsAndOpensEachListAndTheSettings() throws Exception {
        // Two comments from the first of two other users, who each also follow and like, give a
        // count of 2 for every row.
        MessageData.receiver(2, 2);
        ActivityController<Infomation> controller = Robolectric.buildActivity(Infomation.class).setup();
        Infomation screen = controller.get();
        // messageResources is set only once the counts have arrived.
        Wait.until("the unread counts", () -> screen.messageResources != null);
        assertEquals("评论 2", row(screen, 0));
        assertEquals("喜欢 2", row(screen, 1));
        assertEquals("关注我的 2", row(screen, 2));
        assertEquals("通知 2", row(screen, 3));

        assertEquals(InfoComment.class.getName(), clickRow(screen, 0));
        assertEquals(InfoLike.class.getName(), clickRow(screen, 1));
        assertEquals(InfoInterest.class.getName(), clickRow(screen, 2));
        assertEquals(InfoSystem.class.getName(), clickRow(screen, 3));
        screen.findViewById(R.id.navigation_bar_right_btn).performClick();
        assertEquals(InfoSetting.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Comments read elsewhere: the counts are asked again on return.
        InfoComment comments = Robolectric.buildActivity(InfoComment.class).setup().get();
        Wait.until("the comments", () -> comments.commentAdapter.getCount() == 2);
        controller.pause().resume();
        // Only the comment count goes away; the likes still show 2.
        Wait.until("the comment count to go", () -> row(screen, 0).equals("评论"));
        assertEquals("喜欢 2", row(screen, 1));
    }

    @Test
    public void aGuestMayOpenOnlyTheNotices() {
        MessageData.logout();
        Infomation screen = Robolectric.buildActivity(Infomation.class).setup().get();
        Wait.until("the unread counts", () -> screen.messageResources != null);
        assertEquals("评论", row(screen, 0));
        // For a guest, the comment and follower rows lead to login, while the notices still open.
        assertEquals(LoginActivity.class.getName(), clickRow(screen, 0));
        assertEquals(LoginActivity.class.getName(), clickRow(screen, 2));
        assertEquals(InfoSystem.class.getName(), clickRow(screen, 3));
    }
}
