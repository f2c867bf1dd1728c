/*
 * Fragment for a product's parameter tab, filled from the cached detail JSON in shared
 * preferences. After inflation, applyParams finds the detail for this product and walks its
 * parameters by numeric key. One key gives a web page URL, one gives comma-separated tags shown as
 * ContainterView rows, and six fill the name, material, time, sleeve, size and colour text views.
 * A non-empty URL makes the WebView replace infoLayout; otherwise infoLayout is shown.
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
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.widgets.ContainterView;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.ProductDetailInfoResult;

import java.util.List;

import java.util.Arrays;

public class ProductDetailParamFragment extends Fragment implements View.OnClickListener, NetClient.OnNetResult {
    Context hostContext;

    /**
     * The product id is stored under "product" in the arguments and read back in onCreate.
     */
    static ProductDetailParamFragment newInstance(String productId) {
        ProductDetailParamFragment fragment = new ProductDetailParamFragment();
        Bundle args = new Bundle();
        args.putString("product", productId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        hostContext = getActivity();
        super.onCreate(savedInstanceState);
        // productId must be read before onCreateView, because applyParams matches the cached
        // detail against it.
        productId = getArguments().getString("product");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(hostContext).inflate(R.layout.activity_product_detail_param, null);
        initViews(view);
        return view;
    }


    private String productId;
    private String detailUrl;
    /**
     * tagsLayout receives the tag rows; infoLayout is the block that gets hidden when a web URL is
     * present.
     */
    private LinearLayout tagsLayout;
    private LinearLayout infoLayout;
    private WebView webView;

    private TextView nameText;
    private TextView materialText;
    private TextView timeText;
    private TextView sleeveText;
    private TextView sizeText;
    private TextView colorText;

    LinearLayout topLayout;

    private void initViews(View view) {
        topLayout = (LinearLayout) view.findViewById(R.id.ll_detail_param_top);
        tagsLayout = (LinearLayout)view.findViewById(R.id.ll_product_detail_param);
        infoLayout = (LinearLayout)view.findViewById(R.id.ll_product_detail_param_top);
        webView = (WebView)view.findViewById(R.id.wv_webview_proudct_detail_param);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Six text views, each written by one parameter key in applyParams.
        nameText = (TextView)view.findViewById(R.id.detail_param_name);
        materialText = (TextView)view.findViewById(R.id.detail_param_material);
        timeText = (TextView)view.findViewById(R.id.detail_param_time);
        sleeveText = (TextView)view.findViewById(R.id.detail_param_sleeve);
        colorText = (TextView)view.findViewById(R.id.detail_param_color);
        sizeText = (TextView)view.findViewById(R.id.detail_param_size);

        // Same WebView settings as the other detail tabs: JavaScript and zoom on, HTTP cache
        // skipped.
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

        class CustWebViewClient extends WebViewClient{
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        }

        // The anonymous subclass loads every followed link in this same WebView by returning true
        // after loadUrl.
        CustWebViewClient mWebViewClient = new CustWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        };
        webView.setWebViewClient(mWebViewClient);
        // Runs after all view lookups, because applyParams writes into these views.
        applyParams();
    }

    ProductDetailInfoResult detailInfo;
    List<ProductDetailInfoResult.Params> params;

    private void applyParams(){
        detailInfo = new com.google.gson.Gson()
                .fromJson(SharedPreferencesUtils.getString("product_detail_param"), ProductDetailInfoResult.class);
        // Nothing changes, not even visibility, unless a stored detail exists and its id equals
        // productId; otherwise the layout keeps its inflated state.
        if(detailInfo!=null&&productId.equals(detailInfo.getId())) {
            params = detailInfo.getParams();
            if (params != null && params.size() > 0) {
                for (ProductDetailInfoResult.Params param : params) {
                    // Each key is tested on its own. A repeated key overwrites the earlier value,
                    // so the last occurrence wins.
                    if (param.getKey() == 1021) {
                        detailUrl = param.getValue();
                    }
                    if (param.getKey() == 1007) {
                        // Each comma-separated tag becomes one row: "a,b" adds two, and an empty
                        // value adds one empty row.
                        String[] tags = param.getValue().split(",");
                        if (tags != null && tags.length > 0) {
                            List<String> list = Arrays.asList(tags);
                            addTags(list);
                        }
                    }
                    if (param.getKey() == 1001) {
                        nameText.setText(param.getValue());
                    }
                    if (param.getKey() == 1002) {
                        materialText.setText(param.getValue());
                    }
                    if (param.getKey() == 1003) {
                        // Only the text before the first space is shown: "abc def" shows "abc",
                        // while a value with a leading space such as " x" shows an empty string.
                        String[] tags = param.getValue().split(" ");
                        if (tags != null && tags.length > 0) {
                            timeText.setText(tags[0]);
                        }
                    }
                    if (param.getKey() == 1004) {
                        sleeveText.setText(param.getValue());
                    }
                    if (param.getKey() == 1005) {
                        sizeText.setText(param.getValue());
                    }
                    if (param.getKey() == 1010) {
                        colorText.setText(param.getValue());
                    }
                }
            }
            // A non-empty URL hides infoLayout and loads the page; a null or empty one shows
            // infoLayout.
            if (detailUrl != null && detailUrl.length() > 0) {
                webView.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                webView.loadUrl(detailUrl);
            } else {
                webView.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Appends one ContainterView per tag to tagsLayout in list order, after any rows already
     * there.
     */
    private void addTags(List<String> list){
        for(String one:list){
            ContainterView container = new ContainterView(hostContext, one);
            tagsLayout.addView(container);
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
