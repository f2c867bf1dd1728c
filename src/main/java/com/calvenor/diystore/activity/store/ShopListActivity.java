/*
 * Shows shop lists under three tabs (product, best-selling, hot) below an auto-playing banner
 * header, or one list of another type when opened with it. The intent's type (default "0") and
 * isPush flag decide in loadData which tab is checked and which queries run. Each tab keeps its
 * own list, page counters and cache type, and resetState returns them all to their starting
 * values. Follow and unfollow requests pass the chosen shop object to their callbacks.
 */
package com.calvenor.diystore.activity.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.allthelucky.common.view.AutoPlayManager;
import com.allthelucky.common.view.ImageIndicatorView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.client.adapter.ShoplistAdapter;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.ShopsByNameResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 	店铺列表，Can be pushed.
 */
public class ShopListActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener, ImageIndicatorView.OnItemClickListener{

	Context context;
	LinearLayout topContainer;
	LinearLayout headerContainer;
	
	String type;
	Boolean isPush;

	PullToRefreshListView listView;
	ShoplistAdapter shopAdapter;

	ImageIndicatorView bannerView;
	private AutoPlayManager autoPlayManager;

	RadioGroup tabGroup;
	
	
	View backTopButton;

	Handler handler = new ShopListHandler(this);
	
	NetClient.CacheType productCacheType = NetClient.CacheType.RAM_ONLY;
	NetClient.CacheType bestSaleCacheType = NetClient.CacheType.RAM_ONLY;
	NetClient.CacheType hotCacheType = NetClient.CacheType.RAM_ONLY;

	int selectedTab = 0;

	List<ShopsByNameResult.Ads> ads;

	List<ShopsByNameResult.Shops> productShops;
	List<ShopsByNameResult.Shops> bestSaleShops;
	List<ShopsByNameResult.Shops> hotShops;

	/**
	 * Per-tab paging: page and total both start at 1, so each tab's first request goes out; a page
	 * above its total means the last page was passed. Pages hold 10 shops.
	 */
	int productTotalPages = 1;
	int bestSaleTotalPages = 1;
	int hotTotalPages = 1;
	int productPage = 1;
	int bestSalePage = 1;
	int hotPage = 1;
	int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		type = getIntent().getStringExtra("type");
		isPush = getIntent().getBooleanExtra("isPush",false);
		// A missing type behaves like "0", so loadData's type.equals calls never get a null
		// receiver.
		if(type == null){
			type = "0";
		}
		setContentView(R.layout.activity_shop_list);
		initViews();
		loadData();
	}
	/**
	 * 初始化View
	 */
	private void initViews() {
		context = this;
		backTopButton = findViewById(R.id.iv_home_page_back_top);
		backTopButton.setOnClickListener(this);

		

		// 加列表头
		View header = LayoutInflater.from(context).inflate(R.layout.shoplist_scroll_view_header , null);
		
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_scrollview);
		// getLoadingLayoutProxy(false, true) selects only the end (bottom) loading layout, so only
		// the pull-up label changes.
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");
		listView.getRefreshableView().addHeaderView(header);
		
		
		bannerView = (ImageIndicatorView) header.findViewById(R.id.iiv_indicate_view);
		headerContainer = (LinearLayout) header.findViewById(R.id.ll_club_page_container02);
		bannerView.setOnItemClickListener(this);

		// The banner starts with one default image and auto-plays with a 5000 ms interval.
		List<Integer> imageId = new ArrayList<Integer>();
		imageId.add(R.drawable.banner_default);

		bannerView.setupLayoutByDrawable(imageId);
		bannerView.show();
		startBanner(bannerView,5000);
		
		tabGroup = (RadioGroup) header.findViewById(R.id.rg_shoplist);
		tabGroup.setOnCheckedChangeListener(this);

		topContainer = (LinearLayout) findViewById(R.id.ll_club_page_container01);

		productShops = new ArrayList<ShopsByNameResult.Shops>();
		bestSaleShops = new ArrayList<ShopsByNameResult.Shops>();
		hotShops = new ArrayList<ShopsByNameResult.Shops>();

		shopAdapter = new ShoplistAdapter(context);
		shopAdapter.setOnUserClickListener(new ShopAdapterItemListener(
				this));
		listView.setAdapter(shopAdapter);
		listView.setOnScrollListener(new ShopListScrollListener(this));
		listView.setOnRefreshListener(new ShopListRefreshListener(this));
		



	}


	/**
	 * 加载数据
	 */
	final void loadData() {
		// A pushed open picks the initial tab from type; an unknown type instead hides the header
		// container and the top container.
		if (isPush) {

			if ("0".equals(type)) {
				tabGroup.check(R.id.rb_shoplist_product);
			} else if ("1".equals(type)) {
				tabGroup.check(R.id.rb_shoplist_bestsale);
			} else if ("2".equals(type)) {
				tabGroup.check(R.id.rb_shoplist_hotrecommend);
			} else {
				headerContainer.setVisibility(View.GONE);
				topContainer.setVisibility(View.GONE);

			}
		}

		// Types 0 to 2 load all three tab lists, with the product list always queried as "0"; any
		// other type loads only the product list, sent with that type, and hides both containers
		// even when not pushed.
		if (type.equals("0") || type.equals("1") || type.equals("2")) {
			loadShops(false);
			loadHot();
			loadBestSale();
		} else {
			loadShops(true);
			headerContainer.setVisibility(View.GONE);
			topContainer.setVisibility(View.GONE);
		}

	}

	/**
	 * 重置状态
	 */
	final void resetState() {
		productCacheType = NetClient.CacheType.RAM_ONLY;
		bestSaleCacheType = NetClient.CacheType.RAM_ONLY;
		hotCacheType = NetClient.CacheType.RAM_ONLY;

		productPage = 1;
		bestSalePage = 1;
		hotPage = 1;

		productTotalPages = 1;
		bestSaleTotalPages = 1;
		hotTotalPages = 1;

		// Clears the adapter's current list as well as the three tab lists, so the visible rows
		// empty too.
		shopAdapter.getShops().clear();

		productShops.clear();
		bestSaleShops.clear();
		hotShops.clear();
	}

	/**
	 * 查询店铺列表
	 */
	final void loadShops(boolean active) {
		// Past the last page: toast and end the refresh instead of requesting.
		if (productPage > productTotalPages) {
			ToastUtils.showToast("已是最后一页");
			listView.onRefreshComplete();
		} else {
			// loadData passes true only for types outside 0 to 2, so only then is the intent's
			// type sent; otherwise the product query uses "0".
			String t = "0";
			if (active) {
				t = this.type;
			}

			// The page at request time is handed to the callback along with the request.
			int requestPage = productPage;
			RequestManager.queryShops(t, String.valueOf(productPage),
					String.valueOf(pageSize), productCacheType,
					new ProductShopsCallback(this, requestPage));
		}
	}

	/**
	 * 查询畅销店铺
	 */
	final void loadBestSale() {
		if (bestSalePage > bestSaleTotalPages) {
			ToastUtils.showToast("已是最后一页");
			listView.onRefreshComplete();
		} else {
			int requestPage = bestSalePage;
			// Best-selling shops are always queried with type "1" and hot shops below with "2",
			// whatever the intent's type.
			RequestManager.queryShops("1",
					String.valueOf(bestSalePage), String.valueOf(pageSize),
					bestSaleCacheType, new BestSaleShopsCallback(this,
							requestPage));
		}
	}

	/**
	 * 查询热销店铺
	 */
	final void loadHot() {
		if (hotPage > hotTotalPages) {
			ToastUtils.showToast("已是最后一页");
			listView.onRefreshComplete();
		} else {
			int requestPage = hotPage;
			RequestManager.queryShops("2",
					String.valueOf(hotPage), String.valueOf(pageSize),
					hotCacheType, new HotShopsCallback(this, requestPage));
		}
	}

	/**
	 * 开启幻灯
	 */
	final void startBanner(ImageIndicatorView indicateView, int duration) {
		// Each call creates a new manager for the given view; both interval arguments get the same
		// duration, 5000 ms when called from initViews.
		autoPlayManager = new AutoPlayManager(indicateView);
		autoPlayManager.setBroadcastEnable(true);
		autoPlayManager.setBroadCastTimes(5);
		autoPlayManager.setBroadcastTimeIntevel(duration, duration);
		autoPlayManager.loop();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Switching tabs points the adapter at that tab's list and records selectedTab (0, 1, 2);
		// the tab checks loadData makes for a pushed open land here as well.
		switch (checkedId) {
		case R.id.rb_shoplist_product:
			selectedTab = 0;

			shopAdapter.setShops(productShops);
			shopAdapter.notifyDataSetChanged();
			break;
		case R.id.rb_shoplist_bestsale:
			selectedTab = 1;

			shopAdapter.setShops(bestSaleShops);
			shopAdapter.notifyDataSetChanged();
			break;
		case R.id.rb_shoplist_hotrecommend:
			selectedTab = 2;

			shopAdapter.setShops(hotShops);
			shopAdapter.notifyDataSetChanged();
			break;

		}
	}

	@Override
	public void OnItemClick(View view, int position) {
		// position indexes ads, so ads must line up with the banner pages; while no ads are
		// loaded, taps do nothing.
		if (ads != null && ads.size() > 0) {
			openUrl(ads.get(position).getUrl());
		}
	}

	final void addAttention(int position, List<ShopsByNameResult.Shops> shops) {
		// Looks up the shop in the list the caller passes, which need not be the adapter's current
		// list, and sends its owner's userID; the shop object itself goes to the callback.
		final ShopsByNameResult.Shops shop = shops.get(position);
		RequestManager.addDesignerAttention(
				String.valueOf(shop.getUserID()),
				new AddAttentionCallback(ShopListActivity.this,shop));
	}

	final void cancelAttention(int position, List<ShopsByNameResult.Shops> shops) {
		final ShopsByNameResult.Shops shop = shops.get(position);
		RequestManager.cancelDesignerAttention(String.valueOf(shop.getUserID()), new CancelAttentionCallback(this,shop));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_home_page_back_top:
			// Selection 0 is the list view's first row, the banner header.
			listView.getRefreshableView().setSelection(0);
			break;
		}
	}

	private void openUrl(String url){
		Intent mIntent = new Intent(context, WebViewActivity.class);
		mIntent.putExtra("url_key",url);
		startActivity(mIntent);
	}
}
