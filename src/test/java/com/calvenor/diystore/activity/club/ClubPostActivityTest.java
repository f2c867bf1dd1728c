/*
 * Drives the new-post screen against the live API. The add and pick helpers tap the grid's
 * trailing "+" cell, choose the photo or design item in the popup, and feed back a picker result.
 * The tests cover login before sending, content limits, the photo count cap, photos and a design
 * excluding each other, photos kept across recreation, and a post reaching the right club feed.
 */
package com.calvenor.diystore.activity.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.net.result.DesignForumTopicsResult.Topics;
import com.calvenor.diystore.photopicker.ImgFileListActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClubPostActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
        ClubUser.logout();
    }

    /** Taps "+" in the grid and then the popup's photo or closet item; returns the request. */
    static Intent add(ClubPostActivity post, int item) {
        // The last cell in the grid is the "+" cell.
        post.imageGrid.getAdapter().getView(post.imageGrid.getAdapter().getCount() - 1, null, post.imageGrid).performClick();
        post.popupWindow.getContentView().findViewById(item).performClick();
        // A null result means the popup item refused and started nothing for a result.
        ShadowActivity.IntentForResult request = shadowOf(post).getNextStartedActivityForResult();
        return request == null ? null : request.intent;
    }

    static Intent pick(ClubPostActivity post, int count) throws Exception {
        Intent request = add(post, R.id.tv_club_post_window_photo);
        assertEquals(ImgFileListActivity.class.getName(), request.getComponent().getClassName());
        // The result keeps the request's extras and adds the picked files under "images".
        Intent picked = new Intent().putExtras(request.getExtras()).putStringArrayListExtra("images", ClubUser.pictures(post, count));
        shadowOf(post).receiveResult(request, Activity.RESULT_OK, picked);
        // The request is returned so callers can read how many photos it asked for.
        return request;
    }

    @Test
    public void aPostWithPickedPhotosWaitsForLoginAndReachesTheRefreshedFeed() throws Exception {
        // The phone number is kept so the same user can log in again later.
        String phone = ClubUser.register();
        ClubUser.logout();
        ActivityController<ClubPageActivity> pageController = ClubPageActivityTest.openByForumAction();
        ClubPageActivity page = pageController.get();
        page.findViewById(R.id.navigation_bar_right_txt).performClick();
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        ClubUser.login(phone);
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, null);
        // The Intent that the page started once login returned becomes the post screen's Intent.
        ClubPostActivity post = Robolectric.buildActivity(ClubPostActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();

        pick(post, 2);
        // Two photos plus the "+" cell.
        assertEquals(3, post.imageGrid.getAdapter().getCount());
        String text = "two photos " + System.nanoTime();
        post.contentEdit.setText(text);
        // Logging out after writing makes sending go through login.
        ClubUser.logout();
        post.findViewById(R.id.navigation_bar_right_txt).performClick();
        login = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        ClubUser.login(phone);
        // With the user back and RESULT_OK delivered, the post goes out and the screen finishes.
        shadowOf(post).receiveResult(login, Activity.RESULT_OK, null);
        Wait.until("the post sent", post::isFinishing);
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());

        // Resuming makes the page reload its feeds, so the new post can appear.
        pageController.pause().resume();
        Wait.until("the new post in the feed", () -> find(page.newTrends, text) != null);
        assertEquals(2, find(page.newTrends, text).getImages().size());
        // After the post and the feed reload, the flag reads false.
        assertFalse(SharedPreferencesUtils.getBoolean("is_need_refresh"));
    }

    @Test
    public void emptyAndOverlongPostsAreRefusedAndPhotosStopAtNine() throws Exception {
        ClubUser.register();
        ClubPostActivity post = Robolectric.buildActivity(ClubPostActivity.class).setup().get();
        post.findViewById(R.id.navigation_bar_right_txt).performClick();
        assertEquals("请输入贴子内容", ShadowToast.getTextOfLatestToast());
        // 4001 characters, one past a 4000 limit.
        post.contentEdit.setText(new String(new char[4001]).replace('\0', 'x'));
        post.findViewById(R.id.navigation_bar_right_txt).performClick();
        assertEquals("内容过长,请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());

        // The request asks for the slots that are left: nine at first, then five after four picks.
        assertEquals(9, pick(post, 4).getIntExtra("imgmounts", 0));
        assertEquals(5, pick(post, 5).getIntExtra("imgmounts", 0));
        // Nine photos plus the "+" cell.
        assertEquals(10, post.imageGrid.getAdapter().getCount());
        // a cell recycled from the "+" opens its photo
        post.photoAdapter.getView(0, post.photoAdapter.getView(9, null, post.imageGrid), post.imageGrid).performClick();
        assertEquals(ViewPictureActivty.class.getName(), shadowOf(post).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Photos and a closet design exclude each other.
        assertEquals(null, add(post, R.id.tv_club_post_window_closet));
        assertEquals("您已经选择从相册上传", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photosPickedOnATopicsPostSurviveRecreation() throws Exception {
        // The topicName extra marks this as a post on a topic.
        ActivityController<ClubPostActivity> controller = Robolectric.buildActivity(ClubPostActivity.class,
                new Intent().putExtra("topicName", "#topic#")).setup();
        pick(controller.get(), 2);
        // After recreate, the two photos are still in the grid along with the "+" cell.
        assertEquals(3, controller.recreate().get().imageGrid.getAdapter().getCount());
    }

    @Test
    public void aPostWithOneDesignIsADesignShow() {
        ClubUser.login("13800000001");
        ClubPostActivity post = Robolectric.buildActivity(ClubPostActivity.class).setup().get();
        Intent select = add(post, R.id.tv_club_post_window_closet);
        SelectDesignsActivity designs = Robolectric.buildActivity(SelectDesignsActivity.class, select).setup().get();
        Wait.until("the designs", () -> designs.designAdapter.getCount() > 1);
        // A second load past the last page of designs only shows the toast.
        designs.loadDesigns();
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());
        // Picking a design finishes SelectDesignsActivity with its result.
        designs.designAdapter.getView(1, null, designs.designListView).findViewById(R.id.rl_club_select_content).performClick();
        assertTrue(designs.isFinishing());
        shadowOf(post).receiveResult(select, shadowOf(designs).getResultCode(), shadowOf(designs).getResultIntent());
        // The grid switches to the design adapter, which in turn blocks adding photos.
        assertTrue(post.imageGrid.getAdapter() == post.closetAdapter);
        assertEquals(null, add(post, R.id.tv_club_post_window_photo));
        assertEquals("您已经选择从衣柜上传", ShadowToast.getTextOfLatestToast());

        String text = "my design " + System.nanoTime();
        post.contentEdit.setText(text);
        post.findViewById(R.id.navigation_bar_right_txt).performClick();
        Wait.until("the post sent", post::isFinishing);
        ClubPageActivity page = ClubPageActivityTest.openByForumAction().get();
        Wait.until("the design show", () -> find(page.designShowTopics, text) != null);
        // The design show carries one image, taken from the picked design.
        assertEquals(1, find(page.designShowTopics, text).getImages().size());
    }

    /**
     * First topic whose content matches exactly, or null.
     */
    static Topics find(List<Topics> topics, String content) {
        for (Topics t : topics) {
            if (content.equals(t.getContent())) {
                return t;
            }
        }
        return null;
    }
}
