/*
 * Drives the topic detail screen against the live API. It covers opening a topic from the club
 * banner or by extras, sharing, reporting, saving a picture, commenting with a photo, a design or
 * as a reply, paging and liking comments, and deletion by the author. Every test starts from reset
 * singletons with nobody logged in; tests that need a user log in or register through ClubUser.
 * Each test is a run of taps, each followed by Wait.until on the field that the server reply fills
 * in.
 */
package com.calvenor.diystore.activity.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.detail.ShopUser;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.activity.mystore.ShareActivity;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.DetailCommentsResult;
import com.calvenor.diystore.photopicker.ImgFileListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClubDetailTopicActivityTest {

    @Before
    public void setUp() {
        // The reset comes first, so the logout acts on the fresh singletons.
        Wait.forServer();
        ClubUser.logout();
    }

    static ClubDetailTopicActivity open(Intent intent) {
        ClubDetailTopicActivity detail = Robolectric.buildActivity(ClubDetailTopicActivity.class, intent).setup().get();
        // A non-null topicResult means the topic request has answered; comments may still be on
        // their way.
        Wait.until("the topic", () -> detail.topicResult != null);
        return detail;
    }

    static Intent started(Activity from, Class<?> cls) {
        // getNextStartedActivity removes the Intent from the queue, so each started Intent can be
        // checked once. If nothing was started, next is null and the test fails with an NPE.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    static void clickInPopup(ClubDetailTopicActivity detail, int button, int item) {
        // The first click opens a popup. The share button maps to sharePopup; any other button id
        // maps to postPopup.
        detail.findViewById(button).performClick();
        (button == R.id.club_detail_share ? detail.sharePopup : detail.postPopup).getContentView().findViewById(item).performClick();
    }

    /**
     * Only loaded comments are searched. A null result means not there yet, which lets this serve
     * as a wait condition.
     */
    static DetailCommentsResult.Comments comment(ClubDetailTopicActivity detail, String content) {
        for (DetailCommentsResult.Comments c : detail.adapter.getComments()) {
            if (content.equals(c.getContent())) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void theBannerOpensATopicWithCommentsThatIsSharedReportedAndSaved() {
        ClubPageActivity page = ClubPageActivityTest.openByForumAction().get();
        // The second banner view leads to the topic that the share URL below names as tid=301.
        page.indicatorView.getViewList().get(1).performClick();
        ClubDetailTopicActivity detail = open(started(page, ClubDetailTopicActivity.class));
        Wait.until("its comments", () -> detail.adapter.getCount() >= 2);
        assertEquals("阿澄设计室", detail.userName.getText().toString());
        assertEquals(2, detail.imagesLayout.getChildCount());
        // The topic's own pictures show, not the default image.
        for (int i = 0; i < 2; i++) {
            ImageView shown = (ImageView) detail.imagesLayout.getChildAt(i);
            String url = detail.topicResult.getImages().get(i).getOriginalImage();
            // Each image view is matched to the URL at the same index, so the loop checks order as
            // well as content.
            Wait.until("picture " + i, () -> ShopUser.showsPicture(shown, url));
        }

        clickInPopup(detail, R.id.club_detail_share, R.id.club_share_share);
        // The share activity starts only after an asynchronous step. peek leaves the Intent queued
        // so that started() can still take it.
        Wait.until("the share panel", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent share = started(detail, ShareActivity.class);
        assertTrue(share.getStringExtra("description").startsWith("阿澄设计室："));
        assertEquals("http://m.shop.example/club/topic.aspx?tid=301", share.getStringExtra("url"));
        assertEquals(detail.topicResult.getImages().get(0).getOriginalImage(), share.getStringExtra("img"));

        clickInPopup(detail, R.id.club_detail_share, R.id.club_share_repost);
        Intent report = started(detail, ClubRepostActivity.class);
        assertEquals("301", report.getStringExtra("objectID"));
        assertEquals("1", report.getStringExtra("type"));
        // Only the author may delete.
        assertEquals(View.GONE, detail.sharePopup.getContentView().findViewById(R.id.club_share_delete).getVisibility());

        ImageView picture = (ImageView) detail.imagesLayout.getChildAt(0);
        Wait.until("the picture", () -> picture.getDrawable() instanceof BitmapDrawable);
        picture.performLongClick();
        // String.valueOf turns a missing toast into "null". That fails startsWith on each poll
        // instead of throwing.
        Wait.until("the saved picture", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存到"));
    }

    @Test
    public void aCommentWaitsForLoginAndCarriesAPickedPhotoOrADesign() throws Exception {
        // Opened directly by extras, with the same topic id and type that the report Intent
        // carried above.
        ClubDetailTopicActivity detail = open(new Intent().putExtra("topic_id", "301").putExtra("topic_type", "1"));
        clickInPopup(detail, R.id.iv_club_comment_add, R.id.tv_club_post_window_photo);
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ImgFileListActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is asked for one photo at most.
        assertEquals(1, pick.getIntExtra("imgmounts", 0));
        // The result echoes the request's extras and adds the picked files under "images", as the
        // picker would.
        Intent picked = new Intent().putExtras(pick.getExtras()).putStringArrayListExtra("images", ClubUser.pictures(detail, 1));
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals(View.VISIBLE, detail.thumbLayout.getVisibility());

        String text = "photo comment " + System.nanoTime();
        detail.commentEdit.setText(text);
        detail.postButton.performClick();
        // With no user logged in, posting starts login for a result instead of sending the
        // comment.
        Intent login = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The user is logged in before the result arrives, so on RESULT_OK the screen finds a user
        // and sends the waiting comment.
        ClubUser.login("13800000001");
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
        Wait.until("the comment with its photo", () -> comment(detail, text) != null);
        assertEquals(1, comment(detail, text).getImages().size());
        // The thumbnail row is hidden once the comment is sent.
        assertEquals(View.GONE, detail.thumbLayout.getVisibility());

        clickInPopup(detail, R.id.iv_club_comment_add, R.id.tv_club_post_window_closet);
        Intent select = shadowOf(detail).getNextStartedActivityForResult().intent;
        SelectDesignsActivity designs = Robolectric.buildActivity(SelectDesignsActivity.class, select).setup().get();
        Wait.until("the designs", () -> designs.designAdapter.getCount() > 1);
        // Tapping row 0's content picks that design, and SelectDesignsActivity sets its result.
        designs.designAdapter.getView(0, null, designs.designListView).findViewById(R.id.rl_club_select_content).performClick();
        // The designs screen's result code and Intent are handed to the detail screen, as the
        // framework would do.
        shadowOf(detail).receiveResult(select, shadowOf(designs).getResultCode(), shadowOf(designs).getResultIntent());
        String designText = "design comment " + System.nanoTime();
        detail.commentEdit.setText(designText);
        detail.postButton.performClick();
        // The user from the earlier login is still set, so this comment needs no login step.
        Wait.until("the comment with the design", () -> comment(detail, designText) != null);
        // A design goes up as its product ID only; the server shows the product's picture.
        assertEquals(1, comment(detail, designText).getImages().size());

        // Tapping a commenter's name makes the next comment a reply to that user.
        int row = detail.adapter.getComments().indexOf(comment(detail, "配色很赞"));
        detail.adapter.getView(row, null, detail.gridView).findViewById(R.id.tv_club_new_trend_username).performClick();
        assertEquals("回复@木子T恤", detail.commentEdit.getHint().toString());
        String reply = "reply " + System.nanoTime();
        detail.commentEdit.setText(reply);
        detail.postButton.performClick();
        Wait.until("the reply", () -> comment(detail, reply) != null);
        // The reply is stored with the tapped user as its at-nickname.
        assertEquals("木子T恤", comment(detail, reply).getAtNickName());
    }

    @Test
    public void aCommentNeedsContentOfAtMost128Characters() {
        // A logged-in user lets the content checks run; both refusals are toasts, with no request
        // sent.
        ClubUser.login("13800000001");
        ClubDetailTopicActivity detail = open(new Intent().putExtra("topic_id", "301"));
        detail.postButton.performClick();
        assertEquals("请输入贴子内容", ShadowToast.getTextOfLatestToast());
        // 129 characters: a char array of '\0' with each replaced by 'x', one past the 128 limit.
        detail.commentEdit.setText(new String(new char[129]).replace('\0', 'x'));
        detail.postButton.performClick();
        assertEquals("内容过长,请重新输入", ShadowToast.getTextOfLatestToast());

        // Picking a design waits for login too, and opens the design list once logged in.
        ClubUser.logout();
        // The design item, like posting, starts login first when nobody is logged in.
        clickInPopup(detail, R.id.iv_club_comment_add, R.id.tv_club_post_window_closet);
        Intent login = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        ClubUser.login("13800000001");
        // After login, the design list opens at once without a second tap.
        shadowOf(detail).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(SelectDesignsActivity.class.getName(),
                shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void commentsComeTenToAPageAsTheListIsPulledUpAndAreLiked() {
        // A fresh user's own topic starts with no comments and no likes, so the counts below are
        // exact.
        ClubUser.register();
        String topicId = ClubUser.topic("many comments " + System.nanoTime());
        for (int i = 0; i < 11; i++) {
            Object[] got = new Object[1];
            // Eleven comments, each awaited before the next is sent: one full page of ten plus one
            // more.
            RequestManager.addComment(topicId, "", "comment " + i, "[]", "0", null, ClubUser.reply(got));
            Wait.until("comment " + i, () -> got[0] != null);
        }
        ClubDetailTopicActivity detail = open(new Intent().putExtra("topic_id", topicId).putExtra("topic_type", "0"));
        // Exactly 10 rather than at least 10, which proves the page size.
        Wait.until("the first page", () -> detail.adapter.getCount() == 10);
        ClubUser.pullUp(detail.refreshView);
        Wait.until("the second page", () -> detail.adapter.getCount() == 11);
        // A third page does not exist, so pulling up only shows the last-page toast.
        ClubUser.pullUp(detail.refreshView);
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());

        // A like on a comment shows at once and comes back from the server when the topic is reopened.
        View row = detail.adapter.getView(0, null, detail.gridView);
        row.findViewById(R.id.iv_club_detail_comment_like).performClick();
        Wait.until("the like", () -> detail.adapter.getComments().get(0).getIsLikedByMe() == 1);
        // The old row is passed back as convertView, so the same views are rebound with the liked
        // state.
        row = detail.adapter.getView(0, row, detail.gridView);
        ImageView like = (ImageView) row.findViewById(R.id.iv_club_detail_comment_like);
        assertEquals(R.drawable.club_like, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_club_detail_like_num)).getText().toString());
        // A new screen reloads from the server, so a like found here was stored and not only
        // shown.
        ClubDetailTopicActivity again = open(new Intent().putExtra("topic_id", topicId).putExtra("topic_type", "0"));
        Wait.until("the liked comment", () -> again.adapter.getCount() == 10 && again.adapter.getComments().get(0).getIsLikedByMe() == 1);
        assertEquals(1, again.adapter.getComments().get(0).getLikedCount());
    }

    @Test
    public void theAuthorDeletesOwnTopicAndTheForumIsToldToRefresh() {
        // The registered user writes the topic, so the delete item is offered.
        ClubUser.register();
        String topicId = ClubUser.topic("delete me " + System.nanoTime());
        // The flag is set to false first, so finding it true later proves that deletion set it.
        SharedPreferencesUtils.putBoolean("is_need_refresh", false);
        ClubDetailTopicActivity detail = open(new Intent().putExtra("topic_id", topicId).putExtra("topic_type", "0"));
        clickInPopup(detail, R.id.club_detail_share, R.id.club_share_delete);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishing marks that the delete request succeeded.
        Wait.until("the topic deleted", detail::isFinishing);
        assertTrue(SharedPreferencesUtils.getBoolean("is_need_refresh"));
        ClubDetailTopicActivity again = Robolectric.buildActivity(ClubDetailTopicActivity.class,
                new Intent().putExtra("topic_id", topicId)).setup().get();
        // The deleted topic now gets the server's error as a toast; the trailing space belongs to
        // the expected text.
        Wait.until("the server's answer", () -> "记录不存在 ".equals(ShadowToast.getTextOfLatestToast()));
    }
}
