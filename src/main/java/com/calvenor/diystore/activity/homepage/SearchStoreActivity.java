/*
 * Shows shop search results in a pull-to-refresh list. A caller stages the request and its
 * first-page result through the static setters before launching, and initViews moves them into
 * instance fields. Only the request goes into saved state. A recreated screen stages it again and
 * reloads the first page without cache. Paging keeps the next page number in the request's page
 * index: reloadFirstPage resets it to 1, and loadNextPage passes the current value to its
 * callback.
 */
package com.calvenor.diystore.activity.homepage;

import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.client.adapter.SearchStoreAdapter;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.QueryShopsByNameRequest;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.ShopsByNameResult;

/**
 * 根据店铺名字搜索店铺结果Activity
 */
public class SearchStoreActivity extends BaseActivity {

    private ListView listView;
    /**
     * Static handoff. The caller sets these before starting the activity, and initViews consumes
     * and clears them so a later instance does not reuse them; a recreated screen stages its saved
     * request here again.
     */
    private static QueryShopsByNameRequest pendingRequest;
    private static ShopsByNameResult pendingResult;
    
    /**
     * The search being shown; its page index holds the page the next load will ask for.
     */
    QueryShopsByNameRequest request;
    private ShopsByNameResult result;
    PullToRefreshListView refreshListView;
    SearchStoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_store);
        if (savedInstanceState != null) {
            // A recreated screen takes its search back from the saved state and loads it again.
            pendingRequest = (QueryShopsByNameRequest) savedInstanceState.getSerializable("request");
        }
        initViews();
        if (savedInstanceState != null) {
            // Needed because only the request, not the result, survives recreation.
            reloadFirstPage();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("request", request);
    }

    private void initViews() {
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.nb_search_store);
        refreshListView = (PullToRefreshListView) findViewById(R.id.ptrlv_search_store);
        // BOTH enables pull-down and pull-up, which are handled by StoreRefreshListener.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        adapter = new SearchStoreAdapter();
        
        if (pendingRequest != null) {
            request = pendingRequest;
            pendingRequest = null;
            // The title shows the searched shop name.
            navigationBar.setTitle(request.getName());
        }
        
        if (pendingResult != null) {
            result = pendingResult;
            pendingResult = null;
            adapter.setShops(result.getShops());
            // The staged result is page 1, so paging continues at 2, as in ClassifySlideFragment.
            request.setPageIndex("2");
        }
        listView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new StoreRefreshListener(this));
        refreshListView.setOnLastItemVisibleListener(new StoreLastItemListener(this));
    }

    final void reloadFirstPage() {
        request.setPageIndex("1");
        // The first page is fetched with CacheType.NONE and later pages with RAM_ONLY.
        RequestManager.queryShopsByName(request, NetClient.CacheType.NONE,
                new StoreFirstPageCallback(this));
    }

    final void loadNextPage() {
        // Parses the stored index, such as "2" giving 2, and hands it to the callback so it knows
        // which page it received.
        int index = Integer.valueOf(request.getPageIndex());
        RequestManager.queryShopsByName(request, NetClient.CacheType.RAM_ONLY,
                new StoreNextPageCallback(this, index));
    }

    public static void setPendingRequest(QueryShopsByNameRequest pendingRequest) {
        SearchStoreActivity.pendingRequest = pendingRequest;
    }

    public static void setPendingResult(ShopsByNameResult pendingResult) {
        SearchStoreActivity.pendingResult = pendingResult;
    }
}
