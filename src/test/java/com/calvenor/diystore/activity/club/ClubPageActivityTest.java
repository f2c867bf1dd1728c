/*
 * Drives the club home screen against the live API. openByForumAction reaches the screen through
 * the design-forum Action, the way the app routes it, and waits until the forum info and all three
 * feeds are loaded. Other test classes reuse it. The tests cover the banner and feed tabs, paging
 * past the end, posting through login, and following or unfollowing an author from a feed row.
 */
package com.calvenor.diystore.activity.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.net.request.Action;
import com.calvenor.diystore.net.result.DesignForumTopicsResult.Topics;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClubPageActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
        ClubUser.logout();
    }

    /** The club home as the design forum's own action opens it, loaded and on screen. */
    static ActivityController<ClubPageActivity> openByForumAction() {
        // A bare launcher activity, so the Action's routing alone decides what starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the activity key matters here; the url and extra values are empty.
        Action action = new Gson().fromJson("{\"activity\":\"design_forum_activity\",\"url\":\"\",\"extra\":[]}", Action.class);
        action.goActivity(action, from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ClubPageActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ClubPageActivity> controller = Robolectric.buildActivity(ClubPageActivity.class, next).setup();
        ClubPageActivity page = controller.get();
        // The thresholds match what the server's data holds for each feed, so a partly loaded feed
        // keeps the wait going.
        Wait.until("the forum and its three feeds", () -> page.forumInfo != null && page.newTrends.size() > 3
                && page.missionRequireTopics.size() > 0 && page.designShowTopics.size() > 1);
        // The controller is returned so callers can pause and resume the screen.
        return controller;
    }

    @Test
    public void theForumActionOpensTheBannerAndThreeFeedsBehindTheTabs() {
        ClubPageActivity page = openByForumAction().get();
        assertEquals(2, page.indicatorView.getViewList().size());
        assertEquals(1, page.container02.getChildCount());
        // Identity, not equality: the adapter shows the very list object the screen keeps for the
        // tab.
        assertTrue(page.trendAdapter.getTopics() == page.newTrends);

        // Switching tabs hands the adapter the tab's own list.
        page.findViewById(R.id.rb_club_mission_require).performClick();
        assertTrue(page.trendAdapter.getTopics() == page.missionRequireTopics);
        for (Topics t : page.missionRequireTopics) {
            assertEquals("2", t.getTopicType());
        }
        page.findViewById(R.id.rb_club_design_show).performClick();
        assertEquals(page.designShowTopics.size(), page.trendAdapter.getCount());
        for (Topics t : page.designShowTopics) {
            assertEquals("1", t.getTopicType());
        }
        // Pulling up asks for the tab's next page; past its last page nothing more is asked.
        ClubUser.pullUp(page.refreshView);
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postingGoesThroughLoginAndFollowingFlipsTheAuthor() throws Exception {
        // The new user writes a topic and logs out, so posting goes through login and a second
        // user can follow this author.
        ClubUser.register();
        String topicId = ClubUser.topic("follow me " + System.nanoTime());
        ClubUser.logout();
        ActivityController<ClubPageActivity> controller = openByForumAction();
        ClubPageActivity page = controller.get();
        page.findViewById(R.id.navigation_bar_right_txt).performClick();
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // A second, new user registers, so they do not follow the topic's author yet.
        ClubUser.register();
        page.sendBroadcast(new Intent("action_login"));
        // Idling delivers the broadcast before the login result arrives.
        shadowOf(Looper.getMainLooper()).idle();
        // A successful login result opens the post screen directly.
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(ClubPostActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The login broadcast reloads the feeds when the screen comes back.
        page.newTrends.clear();
        // Resuming after the login broadcast makes the screen reload its feeds.
        controller.pause().resume();
        Wait.until("the reloaded feed with the new topic", () -> position(page.newTrends, topicId) >= 0);
        int row = position(page.newTrends, topicId);
        Topics topic = page.newTrends.get(row);
        assertEquals(0, topic.getIsAttention());
        page.trendAdapter.getView(row, null, page.gridView).findViewById(R.id.btn_club_new_trend_follow).performClick();
        // The follow reply updates this same Topics object, so the wait polls it directly.
        Wait.until("following", () -> topic.getIsAttention() == 1);
        page.trendAdapter.getView(row, null, page.gridView).findViewById(R.id.btn_club_new_trend_follow).performClick();
        Wait.until("unfollowing", () -> topic.getIsAttention() == 0);

        ClubUser.logout();
        // Logged out, the follow button starts login with a plain start, not a start for result.
        page.trendAdapter.getView(row, null, page.gridView).findViewById(R.id.btn_club_new_trend_follow).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Index of the first topic with that id, or -1.
     */
    static int position(List<Topics> topics, String topicId) {
        for (int i = 0; i < topics.size(); i++) {
            if (topicId.equals(topics.get(i).getTopicID())) {
                return i;
            }
        }
        return -1;
    }
}
