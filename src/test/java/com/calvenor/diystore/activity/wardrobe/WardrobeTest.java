/*
 * Tests the wardrobe, whose type extra picks the list: "2" holds all of the user's designs, "0"
 * those on sale and "1" those taken down, as the checks after publishing and taking down show.
 * setUp logs in a shop user, and ShopUser.upload adds designs for that user on the server. open()
 * waits for an exact row count, and row() finds a shown row by its title. The tests cover editing
 * and publishing through the commodity screen, an empty title, sharing, taking down, deleting, an
 * early edit result and paging.
 */
package com.calvenor.diystore.activity.wardrobe;

import static com.calvenor.diystore.activity.detail.ShopUser.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.detail.ProductDetailActivity;
import com.calvenor.diystore.activity.detail.ShopUser;
import com.calvenor.diystore.activity.mystore.ShareActivity;
import com.calvenor.diystore.net.request.RequestManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WardrobeTest {

    @Before
    public void setUp() {
        Wait.forServer();
        ShopUser.login();
    }

    /**
     * rows is the exact count expected, so a list still filling from the server is never read half
     * loaded.
     */
    static MyWardrobeActivity open(String type, int rows) {
        MyWardrobeActivity page = Robolectric.buildActivity(MyWardrobeActivity.class,
                new Intent().putExtra("type", type)).setup().get();
        Wait.until(rows + " products of list " + type, () -> page.adapter.getCount() == rows);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The row of the list that shows title. */
    static View row(MyWardrobeActivity page, String title) {
        for (int i = 0; i < page.listView.getChildCount(); i++) {
            if (shown(page.listView.getChildAt(i)).contains("|" + title + "|")) {
                return page.listView.getChildAt(i);
            }
        }
        throw new AssertionError(title + " is not shown");
    }

    @Test
    public void aDesignIsEditedAndPublishedFromTheWardrobe() throws Exception {
        String id = ShopUser.upload("设计甲");
        ShopUser.upload("设计乙");
        MyWardrobeActivity page = open("2", 2);
        assertEquals("衣柜", ((TextView) page.findViewById(R.id.navigation_bar_text)).getText().toString());
        row(page, "设计甲").findViewById(R.id.iv_club_select_close).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("product_id"));

        // The upload button of a draft opens the editor for a result; building it from the same
        // intent hands it exactly those extras.
        row(page, "设计甲").findViewById(R.id.rb_wardrobe_upload).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(page).getNextStartedActivityForResult();
        WardrobeCommodityActivity commodity = Robolectric.buildActivity(WardrobeCommodityActivity.class, edit.intent).setup().get();
        EditText title = (EditText) commodity.findViewById(R.id.et_add_comm_describe);
        assertEquals("设计甲", title.getText().toString());
        title.setText("团队文化衫");
        commodity.findViewById(R.id.tv_add_comm_classify_label).performClick();
        // Item 0 of the category dialog is 团队定制, as the label check confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("团队定制", ((TextView) commodity.findViewById(R.id.tv_add_comm_classify_label)).getText().toString());
        commodity.findViewById(R.id.sb_add_comm_is_publish).performClick();
        commodity.findViewById(R.id.navigation_bar_right_txt).performClick();
        Wait.until("the publication", commodity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(commodity).getResultCode());

        // The editor's result is passed back to the page as Android would, and after idling the
        // edited row shows its new title and the online mark.
        shadowOf(page).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(commodity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(row(page, "团队文化衫")).contains("已上线|"));
        MyWardrobeActivity onSale = open("0", 1);
        assertTrue(shown(onSale.listView).contains("|团队文化衫|"));
        assertEquals(0, onSale.adapter.getProducts().get(0).getIsPublic());
    }

    @Test
    public void anEmptyTitleIsRefusedAndNoCategoryIsNeeded() throws Exception {
        ShopUser.upload("无分类");
        MyWardrobeActivity page = open("2", 1);
        row(page, "无分类").findViewById(R.id.rb_wardrobe_upload).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(page).getNextStartedActivityForResult();
        WardrobeCommodityActivity commodity = Robolectric.buildActivity(WardrobeCommodityActivity.class, edit.intent).setup().get();
        ((EditText) commodity.findViewById(R.id.et_add_comm_describe)).setText("");
        commodity.findViewById(R.id.navigation_bar_right_txt).performClick();
        // An empty title is refused with a toast, and the editor stays open for a corrected title.
        assertEquals("请输入商品标题", ShadowToast.getTextOfLatestToast());
        ((EditText) commodity.findViewById(R.id.et_add_comm_describe)).setText("无分类T恤");
        // No category was chosen, yet publishing still succeeds.
        commodity.findViewById(R.id.navigation_bar_right_txt).performClick();
        Wait.until("the publication", commodity::isFinishing);
        assertTrue(shown(open("0", 1).listView).contains("|无分类T恤|"));
    }

    @Test
    public void onSaleDesignsAreSharedAndTakenDownAndDeletedAfterConfirm() throws Exception {
        String sold = ShopUser.upload("在售");
        ShopUser.upload("草稿");
        // The design is published through the request API and the reply awaited, so the on-sale
        // list starts with one row and no editor is used.
        ShopUser.await("publishing", reply -> RequestManager.publishDesignProduct(sold, "在售", "团队定制", "", true, reply));
        MyWardrobeActivity onSale = open("0", 1);
        row(onSale, "在售").findViewById(R.id.rb_wardrobe_share).performClick();
        // The share screen is started only after an asynchronous step, so the intent is peeked
        // without being consumed until it appears.
        Wait.until("the share panel", () -> shadowOf(onSale).peekNextStartedActivity() != null);
        Intent share = shadowOf(onSale).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("http://m.shop.example/share/product.aspx?pid=" + sold, share.getStringExtra("url"));

        // On an on-sale row the same upload button takes the design down, confirmed by the toast
        // and by the row's offline mark.
        row(onSale, "在售").findViewById(R.id.rb_wardrobe_upload).performClick();
        Wait.until("taken down", () -> "已经下架".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(row(onSale, "在售")).contains("已下线|"));
        assertTrue(shown(open("1", 1).listView).contains("|在售|"));

        MyWardrobeActivity all = open("2", 2);
        // Delete asks first, and only the positive button removes the row: the count goes from 2
        // to 1, and a fresh load no longer lists it.
        row(all, "草稿").findViewById(R.id.rb_wardrobe_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until("the row removed", () -> all.adapter.getCount() == 1);
        assertFalse(shown(open("2", 1).listView).contains("|草稿|"));
    }

    @Test
    public void anEditAnsweredWhileTheListIsEmptyChangesNoRow() {
        // As when the screen was recreated while the edit screen was open: no row has loaded yet.
        MyWardrobeActivity page = Robolectric.buildActivity(MyWardrobeActivity.class,
                new Intent().putExtra("type", "2")).create().get();
        // A result naming position 0 on an empty list must leave the adapter empty rather than
        // change a row.
        page.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("position", 0));
        assertEquals(0, page.adapter.getCount());
    }

    @Test
    public void pullingUpPagesUntilTheLastPage() throws Exception {
        // Eleven designs fill one page of ten plus a second page of one.
        for (int i = 1; i <= 11; i++) {
            ShopUser.upload("设计" + i);
        }
        MyWardrobeActivity page = open("2", 10);
        ListView list = page.listView;
        // The list is scrolled to its last row before pulling up, since the next page is loaded
        // from there.
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        ShopUser.pull(page.refreshListView, true);
        Wait.until("page 2", () -> page.adapter.getCount() == 11);
        list.setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        ShopUser.pull(page.refreshListView, true);
        // A second of looper time lets the last-page reply show its toast, and the count stays at
        // 11.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已是最后一页", ShadowToast.getTextOfLatestToast());
        assertEquals(11, page.adapter.getCount());
    }
}
