/*
 * Fragment showing one tab of products in a pull-to-refresh grid. The owner configures it before
 * its view exists with setRequest, an optional preloaded result and a cache type. Creating the
 * view shows any preloaded items, wires the item click, pull refresh and last-item listeners, then
 * loads page 1 only when no result was preset. loadMore reads the page index from the request, and
 * refreshWith swaps in a new request and success listener.
 */
package com.calvenor.diystore.activity.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;
import com.calvenor.diystore.R;
import com.calvenor.diystore.client.adapter.ProductsGridViewAdapter;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.QueryProductsRequest;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.HomeResourcesResult;
import com.calvenor.diystore.net.result.ProductsResult;

import java.util.List;

public class ClassifySlideFragment extends Fragment {
    private GridViewWithHeaderAndFooter gridView;
    PullToRefreshGridViewWithHeaderAndFooter pullRefresh;

    ProductsGridViewAdapter adapter;
    QueryProductsRequest request;
    ProductsResult result;
    List<HomeResourcesResult.ChoiceResult> choiceResults;
    OnRefreshProductsSuccessListener successListener;
    /**
     * Default when the owner sets none; ClassifyContentView switches its first tab to ALL when
     * nothing is preloaded.
     */
    private NetClient.CacheType cacheType = NetClient.CacheType.RAM_ONLY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pull_to_refresh_content_view, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {

        pullRefresh = (PullToRefreshGridViewWithHeaderAndFooter) rootView.findViewById(R.id.classify_content_pull_refresh_scrollview);
        gridView = pullRefresh.getRefreshableView();

        adapter = new ProductsGridViewAdapter(rootView.getContext());

        if (result != null) {
            choiceResults = result.getChoiceResult();
            adapter.setProducts(choiceResults);
        }

        gridView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ClassifyItemClickListener(this));

        pullRefresh.setOnRefreshListener(new ClassifyRefreshListener(this));
        pullRefresh.setOnLastItemVisibleListener(new ClassifyLastItemListener(this));

        loadFirstPage();
    }

    /**
     * With a preset result, page 1 is already shown, so the page index is only moved to 2 for the
     * next loadMore; otherwise page 1 is queried with the configured cache type.
     */
    final void loadFirstPage() {
        if (result == null) {
            request.setPageIndex("1");
            RequestManager.queryProducts(request,cacheType, new ProductsNetListener(this));
        } else {
            request.setPageIndex("2");
        }
    }

    /**
     * Requests whatever page the request currently names; the index must be a numeric string,
     * since Integer.valueOf throws otherwise.
     */
    final void loadMore() {
        int pageIndex = Integer.valueOf(request.getPageIndex());
        RequestManager.queryProducts(request, cacheType, new ClassifyPageLoader(this,pageIndex));
    }

    public void setRequest(QueryProductsRequest req) {
        request = req;
    }

    public QueryProductsRequest getRequest() {
        return request;
    }

    public void setResult(ProductsResult res) {
        result = res;
    }

    /**
     * With a view, switching to PULL_FROM_START makes setRefreshing start a top refresh, after
     * which both directions are enabled again; without a view, the old result is dropped and page
     * 1 is fetched directly.
     */
    public void refreshWith(QueryProductsRequest req, OnRefreshProductsSuccessListener listener) {
        request = req;
        successListener = listener;
        if (pullRefresh != null) {
            pullRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            pullRefresh.setRefreshing();
            pullRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            result = null;
            loadFirstPage();
        }
    }

    /**
     * Same top-refresh trigger as refreshWith, but it keeps the current request and does nothing
     * before the view exists.
     */
    public void refresh() {
        if (pullRefresh != null) {
            pullRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            pullRefresh.setRefreshing();
            pullRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    public void setCacheType(NetClient.CacheType cacheType) {
        this.cacheType = cacheType;
    }


    public interface OnRefreshProductsSuccessListener {
        public void onRefreshSuccess();
    }


}
