package com.calvenor.diystore.activity.wardrobe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.Wait;
import com.calvenor.diystore.activity.detail.ShopUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WardrobeTest {

    @Before
    public void setUp() {
        Wait.forServer();
    }

    @Test
    public void wardrobe() throws Exception {
        long t1 = System.currentTimeMillis();
        ShopUser.login();
        for (int i = 1; i <= 11; i++) ShopUser.upload("设计" + i);
        System.out.println("setup ms " + (System.currentTimeMillis() - t1));
        MyWardrobeActivity page = Robolectric.buildActivity(MyWardrobeActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        Wait.until("rows", () -> page.adapter.getCount() > 0);
        ListView list = page.listView;
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("rows " + list.getChildCount() + " " + list.getCount() + " page " + page.currentPage);
        list.setSelection(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long t0 = System.currentTimeMillis();
        ShopUser.pull(page.refreshListView, true);
        Wait.until("page 2", () -> page.adapter.getCount() > 10);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("rows " + list.getCount() + " page " + page.currentPage + " ms " + (System.currentTimeMillis() - t0));
        list.setSelection(10);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShopUser.pull(page.refreshListView, true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        System.out.println("rows " + list.getCount() + " page " + page.currentPage + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    static void dump(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        String n = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + n + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
