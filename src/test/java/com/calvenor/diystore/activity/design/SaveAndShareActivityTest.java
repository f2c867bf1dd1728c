/*
 * Robolectric tests of the screen shown after saving. setUp logs in, adds a pattern, saves, and
 * keeps a parcelled copy of the save's intent in saved, which both tests use to build
 * SaveAndShareActivity. The first test checks the chest and product buttons' web view links, and
 * that share target 5 copies the share text to the clipboard. The second checks that adding the
 * design for sale refuses an empty title, then publishes title and category and finishes both
 * screens.
 */
package com.calvenor.diystore.activity.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.ProductPublishInfoResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveAndShareActivityTest {

    /**
     * The intent the save produced, carrying product_id_key, product_url_key and
     * product_share_key.
     */
    private Intent saved;

    @Before
    public void setUp() {
        Designs.start();
        Designs.login();
        MainDesignActivity design = Designs.openTab();
        Designs.addPattern(design);
        saved = Designs.parcel(Designs.save(design));
    }

    @Test
    public void theSavedDesignOpensTheChestAndProductPagesAndIsSharedWithItsDescription() {
        SaveAndShareActivity share = Robolectric.buildActivity(SaveAndShareActivity.class, saved).setup().get();
        share.findViewById(R.id.btn_share_b1).performClick();
        assertEquals(UrlConstant.PRODUCT_CHEST, Designs.started(share, WebViewActivity.class).getStringExtra("url_key"));
        share.findViewById(R.id.btn_share_b3).performClick();
        assertEquals(saved.getStringExtra("product_url_key"), Designs.started(share, WebViewActivity.class).getStringExtra("url_key"));

        AdapterView<?> targets = (AdapterView<?>) share.findViewById(R.id.gv_save_share);
        // Target 0 is tapped first without a check of its own. Target 5's copy is confirmed by
        // waiting for its toast, then the clip's first item must equal product_share_key.
        targets.performItemClick(targets.getChildAt(0), 0, 0);
        targets.performItemClick(targets.getChildAt(5), 5, 5);
        Wait.until("the copied link", () -> "已复制到剪切板".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(saved.getStringExtra("product_share_key"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void addingTheDesignForSaleNeedsATitleAndPublishesItWithCategoryAndSwitch() {
        SaveAndShareActivity share = Robolectric.buildActivity(SaveAndShareActivity.class, saved).setup().get();
        share.findViewById(R.id.btn_share_b2).performClick();
        Intent open = Designs.parcel(Designs.started(share, AddCommodityActivity.class));
        AddCommodityActivity add = Robolectric.buildActivity(AddCommodityActivity.class, open).setup().get();

        // Publishing with no title typed only shows a toast.
        add.findViewById(R.id.navigation_bar_right_txt).performClick();
        assertEquals("请填写你的商品标题", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_add_comm_describe)).setText("夏日星空");
        // Category item 1 is chosen from the dialog and the publish switch is toggled; the
        // server's reply read below reports keywords "6".
        add.findViewById(R.id.ll_add_comm_classify).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        add.findViewById(R.id.sb_add_comm_is_publish).performClick();
        add.findViewById(R.id.navigation_bar_right_txt).performClick();
        // The success dialog appears asynchronously. Its positive button, once the looper is
        // drained, finishes both the add screen and the share screen.
        Wait.until("the publication", () -> "添加成功，请等待审核！".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(add.isFinishing());
        assertTrue(share.isFinishing());

        String id = saved.getStringExtra("product_id_key");
        // The publish info is queried again from the server to show the title was stored.
        ProductPublishInfoResult published = Designs.reply(r -> RequestManager.queryProductPublishInfo(id, r));
        assertEquals("夏日星空", published.getTitle());
        assertEquals("6", published.getKeywords());
    }
}
