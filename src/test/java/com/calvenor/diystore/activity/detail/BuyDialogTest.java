/*
 * Checks the product page's buy dialog for product "103". The same dialog opens from the pay
 * button labelled for buying now and from the cart button for adding to the cart, and both send
 * the chosen sizes and counts to the server cart that ShopUser.cart reads back. The helpers open
 * the dialog and idle the looper, read its texts and tap a size or colour grid cell. Every test
 * starts logged out. The login cases check that buying waits for a login result before refusing an
 * empty choice, and that the title bar's cart button also goes through login.
 */
package com.calvenor.diystore.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.activity.shoppingcart.ShoppingCartActivity;
import com.calvenor.diystore.net.request.RequestManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuyDialogTest {

    @Before
    public void setUp() {
        Wait.forServer();
        // Every test starts logged out, so each one logs in itself where it needs a cart.
        ShopUser.logout();
    }

    static Dialog openDialog(ProductDetailActivity page, int button) {
        page.findViewById(button).performClick();
        // The dialog is taken as the latest one shown, and then the looper is idled so that its
        // grids fill in.
        Dialog dialog = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return dialog;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps the size at position of a size (or colour) grid of the dialog. */
    static void choose(Dialog dialog, int grid, int position) {
        ((GridView) dialog.findViewById(grid)).getChildAt(position).findViewById(R.id.tv_detail_dialog_item).performClick();
    }

    @Test
    public void buyNowSendsTheChosenSizesAndOpensTheCart() {
        ShopUser.login();
        ProductDetailActivity page = ProductDetailActivityTest.open("103");
        Dialog dialog = openDialog(page, R.id.product_detail_pay);
        assertEquals("立即购买", text(dialog, R.id.tv_detail_dialog_buy));
        assertEquals(" 男款:￥59 女款:￥59 儿童款:￥49", text(dialog, R.id.tv_detail_diag_price_title));
        // Male size 1 is chosen, the male right arrow raises its count to two, and child size 0 is
        // added. That makes 2 × 59 + 49 = 167 for three items.
        choose(dialog, R.id.gv_detail_male, 1);
        dialog.findViewById(R.id.tv_detail_size_male_right).performClick();
        choose(dialog, R.id.gv_detail_child, 0);
        assertEquals("合计: ￥167.0", text(dialog, R.id.tv_detail_totalprice));
        assertEquals("3", text(dialog, R.id.tv_detail_dialog_num));

        dialog.findViewById(R.id.tv_detail_dialog_buy).performClick();
        // The cart screen starts only after a server round trip, so the test waits until a start
        // can be peeked.
        Wait.until("the cart screen", () -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
        // The cart maps ids to counts: two of one chosen size and one of the other.
        assertEquals("{1401=2, 1416=1}", ShopUser.cart().toString());
    }

    @Test
    public void bottomAndColourSwitchesChangeSizesPricesAndTheTotal() {
        ShopUser.login();
        ProductDetailActivity page = ProductDetailActivityTest.open("103");
        Dialog dialog = openDialog(page, R.id.product_detail_shoppingcar);
        // The top/bottom switch is visible for this product.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rg_detail_dialog).getVisibility());
        // Switching to bottoms raises the three prices to 69, 69 and 59.
        dialog.findViewById(R.id.tv_detail_dialog_bottom).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(" 男款:￥69 女款:￥69 儿童款:￥59", text(dialog, R.id.tv_detail_diag_price_title));
        choose(dialog, R.id.gv_detail_male, 0);
        assertEquals("合计: ￥69.0", text(dialog, R.id.tv_detail_totalprice));
        // A size chosen in another colour stays in the order.
        choose(dialog, R.id.gv_detail_color, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The total of 207 and the count of 3 match one size from the first colour plus two of a
        // size from the second colour, at 69 each: 69 + 2 × 69.
        dialog.findViewById(R.id.tv_detail_size_male_right).performClick();
        choose(dialog, R.id.gv_detail_male, 0);
        assertEquals("合计: ￥207.0", text(dialog, R.id.tv_detail_totalprice));
        assertEquals("3", text(dialog, R.id.tv_detail_dialog_num));

        dialog.findViewById(R.id.tv_detail_dialog_buy).performClick();
        Wait.until("the dialog closed", () -> !dialog.isShowing());
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // Adding to the cart closes the dialog with a toast and starts no screen.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("{1404=1, 1504=2}", ShopUser.cart().toString());
    }

    @Test
    public void aColourListingItsBottomsFirstStillOffersTheTopAndBottomSwitch() {
        ProductDetailActivity page = ProductDetailActivityTest.open("103");
        // Sorts the current colour's sizes by descending dress type so that bottoms come first;
        // the switch must still be shown.
        page.detailInfo.getColors().get(page.selectedColorIndex).getSizes().sort((a, b) -> b.getDressType() - a.getDressType());
        Dialog dialog = openDialog(page, R.id.product_detail_shoppingcar);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rg_detail_dialog).getVisibility());
    }

    @Test
    public void buyingWaitsForALoginAndNoSizeIsRefused() {
        ProductDetailActivity page = ProductDetailActivityTest.open("103");
        Dialog dialog = openDialog(page, R.id.product_detail_shoppingcar);
        dialog.findViewById(R.id.tv_detail_dialog_buy).performClick();
        // While logged out, tapping buy starts login for a result instead of sending anything.
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        ShopUser.login();
        // Returning OK from login resumes the buy. It then refuses because no size was chosen, and
        // leaves the dialog open and the cart empty.
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, null);
        Wait.until("the refusal", () -> "请选择规格和数量".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertTrue(ShopUser.cart().isEmpty());

        ShopUser.logout();
        // The title bar's right button in the overlay also starts login, and a RESULT_OK from that
        // login is enough for the page to open the cart.
        page.findViewById(R.id.product_detail_nabigation_bar_overlay).findViewById(R.id.navigation_bar_right_btn).performClick();
        login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
