/*
 * Builds the classify sliding menu panel. The XML constructor inflates a list, fills it from the
 * shared HomePageMenuAdapter instance and attaches a listener that opens the tapped category's
 * products.
 */
package com.calvenor.diystore.activity.maintab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.client.adapter.HomePageMenuAdapter;

public class ClassifySlidingMenu extends LinearLayout {
    ListView menuListView;

    // Opens the classify content page for the tapped menu item.
    AdapterView.OnItemClickListener itemClickListener = new ClassifyMenuItemClickListener(this);

    public ClassifySlidingMenu(final Context context) {
        super(context, null);
    }

    public ClassifySlidingMenu(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.sliding_menu_listview, this);
        // setupMenu runs after the field initializers, so itemClickListener is already set when it
        // is attached.
        setupMenu();
    }

    private void setupMenu() {
        // The list is looked up in the layout that was just inflated, so setupMenu must run after
        // inflate.
        menuListView = (ListView) findViewById(R.id.listView_menu);
        menuListView.setAdapter(HomePageMenuAdapter.getInstance());
        menuListView.setOnItemClickListener(itemClickListener);
    }
}
