/*
 * Drives the shop screen and its edit screen under Robolectric, with each test starting from
 * Wait.forServer and Accounts.logOut. A test either logs in and opens the shop through an Action
 * from the mine tab, or builds the screen directly. Helpers read the shop's basic info back from
 * the server and report which screen and url key a click starts. The editing test chains shop,
 * edit screen and each text editor, handing every finished screen's result back to the screen that
 * started it. In the end the shop shows the very bitmap the edit screen blurred.
 */
package com.calvenor.diystore.activity.mystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.net.request.Action;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.MyShopBasicInfoResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyStoresActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
        Accounts.logOut();
    }

    /** My shop as the server's action "my_shop_activity" opens it, with its replies in. */
    static MyStoresActivity myShop() {
        // The shop is reached the way a server action reaches it: the action is applied to the
        // mine tab, and the screen it starts is then taken from that tab by Accounts.next.
        MyStoreActivity mine = Accounts.mineTab();
        Action action = new Action();
        action.setActivity("my_shop_activity");
        action.goActivity(action, mine);
        MyStoresActivity shop = Accounts.next(mine);
        // Both the share url and the grid adapter must be set before returning, so callers can
        // click share or grid items without racing the screen's replies.
        Wait.until("the shop", () -> shop.shareUrl != null && shop.gridView.getAdapter() != null);
        return shop;
    }

    static MyShopBasicInfoResult onServer() {
        // Asks the server directly with the current session, apart from any screen, so tests can
        // check what an edit really stored.
        return Accounts.ask(RequestManager::queryMyShopBasicInfo);
    }

    /**
     * Returns the started activity's short class name, with its leading dot because it lies inside
     * the package, plus its url_key extra, e.g. ".activity.web.WebViewActivity " followed by the
     * key; if the click starts nothing, getNextStartedActivity gives null and this throws.
     */
    static String opened(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getComponent().getShortClassName() + " " + next.getStringExtra("url_key");
    }

    @Test
    public void theOwnersShopShowsItsInfoAndItsActionsOpenTheirScreens() {
        // The seeded account's shop is the one whose name, six grid entries and share text the
        // assertions below expect.
        Accounts.logIn(Accounts.SEEDED, "123456");
        MyStoresActivity shop = myShop();
        assertEquals("阿澄设计室", shop.usernameView.getText().toString());
        assertEquals(6, shop.gridView.getAdapter().getCount());
        assertEquals("阿澄设计室的小店：原创插画T恤，每周上新。", shop.shareDescription);

        shop.findViewById(R.id.my_stores_preview_ll).performClick();
        // 0 is only the default for a missing extra, so reading 1 proves the preview passed the
        // owner's id.
        assertEquals(1, shadowOf(shop).getNextStartedActivity().getIntExtra("userID", 0));
        shop.findViewById(R.id.my_stores_share_ll).performClick();
        Intent share = shadowOf(shop).getNextStartedActivity();
        assertEquals(shop.shareUrl, share.getStringExtra("url"));
        assertEquals("阿澄设计室", share.getStringExtra("nick_name"));
        shop.findViewById(R.id.my_stores_code_ll).performClick();
        Intent qr = shadowOf(shop).getNextStartedActivity();
        assertEquals(shop.qrCode, qr.getStringExtra("StoreQrCode"));
        assertEquals(".activity.web.WebViewActivity " + UrlConstant.ACCOUNT_FANS, opened(shop, R.id.my_stores_fans));
        // Grid items are picked by position: position 3 must open the income page and position 1
        // must pass type "0".
        shop.gridView.performItemClick(null, 3, 3);
        assertEquals(UrlConstant.ACCOUNT_MY_INCOME, shadowOf(shop).getNextStartedActivity().getStringExtra("url_key"));
        shop.gridView.performItemClick(null, 1, 1);
        assertEquals("0", shadowOf(shop).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void previewBeforeTheShopsInfoHasLoadedOpensNothing() {
        // An expired session gets no basic info: the shop has no owner to preview yet.
        UserManager.getInstance().setSessionId("expired");
        // Built directly rather than through an action, so only the screen's own request runs
        // under the expired session.
        MyStoresActivity shop = Robolectric.buildActivity(MyStoresActivity.class).setup().get();
        // The emptied session id marks the refusal as handled; only after that is preview clicked.
        Wait.until("the refusal", () -> UserManager.getInstance().getSessionId().isEmpty());
        shop.findViewById(R.id.my_stores_preview_ll).performClick();
        // Drains every started activity: each may be a login screen caused by the refused session
        // but never a preview, and an empty queue passes too.
        for (Intent next; (next = shadowOf(shop).getNextStartedActivity()) != null; ) {
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /** Opens an editor row of the edit screen, types the text, saves, and hands its result back. */
    static void edit(MyStoreEditActivity edit, int row, String text) {
        ((ListView) edit.findViewById(R.id.my_store_edit_lv)).performItemClick(null, row, row);
        // The editor is started for a result, so its intent comes from the for-result queue and is
        // reused below to deliver that result back.
        Intent editor = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity screen = Accounts.start(editor);
        ((EditText) screen.findViewById(R.id.et_text)).setText(text);
        screen.findViewById(R.id.navigation_bar_right_txt).performClick();
        // Saving must finish the editor; its result code and intent are then handed to the edit
        // screen, as the framework would do on return.
        assertTrue(screen.isFinishing());
        shadowOf(edit).receiveResult(editor, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void noticeIntroductionAndABlurredCoverAreSavedOnTheServer() {
        // A fresh account keeps the saved notice, introduction and cover apart from the seeded
        // shop's data.
        Accounts.logInNew();
        MyStoresActivity shop = myShop();
        shop.findViewById(R.id.iv_my_store_right).performClick();
        Intent editIntent = shadowOf(shop).getNextStartedActivityForResult().intent;
        MyStoreEditActivity edit = Accounts.start(editIntent);

        // Rows 0 and 2 are the notice and introduction text editors; row 1, the cover, is handled
        // below.
        edit(edit, 0, "本周上新");
        edit(edit, 2, "手绘T恤小店");
        assertEquals("本周上新", edit.noticeInfo.getSummary());
        assertEquals("手绘T恤小店", edit.introInfo.getSummary());
        // Each check asks the server twice and the wait repeats until both texts are stored.
        Wait.until("the texts", () -> "本周上新".equals(onServer().getNotice()) && "手绘T恤小店".equals(onServer().getIntroduction()));
        // Opened again, the notice editor starts from the saved notice.
        ((ListView) edit.findViewById(R.id.my_store_edit_lv)).performItemClick(null, 0, 0);
        assertEquals("本周上新", shadowOf(edit).getNextStartedActivityForResult().intent.getStringExtra("notice_text"));

        ((ListView) edit.findViewById(R.id.my_store_edit_lv)).performItemClick(null, 1, 1);
        // Row 1 opens a choice dialog, and its item 1 starts a picker for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        // A 300x200 blue bitmap with one white pixel at its centre: once blurred, that pixel mixes
        // with its blue neighbours and can no longer be pure white.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        photo.setPixel(150, 100, Color.WHITE);
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        Bitmap cover = edit.coverInfo.getIcon();
        assertNotNull(cover);
        assertTrue("blurred", cover.getPixel(150, 100) != Color.WHITE);
        // The background field turns non-empty once the cover upload has reached the server.
        Wait.until("the cover", () -> !onServer().getBackground().isEmpty());

        // assertSame checks that the shop shows the same bitmap object after the edit screen's
        // result arrives, not merely an equal-looking image.
        shadowOf(shop).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertSame(cover, ((BitmapDrawable) shop.bgImage.getDrawable()).getBitmap());
    }
}
