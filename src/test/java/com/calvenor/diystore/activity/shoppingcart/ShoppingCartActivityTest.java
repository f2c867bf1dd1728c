package com.calvenor.diystore.activity.shoppingcart;

import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Tabs;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
    }

    @Test
    public void cartTab() {
        SharedPreferencesUtils.putBoolean("first_use_key", false);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_tab_shoppingcart).performClick();
        ShoppingCartActivity cart = Tabs.startCurrent(main);
        System.out.println(shadowOf((android.webkit.WebView) cart.findViewById(R.id.wv_webview_main)).getLastLoadedUrl() + " " + main.getTabHost().getCurrentTabTag());
        cart.findViewById(R.id.navigation_bar_left_btn).performClick();
        System.out.println(main.getTabHost().getCurrentTabTag());
        ShoppingCartActivity alone = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        alone.findViewById(R.id.navigation_bar_left_btn).performClick();
        System.out.println(alone.isFinishing());
        ShoppingCartActivity alone2 = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        alone2.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println(alone2.isFinishing());
    }
}
