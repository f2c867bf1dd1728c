package com.calvenor.diystore.activity.detail;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LikesTest {

    @Before
    public void setUp() {
        Wait.forServer();
    }

    @Test
    public void likes() throws Exception {
        ShopUser.login();
        ProductDetailLikeActivty page = Robolectric.buildActivity(ProductDetailLikeActivty.class,
                new Intent().putExtra("product_id", "101")).setup().get();
        Wait.until("likes", () -> page.likeAdapter.getCount() > 0);
        ListView list = page.userList.getRefreshableView();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("rows " + list.getChildCount() + " " + list.getCount());
        dump(list.getChildAt(1), "");
    }

    static void dump(View v, String ind) {
        String n = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + n + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
