/*
 * Tests the shop list opened with type "0". It loads three lists of ten shops each, shown under
 * the newest, best-sale and hot tabs. open() waits for all three before any tab is used, and
 * listed() reads the adapter's shops rather than the views. The tests check each tab's order and
 * paging, following a shop once logged in, and the avatar and banner links.
 */
package com.calvenor.diystore.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.homepage.Browsing;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.net.result.ShopsByNameResult;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopListActivityTest {
    /**
     * Both fields are set by open(); rows is the list inside the pull-to-refresh view.
     */
    ShopListActivity shops;
    ListView rows;

    @Before
    public void setUp() {
        Wait.forServer();
    }

    /** Opens the list as a server action does, with the order type. */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopListActivity.class);
        shops = Robolectric.buildActivity(ShopListActivity.class, intent.putExtra("type", "0")).setup().get();
        rows = shops.listView.getRefreshableView();
        // Ten is one page of each list; waiting for all three lets any tab be selected without a
        // further load.
        Wait.until("the three lists", () -> shops.productShops.size() == 10 && shops.bestSaleShops.size() == 10
                && shops.hotShops.size() == 10);
        settle();
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private List<String> shown(int id) {
        return Browsing.texts(rows, id);
    }

    private List<String> listed() {
        List<String> names = new ArrayList<String>();
        for (ShopsByNameResult.Shops shop : shops.shopAdapter.getShops()) {
            names.add(shop.getName());
        }
        return names;
    }

    @Test
    public void theTabsListShopsInTheirOrdersAndPageUpToTheLast() {
        Browsing.logout();
        open();
        List<String> newest = listed();
        // The newest tab is checked only by the relative order of two known shops, not by absolute
        // positions.
        assertTrue(newest.indexOf("麦田小铺") < newest.indexOf("北岸小铺"));
        shops.tabGroup.findViewById(R.id.rb_shoplist_bestsale).performClick();
        settle();
        assertEquals("木子T恤", shown(R.id.tv_sholist_item_title).get(0));
        shops.tabGroup.findViewById(R.id.rb_shoplist_hotrecommend).performClick();
        settle();
        List<ShopsByNameResult.Shops> hot = shops.shopAdapter.getShops();
        // The hot tab must be sorted by collection times, highest first; equal neighbours pass the
        // check.
        for (int i = 1; i < hot.size(); i++) {
            assertTrue(hot.get(i - 1).getCollectionTimes() >= hot.get(i).getCollectionTimes());
        }
        // The first row's fan text is the first shop's collection count followed by the 人关注
        // suffix.
        assertEquals(hot.get(0).getCollectionTimes() + "人关注", shown(R.id.tv_shoplist_item_fav).get(0));

        shops.tabGroup.findViewById(R.id.rb_shoplist_product).performClick();
        Browsing.pullUp(shops.listView);
        // Pulling up on the product tab appends the second page, and the adapter count must match
        // the grown list.
        Wait.until("the second page", () -> shops.productShops.size() > 10);
        assertEquals(shops.productShops.size(), shops.shopAdapter.getCount());
        Browsing.pullUp(shops.listView);
        // The second page is the last, so another pull up only shows the last-page toast.
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowFollowsItsShopOnceLoggedInAndItsAvatarOpensTheShop() {
        Browsing.logout();
        open();
        // Child 1 is the first shop's row, as the follow later updating the adapter's first shop
        // shows; logged out, its follow opens the login screen.
        rows.getChildAt(1).findViewById(R.id.tv_shoplist_follow).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(shops).getNextStartedActivity().getComponent().getClassName());

        Browsing.login();
        // The logged-out object is kept so the refresh can be detected by identity, since the new
        // reply brings new objects.
        final ShopsByNameResult.Shops loggedOut = shops.productShops.get(0);
        Browsing.pullDown(shops.listView);
        Wait.until("the lists as the user sees them", () -> shops.productShops.size() == 10
                && shops.productShops.get(0) != loggedOut);
        settle();
        final ShopsByNameResult.Shops first = shops.shopAdapter.getShops().get(0);
        assertEquals(0, first.getIsCollected());
        rows.getChildAt(1).findViewById(R.id.tv_shoplist_follow).performClick();
        // The first object is updated in place by the follow reply, so polling its field is
        // enough.
        Wait.until("the follow", () -> first.getIsCollected() == 1);
        // A second refresh shows the server kept the follow. The user id is compared because the
        // refreshed objects are new instances.
        Browsing.pullDown(shops.listView);
        Wait.until("the follow kept by the server", () -> shops.productShops.size() == 10
                && shops.productShops.get(0).getUserID() == first.getUserID() && shops.productShops.get(0).getIsCollected() == 1);
        settle();
        rows.getChildAt(1).findViewById(R.id.tv_shoplist_follow).performClick();
        // The click is handled on the refreshed list, so the unfollow is awaited on the new
        // object, not on first.
        final ShopsByNameResult.Shops again = shops.productShops.get(0);
        Wait.until("the unfollow", () -> again.getIsCollected() == 0);

        rows.getChildAt(1).findViewById(R.id.shoplist_item_user_img).performClick();
        Intent shop = shadowOf(shops).getNextStartedActivity();
        assertEquals(OtherShopInfoActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(first.getUserID(), shop.getIntExtra("userID", 0));
        // Banner item 2 opens a web screen.
        shops.bannerView.getViewList().get(2).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(shops).getNextStartedActivity().getComponent().getClassName());
    }
}
