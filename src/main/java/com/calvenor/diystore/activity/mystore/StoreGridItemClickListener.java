/*
 * Maps a tapped grid cell to an intent. Cells that have a wardrobe type open MyWardrobeActivity
 * with that type, and the cell with no type opens the income web page.
 */
package com.calvenor.diystore.activity.mystore;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvenor.diystore.activity.wardrobe.MyWardrobeActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;

/**
 * Opens the page behind a shop counter. Positions follow MyStoreGridAdapter.titles; the product
 * lists are MyWardrobeActivity with its "type" (0 on sale, 1 taken down, 2 wardrobe, 3 rejected,
 * 4 new), and the income cell opens the income page.
 */
class StoreGridItemClickListener implements AdapterView.OnItemClickListener {

    /** 每个格子对应的衣柜类型，收入（位置3）不是衣柜 */
    static final String[] WARDROBE_TYPES = {"2", "0", "1", null, "3", "4"};

    final MyStoresActivity activity;

    StoreGridItemClickListener(MyStoresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // Positions must be 0 to 5, matching the six table entries. For example, position 3 gives
        // null and opens income, and position 1 gives type "0".
        if (WARDROBE_TYPES[position] == null) {
            // 收入
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url_key", UrlConstant.ACCOUNT_MY_INCOME);
        } else {
            intent = new Intent(activity, MyWardrobeActivity.class);
            // type is passed as a string, not as an int.
            intent.putExtra("type", WARDROBE_TYPES[position]);
        }
        activity.startActivity(intent);
    }

}
