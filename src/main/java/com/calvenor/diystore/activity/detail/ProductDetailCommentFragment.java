/*
 * Fragment for the comment tab of a product detail page, hosted by ProductDetailActivity. It reads
 * a product detail cached as JSON in shared preferences. If that detail belongs to this fragment's
 * product, the tab either loads a web page from the parameter with key 1022 or shows the paginated
 * comment list instead. initViews builds the list and the WebView and then calls
 * applyCachedDetail, so the cached detail has to be stored before the view is created. reload
 * resets paging and repeats that check.
 */
package com.calvenor.diystore.activity.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvenor.diystore.R;
import com.calvenor.diystore.client.adapter.CommentsAdapter;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.DetailCommentsResult;
import com.calvenor.diystore.net.result.ProductDetailInfoResult;

import java.util.List;

public class ProductDetailCommentFragment  extends Fragment{

    /**
     * The product id travels in the arguments bundle under "product", so it is still there when
     * the fragment is re-created, and onCreate reads it back.
     */
    static ProductDetailCommentFragment newInstance(String productId) {
        ProductDetailCommentFragment fragment = new ProductDetailCommentFragment();
        Bundle args = new Bundle();
        args.putString("product", productId);
        fragment.setArguments(args);
        return fragment;
    }
    Context hostActivity;
    ProductDetailActivity detailActivity;

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // This cast ties the fragment to ProductDetailActivity: attaching it to any other activity
        // throws ClassCastException. scrollToTop relies on this reference.
        detailActivity = (ProductDetailActivity)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        super.onCreate(savedInstanceState);
        // productId is read here, before onCreateView, because applyCachedDetail compares it while
        // the view is being built.
        productId = getArguments().getString("product");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so root layout attributes that depend on a parent are not
        // applied.
        View view = LayoutInflater.from(hostActivity).inflate(R.layout.activity_product_detail_like2, null);
        initViews(view);
        return view;
    }

    PullToRefreshListView commentList;
    WebView webView;
    DetailCommentsResult commentsResult;
    CommentsAdapter commentsAdapter;
    NetClient.CacheType cacheType = NetClient.CacheType.RAM_ONLY;
    int currentPage = 1;
    int pageSize = 20;
    int lastPage = 1;
    String productId;
    LinearLayout blankLayout;

    ProductDetailInfoResult detailInfo;
    List<ProductDetailInfoResult.Params> params;
    String detailUrl;

    /**
     * When no detail is stored (Gson returns null for a null string) or the stored id differs from
     * productId, no visibility changes and no comments are loaded. If several params share key
     * 1022, the last one's value wins.
     */
    private void applyCachedDetail(){
        detailInfo = new com.google.gson.Gson()
                .fromJson(SharedPreferencesUtils.getString("product_detail_param"), ProductDetailInfoResult.class);
        if(detailInfo!=null&&productId.equals(detailInfo.getId())) {
            params = detailInfo.getParams();
            if(params!=null&&params.size()>0){
                for(ProductDetailInfoResult.Params param:params){
                    if(param.getKey()==1022){
                        detailUrl = param.getValue();
                    }
                }
            }
            // A non-empty URL hides the list and shows the web content. Otherwise the list is
            // shown and a comment page is requested.
            if(detailUrl!=null&&detailUrl.length()>0){
                webView.setVisibility(View.VISIBLE);
                commentList.setVisibility(View.GONE);
                webView.loadUrl(detailUrl);
            }else{
                webView.setVisibility(View.GONE);
                commentList.setVisibility(View.VISIBLE);
                loadComments();
            }
        }
    }

    //下拉加载数据
    final void loadComments(){
        // Beyond lastPage a toast is shown. After 1 second the refresh is completed and the pull
        // label is reset, so the loading indicator does not stay up.
        if(currentPage > lastPage){
            ToastUtils.showToast("已是最后一页");
            commentList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    (commentList).onRefreshComplete();
                    commentList.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                }
            }, 1000);
        }else {
            // page snapshots currentPage for CommentPageCallback, which receives this fragment and
            // the page number that was requested.
            int page = currentPage;
            RequestManager.queryDetailComments("0", productId, String.valueOf(currentPage), String.valueOf(pageSize), cacheType, new CommentPageCallback(ProductDetailCommentFragment.this, page));
        }
    }


    private void initViews(View view){
        blankLayout = (LinearLayout)view.findViewById(R.id.ll_comment_blank);
        commentList = (PullToRefreshListView)view.findViewById(R.id.ptrlv_proudct_like);
        // Clears all three labels of the start-side (pull-down) loading layout, so pulling down
        // shows no text.
        ILoadingLayout t = commentList.getLoadingLayoutProxy(true, false);
        t.setPullLabel("");
        t.setRefreshingLabel("");
        t.setReleaseLabel("");

        (commentList.getLoadingLayoutProxy(false, true)).setPullLabel("上拉刷新...");

        // Adds a blank footer 1 px wide below the list items. Its height is 55 times
        // ScreenUtils.getDensity(), truncated to an int: with a factor of 2.0 that is 110.
        LinearLayout blank = new LinearLayout(hostActivity);
        int viewHeight = (int)(55*ScreenUtils.getDensity());
        blank.setLayoutParams(new AbsListView.LayoutParams(1, viewHeight));
        commentList.getRefreshableView().addFooterView(blank);

        commentsAdapter = new CommentsAdapter(hostActivity);
        commentsAdapter.setOnCommentClickListener(new CommentItemClickListener(ProductDetailCommentFragment.this));
        commentList.getRefreshableView().setAdapter(commentsAdapter);
        // Refresh gestures and scroll events go to listener objects that hold this fragment.
        commentList.setOnRefreshListener(new CommentRefreshListener(ProductDetailCommentFragment.this));
        commentList.setOnScrollListener(new CommentScrollListener(ProductDetailCommentFragment.this));

        final WebSettings webSettings;
        webView = (WebView) view.findViewById(R.id.wv_webview_proudct_detail_comment);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings = webView.getSettings();
        // JavaScript, file access and zoom are enabled, and LOAD_NO_CACHE makes each load of
        // detailUrl skip the HTTP cache.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.supportMultipleWindows();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setNeedInitialFocus(true);
        webSettings.setLoadsImagesAutomatically(true);

        class CustWebViewClient extends WebViewClient{
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        }
        CustWebViewClient mWebViewClient = new CustWebViewClient();
        webView.setWebViewClient(mWebViewClient);
        // Runs last, so that webView and commentList both exist before applyCachedDetail uses
        // them.
        applyCachedDetail();
    }

    /**
     * Puts paging back on page 1 and clears the adapter's comment list in place. No
     * notifyDataSetChanged call is made here.
     */
    private void resetPaging(){
        currentPage = 1;
        lastPage =1;
        commentsAdapter.getComments().clear();
    }

    /**
     * Starts over from page 1 and re-reads the cached detail, which may switch the tab between web
     * content and the comment list.
     */
    public void reload(){
        resetPaging();
        applyCachedDetail();
    }

    /**
     * Sets the host's scroll mode to 0, then posts setSelection(0) to the list's queue so it runs
     * on a later pass of the UI thread.
     */
    public void scrollToTop(){
        detailActivity.setScrollMode(0);
        commentList.getRefreshableView().post(new Runnable() {
            @Override
            public void run() {
                commentList.getRefreshableView().setSelection(0);
            }
        });
    }

}
