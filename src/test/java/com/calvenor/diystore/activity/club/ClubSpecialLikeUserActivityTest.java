/*
 * Checks the participant list of subject 201. A new user first posts into the subject so they
 * appear in the list. Logged out, the test finds their row by nickname and taps its follow button,
 * which must open the login screen. A second new user then follows and unfollows them, which is
 * seen on the adapter's Designers entry. Last, with fewer rows than a page, asking for more must
 * toast and leave the list as it is.
 */
package com.calvenor.diystore.activity.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.RecommendDesignersResult.Designers;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClubSpecialLikeUserActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
        ClubUser.logout();
    }

    @Test
    public void participantsAreListedAndFollowedOrUnfollowed() {
        // A new participant of subject 201, so following them touches no seed user.
        String phone = ClubUser.register();
        Object[] got = new Object[1];
        // Passing subject "201" is what makes this post's author a participant; got is filled by
        // ClubUser.reply's success callback.
        RequestManager.addDesignForumTopicWithSubject("joined", "[]", "0", null, "201", ClubUser.reply(got));
        Wait.until("the subject post", () -> got[0] != null);
        ClubUser.logout();

        ClubSpecialLikeUserActivity users = Robolectric.buildActivity(ClubSpecialLikeUserActivity.class,
                new Intent().putExtra("subjectID", "201")).setup().get();
        // Relies on getDesigners handing back the live list, so the waits and lookups below see
        // rows as they load.
        List<Designers> designers = users.adapter.getDesigners();
        Wait.until("the participants", () -> designers.size() > 2);
        int row = 0;
        // New users are expected to be named 用户 plus the phone's last four digits, so phone
        // "13900000042" gives "用户0042". The loop has no bound, so a missing row ends in
        // IndexOutOfBoundsException.
        while (!designers.get(row).getNickName().equals("用户" + phone.substring(7))) {
            row++;
        }
        // A fresh row view is built from the adapter for each tap, with the list's refreshable
        // view as parent, so the button acts on that row's current state.
        users.adapter.getView(row, null, users.listView.getRefreshableView()).findViewById(R.id.like_item_follow).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(users).getNextStartedActivity().getComponent().getClassName());

        // A different new user does the following, so the participant never follows themselves.
        ClubUser.register();
        // The entry is fetched once; the waits rely on the clicks updating isAttention on this
        // same object.
        Designers designer = designers.get(row);
        users.adapter.getView(row, null, users.listView.getRefreshableView()).findViewById(R.id.like_item_follow).performClick();
        Wait.until("following", () -> designer.getIsAttention() == 1);
        users.adapter.getView(row, null, users.listView.getRefreshableView()).findViewById(R.id.like_item_follow).performClick();
        Wait.until("unfollowing", () -> designer.getIsAttention() == 0);

        // Fewer than a page means the list has ended: no more is asked.
        int count = designers.size();
        assertTrue(count < users.pageSize);
        users.loadLikeUsers();
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());
        assertEquals(count, designers.size());
    }
}
