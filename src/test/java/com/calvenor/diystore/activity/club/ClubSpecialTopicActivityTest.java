/*
 * Walks from the club page into subject 201 and out through its header. The first indicator view
 * opens the subject, whose info, items and participant row must load. The nav bar's right button
 * starts sharing with a url ending in the id, and the participant row starts the user list. Once a
 * user is registered, the photo button leads through a built picker result to a post screen. The
 * post it sends must then appear among the subject's items after a pause and resume.
 */
package com.calvenor.diystore.activity.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.mystore.ShareActivity;
import com.calvenor.diystore.net.result.DesignForumSubjectItemsResult;
import com.calvenor.diystore.photopicker.ImgFileListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ClubSpecialTopicActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
        ClubUser.logout();
    }

    /**
     * Linear scan of the adapter's current items; nickName is the receiver of equals, so an item
     * with a null nickname simply doesn't match.
     */
    static boolean holds(ClubSpecialTopicActivity subject, String nickName) {
        for (DesignForumSubjectItemsResult.Items item : subject.itemAdapter.getItems()) {
            if (nickName.equals(item.getNickName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theSubjectShowsItsItemsAndUsersIsSharedAndAJoinedPostLandsInIt() throws Exception {
        ClubPageActivity page = ClubPageActivityTest.openByForumAction().get();
        // Here the first indicator view opens the subject; its click only starts an activity,
        // which is read back from the shadow and then built by hand.
        page.indicatorView.getViewList().get(0).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals("201", open.getStringExtra("subjectID"));
        ActivityController<ClubSpecialTopicActivity> controller = Robolectric.buildActivity(ClubSpecialTopicActivity.class, open).setup();
        ClubSpecialTopicActivity subject = controller.get();
        // All three must hold at once: subject info arrived, more than one item loaded, and the
        // participant row is shown.
        Wait.until("the subject, its items and users", () -> subject.subjectInfo != null && subject.itemAdapter.getCount() > 1
                && subject.headerView.findViewById(R.id.rl_product_detail_likeuser).isShown());
        assertEquals("#毕业季#", subject.topicName);
        assertTrue(((TextView) subject.headerView.findViewById(R.id.tv_proudct_like)).getText().toString().endsWith("人参与"));

        subject.findViewById(R.id.navigation_bar_right_btn).performClick();
        Intent share = shadowOf(subject).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("url").endsWith("201"));
        subject.headerView.findViewById(R.id.rl_product_detail_likeuser).performClick();
        Intent users = shadowOf(subject).getNextStartedActivity();
        assertEquals(ClubSpecialLikeUserActivity.class.getName(), users.getComponent().getClassName());
        assertEquals("201", users.getStringExtra("subjectID"));

        // The post below is sent as this new user, whose nickname the final wait looks for.
        String phone = ClubUser.register();
        subject.headerView.findViewById(R.id.club_special_photo).performClick();
        Intent pick = shadowOf(subject).getNextStartedActivityForResult().intent;
        assertEquals(ImgFileListActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's answer is the request's own extras plus one real picture file under
        // "images", delivered with RESULT_OK through the original request.
        Intent picked = new Intent().putExtras(pick.getExtras()).putStringArrayListExtra("images", ClubUser.pictures(subject, 1));
        shadowOf(subject).receiveResult(pick, Activity.RESULT_OK, picked);
        Intent compose = shadowOf(subject).getNextStartedActivity();
        assertEquals(ClubPostActivity.class.getName(), compose.getComponent().getClassName());
        ClubPostActivity post = Robolectric.buildActivity(ClubPostActivity.class, compose).setup().get();
        // A post started from a subject opens with its sync switch on.
        assertTrue(post.syncSwitch.isOpened());
        String text = "joined " + System.nanoTime();
        post.contentEdit.append(text);
        post.findViewById(R.id.navigation_bar_right_txt).performClick();
        Wait.until("the post sent", post::isFinishing);

        // Relies on a pause and resume of the same activity making it reload its items; the new
        // post is then found by its author's nickname.
        controller.pause().resume();
        Wait.until("the post in the subject", () -> holds(subject, "用户" + phone.substring(7)));
    }
}
