/*
 * Fragment that builds a product's feature tab from the same cached detail JSON as the other
 * detail tabs. After inflation, applyParams takes the detail that matches this product. Key 1020
 * supplies a web page URL, and keys 1006 and 1009 supply comma-separated values that become
 * ContainterView rows in containerLayout. A non-empty URL shows the WebView and hides the rows;
 * otherwise the rows are shown.
 */
package com.calvenor.diystore.activity.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.widgets.ContainterView;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.ProductDetailInfoResult;

import java.util.List;

import java.util.Arrays;

public class ProductDetailFeatureFragment extends Fragment implements View.OnClickListener, NetClient.OnNetResult {
    Context hostContext;

    static ProductDetailFeatureFragment newInstance(String productId) {
        ProductDetailFeatureFragment fragment = new ProductDetailFeatureFragment();
        Bundle args = new Bundle();
        args.putString("product", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // hostContext is the attached activity; addContainers builds its row views with it.
        hostContext = getActivity();
        super.onCreate(savedInstanceState);
        // productId must be set here, before onCreateView, because applyParams compares it with
        // the cached id.
        productId = getArguments().getString("product");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(hostContext).inflate(R.layout.activity_product_detail_container, null);
        initViews(view);
        return view;
    }

    private String productId;
    private String detailUrl;
    private LinearLayout containerLayout;
    private WebView webView;

    private LinearLayout topLayout;

    private void initViews(View view) {
        topLayout = (LinearLayout) view.findViewById(R.id.ll_detail_feature_top);
        webView = (WebView) view.findViewById(R.id.wv_webview_proudct_detail_container);
        containerLayout = (LinearLayout) view.findViewById(R.id.ll_product_detail_container);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Uses the same WebView settings as the other detail tabs: JavaScript and zoom on, HTTP
        // cache skipped.
        final WebSettings webSettings = webView.getSettings();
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

        class CustWebViewClient extends WebViewClient {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        }

        // An anonymous subclass of the local CustWebViewClient adds the override that loads every
        // followed link in this same WebView.
        CustWebViewClient mWebViewClient = new CustWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        };
        webView.setWebViewClient(mWebViewClient);

        // Called last, after every view field has been assigned.
        applyParams();
    }

    ProductDetailInfoResult detailInfo;
    List<ProductDetailInfoResult.Params> params;

    /**
     * Nothing is added or shown when no detail is stored or when its id differs from productId.
     */
    private void applyParams() {
        detailInfo = new com.google.gson.Gson()
                .fromJson(SharedPreferencesUtils.getString("product_detail_param"), ProductDetailInfoResult.class);
        if(detailInfo!=null&&productId.equals(detailInfo.getId())) {
        params = detailInfo.getParams();
        if (params != null && params.size() > 0) {
            for (ProductDetailInfoResult.Params param : params) {
                // If several params have key 1020, the last one's value is kept.
                if (param.getKey() == 1020) {
                    detailUrl = param.getValue();
                }
                if(param.getKey()==1006){
                    // Each comma-separated piece becomes one row. "a,b" gives two rows, "a,b,"
                    // also gives two because split drops trailing empty strings, and an empty
                    // value still gives one empty row.
                    String[] tags = param.getValue().split(",");
                    if(tags!=null&&tags.length>0){
                        List<String> list = Arrays.asList(tags);
                        addContainers(list);
                    }
                }
                // Rows for key 1009 are appended to the same layout after any rows already added,
                // in parameter-list order.
                if(param.getKey()==1009){
                    String[] tags = param.getValue().split(",");
                    if(tags!=null&&tags.length>0){
                        List<String> list = Arrays.asList(tags);
                        addContainers(list);
                    }
                }
            }
        }
        // Only a non-null, non-empty URL selects the web view; an empty value counts as no URL.
        if (detailUrl != null && detailUrl.length() > 0) {
            webView.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);
            webView.loadUrl(detailUrl);
        } else {
            webView.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
        }
    }
    }

    /**
     * Each string becomes one ContainterView appended to containerLayout in list order; existing
     * children are kept.
     */
    private void addContainers(List<String> list){
        for(String one:list){
            ContainterView container = new ContainterView(hostContext, one);
            containerLayout.addView(container);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    @Override
    public void onNetSuccess(Object result) {

    }

    @Override
    public void onNetResponse() {

    }
}
