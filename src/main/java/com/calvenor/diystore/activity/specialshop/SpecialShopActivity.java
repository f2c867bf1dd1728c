/*
 * Hosts three SpecialShopListActivity instances as tabs, started with list types 0, 1 and 2 in the
 * Special_shop_list_type extra. A SelectionBar switches between them through TabSwitchListener,
 * which finds tabs by the tags set here. The navigation bar's left button returns to the parent
 * MainTabActivity's home tab. The right button opens the shopping cart URL in a WebViewActivity.
 */
package com.calvenor.diystore.activity.specialshop;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.common.widgets.SelectionBar;

import java.util.ArrayList;
import java.util.List;

public class SpecialShopActivity extends TabActivity implements View.OnClickListener
{
    TabHost tabHost;
    /**
     * Built at field initialization, so it exists before setupTabs registers it. It reads tabHost
     * only when a selection changes, by which time setupTabs has assigned it.
     */
    RadioGroup.OnCheckedChangeListener checkListener = new TabSwitchListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_shop);

        setupTabs();
    }

    private void setupTabs()
    {
        tabHost = getTabHost();
        TabHost.TabSpec tab1, tab2, tab3;

        List<Intent> intentList = new ArrayList<Intent>();
        // The loop index becomes the list type: tab_today gets 0, tab_last 1 and tab_pre 2.
        // SpecialShopListActivity turns off item clicks for type 2.
        for (int i = 0; i < 3; i++)
        {
            Intent intent = new Intent(this, SpecialShopListActivity.class);
            intent.putExtra("Special_shop_list_type", i);
            intentList.add(intent);
        }
        tab1 = tabHost.newTabSpec("tab_today").setIndicator("tab_today").setContent(intentList.get(0));
        tab2 = tabHost.newTabSpec("tab_last").setIndicator("tab_last").setContent(intentList.get(1));
        tab3 = tabHost.newTabSpec("tab_pre").setIndicator("tab_pre").setContent(intentList.get(2));

        tabHost.addTab(tab1);
        tabHost.addTab(tab2);
        tabHost.addTab(tab3);

        // Starts on the tab that TabSwitchListener maps to the left selection button.
        tabHost.setCurrentTabByTag("tab_today");

        SelectionBar sb = (SelectionBar) findViewById(R.id.sb_special_shop_tab);
        sb.setOnCheckedChangeListener(checkListener);

        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.special_shop_nabigation_bar);
        navigationBar.setOnLeftClickListener(this);
		navigationBar.setOnRightClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The cast requires this activity's parent to be a MainTabActivity.
            case R.id.navigation_bar_left_btn:
                ((MainTabActivity) getParent()).selectHomeTab();
                break;
			case R.id.navigation_bar_right_btn:

                Intent showContent = new Intent(this, WebViewActivity.class);
                // Opens the same cart URL ShoppingCartActivity loads, passing it to a plain
                // WebViewActivity through the url_key extra.
                showContent.putExtra("url_key", UrlConstant.ORDER_SHOPPING_CART);
                startActivity(showContent);

				break;
        }
    }
}
