package com.calvenor.diystore.activity.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.net.request.Action;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @Before
    public void setUp() {
        Wait.forServer();
    }

    /** A server action opens the product page, which shows the product from the server. */
    @Test
    public void productPage() {
        ShopUser.login();
        Application app = RuntimeEnvironment.getApplication();
        Action action = new Gson().fromJson("{\"activity\":\"product_detail_activity\",\"extra\":[{\"Key\":\"productID\",\"Value\":\"101\"}]}", Action.class);
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        action.goActivity(action, from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        Wait.until("detail", () -> page.detailInfo != null);
        assertEquals("星空情侣T恤", text(page, R.id.tv_detail_title));
        System.out.println(text(page, R.id.tv_detail_price) + " " + text(page, R.id.detail_designer_name) + " " + text(page, R.id.tv_proudct_like));
        System.out.println(((ViewGroup) page.findViewById(R.id.ll_product_detail_likeuser)).getChildCount());
        System.out.println(((ViewGroup) page.findViewById(R.id.ll_detail_comment_container)).getChildCount());
        System.out.println(page.featureFragment + " " + page.featureFragment.isVisible());
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
