/*
 * Covers InfoSystem, the notice list, for a logged-in user and for a guest. open() builds the
 * screen and waits until the server's two notices are in the adapter. unread() reads a row's
 * sys_mark through MessageListsTest.row, which skips the pull-down header. The logged-in test
 * marks every notice read through the popup menu, swipe-deletes one and checks that a new screen
 * gets only the remaining read notice from the server. The guest test checks that the menu and the
 * swipe menu are absent and follows each notice through InfoSystemDetail to the activity its
 * action starts.
 */
package com.calvenor.diystore.activity.infomation;

import static com.calvenor.diystore.activity.infomation.MessageListsTest.row;
import static com.calvenor.diystore.activity.infomation.MessageListsTest.swipeDelete;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.activity.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** System notices: everyone reads them; a logged-in user marks them all read and deletes them. */
@RunWith(RobolectricTestRunner.class)
public class InfoSystemTest {

    @Before
    public void setUp() {
        Wait.forServer();
    }

    private static InfoSystem open() {
        InfoSystem screen = Robolectric.buildActivity(InfoSystem.class).setup().get();
        // The server sends two notices for every user, logged in or not.
        Wait.until("the notices", () -> screen.adapter.getCount() == 2);
        return screen;
    }

    private static boolean unread(InfoSystem screen, int position) {
        // isShown is true only if the mark and all its parents are visible, so a row that is off
        // screen also reads as read.
        return row(screen.listView, position).findViewById(R.id.sys_mark).isShown();
    }

    @Test
    public void markAllReadAndSwipeDeleteWhenLoggedIn() {
        MessageData.newUser();
        InfoSystem screen = open();
        // A new user starts with both notices unread.
        assertTrue(unread(screen, 0) && unread(screen, 1));

        // On this screen the button opens the popup menu rather than sharing.
        screen.findViewById(R.id.club_detail_share).performClick();
        assertTrue(screen.popupWindow.isShowing());
        screen.popupWindow.getContentView().findViewById(R.id.sys_read).performClick();
        assertFalse(screen.popupWindow.isShowing());
        Wait.until("all read", () -> !unread(screen, 0) && !unread(screen, 1));

        swipeDelete(screen.listView, 0);
        Wait.until("the row to go", () -> screen.adapter.getCount() == 1);
        // A second screen reloads from the server, so it shows whether the deletion and the read
        // state were stored there and not only in the adapter.
        InfoSystem again = Robolectric.buildActivity(InfoSystem.class).setup().get();
        Wait.until("the server's notices", () -> again.adapter.getCount() == 1);
        assertFalse(unread(again, 0));
    }

    @Test
    public void aGuestOpensANoticeWhoseActionOpens() {
        MessageData.logout();
        InfoSystem screen = open();
        // A guest gets no menu, and row 0's swipe menu, its second child, has nothing to reveal.
        assertFalse(screen.findViewById(R.id.club_detail_share).isShown());
        assertEquals(0, ((ViewGroup) row(screen.listView, 0).getChildAt(1)).getChildCount());

        Intent web = openAction(screen, 0);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.shop.example/activity/summer.aspx", web.getStringExtra("url_key"));
        // The second notice's action opens the main tabs.
        assertEquals(MainTabActivity.class.getName(), openAction(screen, 1).getComponent().getClassName());
    }

    /** Taps notice {@code position}, checks its detail and taps the detail. */
    private static Intent openAction(InfoSystem screen, int position) {
        // The list's position 0 is the pull-down header, so notice n is at item position n + 1.
        screen.listView.performItemClick(row(screen.listView, position), position + 1, position + 1);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // The detail is built from the very intent the tap started, so its title and content come
        // from that intent's extras.
        InfoSystemDetail detail = Robolectric.buildActivity(InfoSystemDetail.class, intent).setup().get();
        assertEquals(screen.adapter.getMessages().get(position).getTitle(),
                ((TextView) detail.findViewById(R.id.info_system_title)).getText().toString());
        assertEquals(screen.adapter.getMessages().get(position).getContent(),
                ((TextView) detail.findViewById(R.id.info_system_text)).getText().toString());
        View area = detail.findViewById(R.id.ll_system_detail);
        assertTrue(area.isShown());
        // Tapping the detail area starts the notice's action, and that intent is returned.
        area.performClick();
        return shadowOf(detail).getNextStartedActivity();
    }
}
