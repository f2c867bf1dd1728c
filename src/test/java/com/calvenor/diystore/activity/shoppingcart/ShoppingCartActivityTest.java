/*
 * Checks the web cart both as a main tab and as a standalone screen. Inside the tabs, the left
 * button and back return to the home tab while the cart activity stays alive. Standalone, back
 * first steps back through web history and then finishes, and the left button finishes at once. A
 * static reload flag decides whether the next resume reloads the page.
 */
package com.calvenor.diystore.activity.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Tabs;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.detail.ShopUser;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivityTest;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
        ShopUser.login();
    }

    static ShadowWebView web(ShoppingCartActivity cart) {
        return shadowOf((WebView) cart.findViewById(R.id.wv_webview_main));
    }

    @Test
    public void theCartTabShowsTheWebCartAndGoesBackHome() {
        // Marks the app as already used before the main tabs are built.
        SharedPreferencesUtils.putBoolean("first_use_key", false);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_tab_shoppingcart).performClick();
        // Tabs.startCurrent returns the activity hosted by the tab just selected, so this is the
        // cart embedded in main.
        ShoppingCartActivity cart = Tabs.startCurrent(main);
        assertEquals(UrlConstant.ORDER_SHOPPING_CART, web(cart).getLastLoadedUrl());
        cart.findViewById(R.id.navigation_bar_left_btn).performClick();
        assertEquals("TAG_HOME_PAGE", main.getTabHost().getCurrentTabTag());

        main.findViewById(R.id.main_tab_shoppingcart).performClick();
        // Back inside the tab host changes the tab rather than closing the cart, so the same cart
        // instance stays usable.
        WebViewActivityTest.back(cart);
        assertEquals("TAG_HOME_PAGE", main.getTabHost().getCurrentTabTag());
        assertFalse(cart.isFinishing());
    }

    @Test
    public void reenteringReloadsItAndAloneItsButtonsCloseIt() {
        ActivityController<ShoppingCartActivity> controller = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        ShoppingCartActivity cart = controller.get();
        // A plain pause and resume must not reload; after setReloadPending the next resume reloads
        // exactly once, so the count goes from 0 to 1.
        controller.pause().resume();
        assertEquals(0, web(cart).getReloadInvocations());
        ShoppingCartActivity.setReloadPending();
        controller.pause().resume();
        assertEquals(1, web(cart).getReloadInvocations());

        // With history available, back calls goBack (count 1) and keeps the screen; with none, the
        // same key finishes it.
        web(cart).setCanGoBack(true);
        WebViewActivityTest.back(cart);
        assertEquals(1, web(cart).getGoBackInvocations());
        web(cart).setCanGoBack(false);
        WebViewActivityTest.back(cart);
        assertTrue(cart.isFinishing());

        // A new instance is built because the first cart is already finishing and cannot show the
        // left button's own effect.
        ShoppingCartActivity other = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        other.findViewById(R.id.navigation_bar_left_btn).performClick();
        assertTrue(other.isFinishing());
    }
}
