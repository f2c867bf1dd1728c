/*
 * Builds the home screen: a pull-to-refresh product grid whose header holds an auto-playing ad
 * banner, two special-shop images and shortcut buttons. onCreate builds the views first and then
 * requests home resources. onNetSuccess fills the banner, shop images and grid from the response
 * and keeps it in homeResources, which click handlers later read for ad and shop URLs. Clicks lead
 * to the parent tab activity's menu or shop tab, to search, to the more page, to web pages, or to
 * the redesign flow for a product.
 */
package com.calvenor.diystore.activity.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import com.allthelucky.common.view.AutoPlayManager;
import com.allthelucky.common.view.ImageIndicatorView;
import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.design.RedesignGuider;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.client.adapter.ProductsGridViewAdapter;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.HomeResourcesResult;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Activity
 */
public class HomePageActivity extends BaseActivity implements View.OnClickListener,
        ViewSwitcher.ViewFactory, ImageIndicatorView.OnItemClickListener,
        ProductsGridViewAdapter.OnItemClickListener, NetClient.OnNetResult {

    ImageView leftShopImage;
    ImageView rightShopImage;
    View backTopView;
    ImageIndicatorView indicatorView;
    /**
     * Holds the last home resources response; it stays null until the first success, and the click
     * handlers check for that before reading URLs.
     */
    HomeResourcesResult homeResources;

    private PullToRefreshGridViewWithHeaderAndFooter refreshView;
    private GridViewWithHeaderAndFooter gridView;
    private ProductsGridViewAdapter adapter;
    /**
     * Replaced with a new manager each time startAutoPlay runs.
     */
    private AutoPlayManager autoPlayManager;

    /**
     * Activity创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        // Views must exist before the query, because onNetSuccess writes into indicatorView, the
        // shop images and the adapter.
        initViews();
        RequestManager.queryHomeResources(this);
        //初始化友盟更新模块
        UmengUpdateAgent.update(this);
    }

    private void initViews() {
        // Must run before getDensity is read for the footer height below.
        ScreenUtils.init(this);

        backTopView = findViewById(R.id.iv_home_page_back_top);
        backTopView.setOnClickListener(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because it becomes the grid's header view; its buttons are
        // therefore looked up inside it rather than through the activity.
        View scrollHeaderView = inflater.inflate(R.layout.home_page_scroll_view_header, null);

        // 特惠铺子view初始化
        leftShopImage = (ImageView) scrollHeaderView.findViewById(R.id.iv_home_special_shop_left);
        rightShopImage = (ImageView) scrollHeaderView.findViewById(R.id.iv_home_special_shop_right);
        leftShopImage.setOnClickListener(this);
        rightShopImage.setOnClickListener(this);

        // 广告滚动设置
        indicatorView = (ImageIndicatorView) scrollHeaderView.findViewById(R.id.iiv_indicate_view);
        indicatorView.setOnItemClickListener(this);
        // Starts the banner with one default slide so it has something to show before the network
        // answers; onNetSuccess rebuilds it when more ads arrive.
        List<Integer> resIDs = new ArrayList<>();
        resIDs.add(R.drawable.banner_default);
        indicatorView.setupLayoutByDrawable(resIDs);
        indicatorView.show();
        // Slides advance every 5000 ms.
        startAutoPlay(indicatorView, 5000);

        // 商品列表显示
        refreshView = (PullToRefreshGridViewWithHeaderAndFooter) findViewById(R.id.pull_refresh_scrollview);
        gridView = refreshView.getRefreshableView();
        // add header view
        gridView.addHeaderView(scrollHeaderView);
        // add footer view
        LinearLayout footerView = new LinearLayout(this);
        // Converts 57 dp to pixels; at density 2.0 the 1-pixel-wide footer is 114 px tall, adding
        // that much empty space after the last row.
        int height = (int) (57 * ScreenUtils.getDensity());
        Log.d("Activity", "ScreenUtils.getDensity()=" + ScreenUtils.getDensity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, height);
        footerView.setLayoutParams(params);
        gridView.addFooterView(footerView);

        adapter = new ProductsGridViewAdapter(this);
        adapter.setOnItemClickListener(this);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new HomePageScrollListener(this));
        refreshView.setOnRefreshListener(new HomePageRefreshListener(this));

        // 设置navigationbar
        NavigationBar navigationBar = (NavigationBar) findViewById(R.id.home_page_nabigation_bar);
        navigationBar.setOnLeftClickListener(this);
        navigationBar.setOnRightClickListener(this);

        // 按钮初始化
        scrollHeaderView.findViewById(R.id.ll_home_page_store).setOnClickListener(this);
        scrollHeaderView.findViewById(R.id.ll_home_page_classify).setOnClickListener(this);
        scrollHeaderView.findViewById(R.id.ll_home_page_more).setOnClickListener(this);
        this.setBackType(BACK_TYPE_EXIT);
    }

    private void startAutoPlay(ImageIndicatorView view, int time) {
        // Each call builds a fresh manager over the view, set to broadcast 5 loops using the same
        // interval for both timing arguments.
        autoPlayManager = new AutoPlayManager(view);
        autoPlayManager.setBroadcastEnable(true);
        autoPlayManager.setBroadCastTimes(5); // loop times
        autoPlayManager.setBroadcastTimeIntevel(time, time);
        autoPlayManager.loop();
    }

    /** 按钮点击回调 */
    @Override
    public void onClick(View view) {
        // The menu and shop-tab cases cast getParent() to MainTabActivity, so those buttons only
        // work while this activity is hosted inside that tab activity.
        switch (view.getId()) {
            // 回到顶端
            case R.id.iv_home_page_back_top:
                refreshView.getRefreshableView().smoothScrollToPosition(0);
                break;
            // 显示分类tab
            case R.id.navigation_bar_left_btn:
                ((MainTabActivity)this.getParent()).showMenu();
                break;
            // 搜索
            case R.id.navigation_bar_right_btn:
                Intent searchIntent = new Intent(this, SearchActivity.class);
                startActivity(searchIntent);
                break;
            // diy店铺
            case R.id.ll_home_page_store:
                // The store button does nothing until a response with a shop list URL has arrived.
                if (homeResources != null && homeResources.getShopListUrl() != null) {
                    openWebUrl(homeResources.getShopListUrl());
                }
                break;
            // 显示分类tab
            case R.id.ll_home_page_classify:
                ((MainTabActivity)this.getParent()).showMenu();
                break;
            // 更多
            case R.id.ll_home_page_more:
                Intent moreIntent = new Intent(this, MoreActivity.class);
                startActivity(moreIntent);
                break;
            // 特惠商铺左边
            case R.id.iv_home_special_shop_left:
                ((MainTabActivity)this.getParent()).selectSpecialShopTab();
                break;
            // 特惠商铺右边
            case R.id.iv_home_special_shop_right:
                ((MainTabActivity)this.getParent()).selectSpecialShopTab();
                break;
        }
    }

    /** iamgeswitcher */
    @Override
    public View makeView() {
        // Supplies a plain ImageView each time a ViewSwitcher asks its factory for a view.
        return new ImageView(this);
    }

    /**
     * 网络访问成功回调函数
     */
    @Override
    public void onNetSuccess(Object result) {
        homeResources = (HomeResourcesResult) result;

        // 滚动banner
        List<HomeResourcesResult.AdResult> adResults = homeResources.getAds();
        if (adResults != null && adResults.size() != 0) {
            // The banner is rebuilt only when there are more ads than slides. For example, with 1
            // default slide and 3 ads it gets 3 default slides and autoplay restarts; when there
            // are fewer ads, the existing slides are kept.
            if (adResults.size() > indicatorView.getTotalCount()) {
                List<Integer> resIDs = new ArrayList<>();
                for (int i = 0; i < adResults.size(); i++) {
                    resIDs.add(R.drawable.banner_default);
                }
                indicatorView.setupLayoutByDrawable(resIDs);
                indicatorView.show();
                startAutoPlay(indicatorView, 5000);
            }

            List<View> viewList = indicatorView.getViewList();
            // Bounded by both sizes, so slide i shows ad i's image and any extra slides keep what
            // they had.
            for (int i = 0; i < viewList.size() && i < adResults.size(); i++) {
                getFinalBitmap().display(viewList.get(i), adResults.get(i).getImg());
            }
        }

        //热门店铺
        List<HomeResourcesResult.HostResult> hotResults = homeResources.getHots();
        if (hotResults != null && hotResults.size() != 0) {
            // Only the first two hot entries are used, one per image; the right image also needs a
            // second entry to exist.
            if (hotResults.get(0) != null) {
                getFinalBitmap().display(leftShopImage, hotResults.get(0).getImg());
            }

            if (hotResults.size() > 1 && hotResults.get(1) != null) {
                getFinalBitmap().display(rightShopImage, hotResults.get(1).getImg());
            }
        }

        // 精选推荐
        List<HomeResourcesResult.ChoiceResult> choiceResults = homeResources.getChoices();
        if (choiceResults != null && choiceResults.size() != 0) {
            // The grid is replaced only when choices come back; a missing or empty list leaves the
            // products already shown.
            adapter.clearProducts();
            for (int i = 0; i < choiceResults.size(); i++) {
                adapter.addProduct(choiceResults.get(i));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 网络访问回调函数
     */
    @Override
    public void onNetResponse() {
        // Ends the grid's pull-to-refresh state when the request finishes.
        refreshView.onRefreshComplete();
    }

    /**
     * Ad滚动项点击回调
     */
    @Override
    public void OnItemClick(View view, int position) {
        // Guards against missing resources and positions past the ad list, so a tap on a default
        // slide before loading is ignored.
        if (homeResources != null && homeResources.getAds() != null
                && position < homeResources.getAds().size()) {
            openWebUrl(homeResources.getAds().get(position).getUrl());
        }
    }

    /**
     * 打开网页链接
     */
    private void openWebUrl(String url) {
        Intent webIntent = new Intent(this, WebViewActivity.class);
        // Passed under "url_key", the same extra key the other screens here use for
        // WebViewActivity.
        webIntent.putExtra("url_key", url);
        startActivity(webIntent);
    }

    /**
     * 打开精选推荐项的网页
     */
    @Override
    public void onDesignClick(int position) {
        // Reads choices from the adapter, as onItemClick does, so the position matches the
        // products shown in the grid.
        List<HomeResourcesResult.ChoiceResult> results = adapter.getProducts();
        if (results != null) {
            // The position is not bounds-checked against the list.
            openWebUrl(results.get(position).getUrl());
        }
    }

    @Override
    public void onItemClick(int position) {
        // Looks up the tapped product in the adapter's current list and starts the redesign flow
        // with its ID; nothing happens if the adapter holds no list.
        List<HomeResourcesResult.ChoiceResult> results = adapter.getProducts();
        if (results != null) {
            HomeResourcesResult.ChoiceResult result = results.get(position);
            String productID = result.getProductID();
            RedesignGuider guider = new RedesignGuider(this);
            guider.loadProduct(productID);
        }
    }
}
