/*
 * Shows one special-selling list, picked by the list type in its intent, as a pull-to-refresh list
 * fetched ten items per page. requestPage sends the current pageNumber. SpecialSellingCallback
 * stores each reply as a ResourcesPage, advances pageNumber and flattens all pages into the
 * adapter. RefreshListener and LastItemListener trigger further requests. Tapping a row opens its
 * URL in a WebViewActivity, except in list type 2, where row clicks are not wired.
 */
package com.calvenor.diystore.activity.specialshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.client.adapter.SpecialShopListViewAdapter;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.SpecialSellingResourcesResult;
import com.calvenor.diystore.net.result.SpecialSellingResourcesResult.Resources;

import java.util.ArrayList;
import java.util.List;

public class SpecialShopListActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    private int listType;
    private ListView listView;
    PullToRefreshListView refreshView;
    SpecialShopListViewAdapter adapter;
    /**
     * Kept in page order with page n at index n - 1; null until the first reply arrives.
     */
    List<ResourcesPage> pages;

    /**
     * The next page to request. It starts at 1, pull-down sets it back to 1, and each reply sets
     * it to that reply's page + 1.
     */
    int pageNumber = 1;

    PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new RefreshListener(this);
    PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new LastItemListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_shop_list);

        setupViews();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Loads only while nothing is held, so returning to a filled list keeps its content.
        if (null == pages || pages.size() == 0)
        {
            requestPage();
        }
    }

    private void setupViews()
    {
        listType = getIntent().getIntExtra("Special_shop_list_type", 0);

        refreshView = (PullToRefreshListView) findViewById(R.id.ptrlv_special_shop);
        // BOTH enables pull-down to reload from page 1 and pull-up to fetch the next page.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshView.getRefreshableView();
        listView.setDividerHeight(0);
        adapter = new SpecialShopListViewAdapter();
        listView.setAdapter(adapter);
        // Type 2 rows get no click listener, so onItemClick never runs for that list.
        if (listType != 2)
        {
            listView.setOnItemClickListener(this);
        }

        refreshView.setOnRefreshListener(refreshListener);
        refreshView.setOnLastItemVisibleListener(lastItemListener);
    }

    /**
     * Back jumps to the home tab. The cast requires the grandparent to be MainTabActivity, as it
     * is when this list runs in SpecialShopActivity's tab host inside the main tabs.
     */
    @Override
    protected boolean onBackKeyDown()
    {
        ((MainTabActivity) getParent().getParent()).selectHomeTab();
        return true;
    }

    final void requestPage()
    {
        // Page size is fixed at "10", and type and page are sent as strings. Each call creates a
        // callback that records pageNumber at that moment. Two calls before a reply therefore
        // target the same page, and the later reply overwrites the earlier one through set.
        RequestManager.querySpecialSellingResources(String.valueOf(listType), String.valueOf(pageNumber), "10",
                new SpecialSellingCallback(this));
    }

    class ResourcesPage
    {
        private int page;

        private SpecialSellingResourcesResult result;

        public ResourcesPage(int page, SpecialSellingResourcesResult result)
        {
            this.page = page;
            this.result = result;
        }

        public SpecialSellingResourcesResult getResult()
        {
            return result;
        }
    }

    final List<Resources> flattenResources(List<ResourcesPage> pages)
    {
        // Returns null when pages is null. Otherwise it returns every page's resources joined in
        // page order; for example, pages of 10 and 4 items give 14 entries.
        List<Resources> list = null;
        if (null != pages)
        {
            list = new ArrayList<Resources>();
            for (int i = 0; i < pages.size(); i++)
            {
                list.addAll(pages.get(i).getResult().getResources());
            }
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        String url = ((Resources) parent.getItemAtPosition(position)).getUrl();

        Intent showContent = new Intent(this, WebViewActivity.class);
        showContent.putExtra("url_key", url);
        startActivity(showContent);
    }

}
