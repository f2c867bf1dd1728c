/*
 * Robolectric tests of the product detail page against a server. Each test starts logged out and
 * logs in only when it needs to. open builds the page from a product id and waits for detailInfo,
 * the loaded detail that most checks read, while text and children read a view's text or child
 * count. The tests cover opening from a server action and switching tabs, a tap during the
 * page-to-page animation, like and follow toggles that persist, the shop, share and redesign
 * hand-offs, and posting a comment.
 */
package com.calvenor.diystore.activity.detail;

import static com.calvenor.diystore.activity.detail.ShopUser.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.mystore.ShareActivity;
import com.calvenor.diystore.activity.store.OtherShopInfoActivity;
import com.calvenor.diystore.net.request.Action;
import com.calvenor.diystore.net.result.ProductDetailInfoResult;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
        // Logging out here keeps state from one test out of the next.
        ShopUser.logout();
    }

    static ProductDetailActivity open(String productId) {
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("product_id", productId)).setup().get();
        // detailInfo is filled once the reply arrives, so every check waits for it first.
        Wait.until("the product detail", () -> page.detailInfo != null);
        return page;
    }

    static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * The id must name a ViewGroup, or the cast fails.
     */
    static int children(Activity page, int id) {
        return ((ViewGroup) page.findViewById(id)).getChildCount();
    }

    @Test
    public void aServerActionOpensTheProductWithItsTabs() {
        Activity messages = Robolectric.buildActivity(Activity.class).setup().get();
        // A server action names the target activity and lists extras as Key/Value pairs, here
        // productID 101.
        Action action = new Gson().fromJson("{\"activity\":\"product_detail_activity\","
                + "\"extra\":[{\"Key\":\"productID\",\"Value\":\"101\"}]}", Action.class);
        action.goActivity(action, messages);
        // The page is built from the intent the action started, so the mapping of the action's
        // extras to the page is covered too.
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(messages).getNextStartedActivity()).setup().get();
        Wait.until("the product detail", () -> page.detailInfo != null);

        assertEquals("星空情侣T恤", text(page, R.id.tv_detail_title));
        assertEquals("￥89.00", text(page, R.id.tv_detail_price));
        assertEquals("阿澄设计室", text(page, R.id.detail_designer_name));
        assertEquals("3人喜欢", text(page, R.id.tv_proudct_like));
        // Three liked users and two hot comments for product 101.
        assertEquals(3, children(page, R.id.ll_product_detail_likeuser));
        assertEquals(2, children(page, R.id.ll_detail_comment_container));
        // a hot comment that comes without an image list
        page.detailInfo.getHotComments().add(new Gson().fromJson("{\"nickName\":\"小鹿\",\"content\":\"好看\","
                + "\"createTime\":\"2024-05-05 12:00:00\"}", ProductDetailInfoResult.HotComments.class));
        // A comment with no image list must still render, taking the container from 2 rows to 3.
        page.showHotComments();
        assertEquals(3, children(page, R.id.ll_detail_comment_container));
        // The feature tab opens first: one row per product picture.
        assertTrue(page.featureFragment.isVisible());
        // One row per product picture: product 101 has two.
        assertEquals(2, ((ViewGroup) page.featureFragment.getView().findViewById(R.id.ll_product_detail_container)).getChildCount());

        page.findViewById(R.id.detail_footer_product).performClick();
        // Lets the fragment transaction run before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.featureFragment.isVisible());
        assertEquals("星空情侣T恤", ((TextView) page.paramFragment.getView().findViewById(R.id.detail_param_name)).getText().toString());

        page.findViewById(R.id.detail_footer_comments).performClick();
        // Waits on the adapter, since the comment tab loads from the server.
        Wait.until("the comment tab", () -> page.commentFragment.commentsAdapter.getCount() == 2);
        assertFalse(page.paramFragment.isVisible());
        // On the comments tab the second bottom bar replaces the first.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_product_detail_bottom2).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rl_product_detail_bottom).getVisibility());
    }

    @Test
    public void aTapDuringThePageSwitchLeavesTheSecondPageFullyShown() {
        ProductDetailActivity page = open("101");
        ViewGroup container = (ViewGroup) page.findViewById(R.id.container_product_detail);
        View first = container.getChildAt(0), second = container.getChildAt(1);
        int height = container.getHeight();
        // Read page 0 to its end, then drag up and let go.
        first.scrollTo(0, Integer.MAX_VALUE);
        ShopUser.pull(container, true);
        // Frame by frame until the pages are drawn part way, then a tap.
        for (int i = 0; i < 100 && first.getTop() == 0; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Part way means top strictly between 0 and minus the container height.
        assertTrue(first.getTop() < 0 && first.getTop() > -height);
        long t = SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // After the tap the switch still completes: the second page sits at 0 and the first is a
        // full height above.
        assertEquals(0, second.getTop());
        assertEquals(-height, first.getTop());
    }

    @Test
    public void likingAndFollowingToggleOnTheServer() {
        ShopUser.login();
        ProductDetailActivity page = open("104");
        View like = page.findViewById(R.id.ll_detail_like);
        assertFalse(like.isSelected());
        like.performClick();
        // The selected state changes once the server confirms.
        Wait.until("liked", like::isSelected);
        // A new page shows it too, once the server's answer follows the cached copy.
        ProductDetailActivity again = open("104");
        // A page opened later must also show the like, after its server reply replaces the cached
        // state.
        Wait.until("liked on a new page", () -> again.findViewById(R.id.ll_detail_like).isSelected());
        // A second click on the first page undoes the like.
        like.performClick();
        Wait.until("no longer liked", () -> !like.isSelected());

        TextView follow = (TextView) page.findViewById(R.id.btn_detail_follow);
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        // The button text is the follow state: "+ 关注" before, "已关注" after.
        Wait.until("followed", () -> follow.getText().toString().equals("已关注"));
        ProductDetailActivity third = open("104");
        Wait.until("followed on a new page", () -> text(third, R.id.btn_detail_follow).equals("已关注"));
        follow.performClick();
        Wait.until("unfollowed", () -> follow.getText().toString().equals("+ 关注"));
    }

    @Test
    public void shopShareAndRedesignHandOver() {
        ProductDetailActivity page = open("103");
        page.findViewById(R.id.btn_detail_shop).performClick();
        Intent shop = shadowOf(page).getNextStartedActivity();
        assertEquals(OtherShopInfoActivity.class.getName(), shop.getComponent().getClassName());
        // Defaults to 0 so a missing extra fails. The shop belongs to user 2.
        assertEquals(2, shop.getIntExtra("userID", 0));

        page.findViewById(R.id.ll_detail_share).performClick();
        // The share screen starts after some asynchronous step, not at the click.
        Wait.until("the share panel", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("http://m.shop.example/share/product.aspx?pid=103", share.getStringExtra("url"));
        // The shared image is the first master picture.
        assertEquals(page.detailInfo.getMasters()[0], share.getStringExtra("img"));
        assertFalse(share.getStringExtra("description").isEmpty());

        page.findViewById(R.id.product_detail_design).performClick();
        Wait.until("a design screen", () -> shadowOf(page).peekNextStartedActivity() != null);
        // Any activity in the design package is accepted as the redesign screen.
        assertTrue(shadowOf(page).getNextStartedActivity().getComponent().getClassName()
                .startsWith("com.calvenor.diystore.activity.design."));
    }

    @Test
    public void theCommentBarRefusesAnEmptyCommentAndPostsOne() throws Exception {
        ShopUser.login();
        // A freshly uploaded product, so it starts with no comments.
        ProductDetailActivity page = open(ShopUser.upload("评论栏"));
        assertEquals(0, page.detailInfo.getHotComments().size());
        page.findViewById(R.id.detail_footer_comments).performClick();
        page.findViewById(R.id.tv_product_like_post).performClick();
        // An empty box is refused with a toast and nothing is posted.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.iv_like_expression).performClick();
        // The expression button shows the tool panel, which posting must hide again.
        assertEquals(View.VISIBLE, page.addToolView.getVisibility());
        ((EditText) page.findViewById(R.id.ed_product_like)).setText("配色很好看");
        page.findViewById(R.id.tv_product_like_post).performClick();
        // The posted text must appear among the page's hot comments and in the reloaded comment
        // tab.
        Wait.until("the posted comment", () -> shown(page.findViewById(R.id.ll_detail_comment_container)).contains("配色很好看"));
        Wait.until("the comment tab reloaded", () -> page.commentFragment.commentsAdapter.getCount() == 1);
        assertEquals(View.GONE, page.addToolView.getVisibility());
    }
}
