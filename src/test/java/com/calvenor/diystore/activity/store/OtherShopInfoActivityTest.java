/*
 * Tests another user's shop page, opened by a userID extra. open() waits until the shop info, all
 * three product lists and the share URL have all arrived, then keeps the header grid. Header taps
 * switch the grid between all, new and sale products, and start the fans, favorites, intro and
 * share screens. Following needs a login and is confirmed by the follow button's drawable. The
 * tall-screen qualifier lets the grid lay out enough children for the child-index lookups.
 */
package com.calvenor.diystore.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.detail.ProductDetailActivity;
import com.calvenor.diystore.activity.detail.ShopUser;
import com.calvenor.diystore.activity.homepage.Browsing;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.activity.mystore.ShareActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.net.result.ProductsResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OtherShopInfoActivityTest {
    /**
     * Set by open() for each test; controller is kept so a test can pause and resume the same
     * screen.
     */
    ActivityController<OtherShopInfoActivity> controller;
    OtherShopInfoActivity shop;
    GridView grid;

    @Before
    public void setUp() {
        Wait.forServer();
    }

    /** Opens a user's shop as the shop list and server actions do. */
    private void open(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherShopInfoActivity.class);
        controller = Robolectric.buildActivity(OtherShopInfoActivity.class, intent.putExtra("userID", userId)).setup();
        shop = controller.get();
        // Every list and the share URL are waited for, because later steps read each of them and
        // they come from separate replies.
        Wait.until("the shop and its products", () -> shop.shopInfo != null && !shop.allProducts.isEmpty()
                && !shop.newProducts.isEmpty() && !shop.saleProducts.isEmpty() && shop.shareUrl != null);
        settle();
        grid = shop.refreshLayout.getRefreshableView();
    }

    /**
     * Header taps update the grid through posted work, so every tap is followed by 100 ms of
     * looper time before rows are read.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void tap(int id) {
        shop.headerView.findViewById(id).performClick();
        settle();
    }

    /**
     * Reduces products to titles so a model list can be compared directly with the texts shown in
     * the grid.
     */
    private static List<String> titles(List<ProductsResult.Products> products) {
        List<String> titles = new ArrayList<String>();
        for (ProductsResult.Products product : products) {
            titles.add(product.getTitle());
        }
        return titles;
    }

    /**
     * Consumes the next started intent and fails unless it targets the expected screen.
     */
    private Intent next(Class<?> expected) {
        Intent intent = shadowOf(shop).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aShopShowsItsProductsByTabAndOpensThemItsIntroAndItsShare() {
        Browsing.logout();
        open(1);
        assertEquals("阿澄设计室", shop.usernameView.getText().toString());
        // The header shows the reply's background and fans count.
        String background = shop.shopInfo.getBackground();
        // The picture loads after the shop info, so the header is polled until it shows the
        // background URL from the reply.
        Wait.until("the background", () -> ShopUser.showsPicture(shop.bgView, background));
        assertEquals(String.valueOf(shop.shopInfo.getFansCount()), shop.fansCountView.getText().toString());
        assertEquals(titles(shop.allProducts), Browsing.texts(grid, R.id.tv_other_product_content));
        assertEquals("星空情侣T恤", titles(shop.allProducts).get(0));
        tap(R.id.tv_other_addnew);
        assertEquals(titles(shop.newProducts), Browsing.texts(grid, R.id.tv_other_product_content));
        tap(R.id.tv_other_addsale);
        assertEquals(titles(shop.saleProducts), Browsing.texts(grid, R.id.tv_other_product_content));
        // The new and sale lists differ, so the grid checks after each tap really show a switch.
        assertNotEquals(titles(shop.newProducts), titles(shop.saleProducts));
        // The sale list fits on one page, so pulling up gives the last-page toast instead of
        // loading more.
        Browsing.pullUp(shop.refreshLayout);
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());

        // Grid child 2 holds the first sale product, as the product_id passed to the detail screen
        // shows.
        grid.getChildAt(2).findViewById(R.id.iv_other_product_img).performClick();
        assertEquals(shop.saleProducts.get(0).getProductID(), next(ProductDetailActivity.class).getStringExtra("product_id"));
        tap(R.id.tv_fans);
        // Fans and favorites are web pages whose URL is the fixed prefix followed by the shop's
        // user id, here 1.
        assertEquals(UrlConstant.OTHER_FANS + "1", shadowOf(shop).getNextStartedActivity().getStringExtra("url_key"));
        tap(R.id.tv_collect);
        assertEquals(UrlConstant.OTHER_FAVORITE + "1", shadowOf(shop).getNextStartedActivity().getStringExtra("url_key"));
        shop.findViewById(R.id.navigation_bar_right_btn).performClick();
        assertEquals(shop.shareUrl, next(ShareActivity.class).getStringExtra("url"));

        tap(R.id.iv_other_userhead);
        // The intro screen is built from the intent the avatar tap started, so it sees exactly the
        // extras the shop passed.
        OtherShopIntroActivity intro = Robolectric.buildActivity(OtherShopIntroActivity.class, next(OtherShopIntroActivity.class)).setup().get();
        assertEquals("阿澄设计室", intro.nameView.getText().toString());
        assertEquals("原创插画T恤，每周上新。", intro.profileView.getText().toString());
        assertEquals("本周全场包邮。", intro.noticeView.getText().toString());
        assertEquals(View.VISIBLE, intro.verifyIcon.getVisibility());
        intro.findViewById(R.id.ll_intro_top).performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void followAsksALoggedOutUserToLogInThenFollowsAndUnfollows() {
        Browsing.logout();
        // Shop 3 has no notice and no verification, which the intro checks at the end rely on.
        open(3);
        tap(R.id.iv_other_care);
        next(LoginActivity.class);
        Browsing.login();
        // The login screen tells the open screens; this one asks again when it shows.
        shop.sendBroadcast(new Intent("action_login"));
        controller.pause().resume();
        final ImageView care = (ImageView) shop.headerView.findViewById(R.id.iv_other_care);
        // The follow drawable means not yet followed; a null drawable means the state has not
        // arrived.
        Wait.until("the follow state", () -> care.getDrawable() != null
                && shadowOf(care.getDrawable()).getCreatedFromResId() == R.drawable.other_shop_follow);
        tap(R.id.iv_other_care);
        // followState and the drawable change together; the second tap turns followState back to
        // 0.
        Wait.until("the follow", () -> shop.followState == 1
                && shadowOf(care.getDrawable()).getCreatedFromResId() == R.drawable.other_shop_followed);
        tap(R.id.iv_other_care);
        Wait.until("the unfollow", () -> shop.followState == 0);

        tap(R.id.iv_other_userhead);
        OtherShopIntroActivity intro = Robolectric.buildActivity(OtherShopIntroActivity.class, next(OtherShopIntroActivity.class)).setup().get();
        // Shop 3 has no notice, so the placeholder text is shown and the verified icon is hidden.
        assertEquals("暂无公告", ((TextView) intro.findViewById(R.id.tv_intro_notic)).getText().toString());
        assertEquals(View.GONE, intro.verifyIcon.getVisibility());
    }
}
