/*
 * Shows another user's shop: a header with profile, counts and three tabs (all, new, best-selling)
 * above a product grid, plus follow, share, fans and favorites actions. onCreate registers a
 * receiver for login and logout broadcasts, builds the views, then requests shop info, the share
 * description and, when someone is logged in, the follow state; each request gets a callback
 * object holding this activity. The receiver only sets needsRefresh, and onResume uses it to
 * re-query the follow state once. Each tab keeps its own product list, page counters and cache
 * type, and switching tabs points the adapter at that tab's list.
 */
package com.calvenor.diystore.activity.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.activity.mystore.ShareActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.client.adapter.ProductGridAdapter;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.common.widgets.RoundImageView;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.OtherShopBasicInfoResult;
import com.calvenor.diystore.net.result.ProductsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 	其它店铺
 */
public class OtherShopInfoActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{

	Context context;

	NavigationBar navBar;
	PullToRefreshGridViewWithHeaderAndFooter refreshLayout;

	LinearLayout bottomContainer;
	// 滑动置顶View
	LinearLayout slideContainer;

	View headerView;
	ImageView bgView;
	LinearLayout topContainer;
	RoundImageView userHeadView;
	TextView usernameView;
	TextView productCountView;
	TextView fansCountView;
	TextView collectCountView;
	RadioGroup tabGroup;
	RadioButton allRadio;
	LinearLayout tabLineContainer;

	ProductGridAdapter productAdapter;
	
	String userId;

	NetClient.CacheType newCacheType = NetClient.CacheType.RAM_ONLY;
	NetClient.CacheType saleCacheType = NetClient.CacheType.RAM_ONLY;
	NetClient.CacheType allCacheType = NetClient.CacheType.RAM_ONLY;

	OtherShopBasicInfoResult shopInfo;

	int selectedTab = 0;

	List<ProductsResult.Products> allProducts;
	List<ProductsResult.Products> newProducts;
	List<ProductsResult.Products> saleProducts;

	int followState;
	String shareUrl;
	String description;
	String nickName;
	

	private boolean needsRefresh = false;
	LoginStatusReceiver loginReceiver;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_othershop);
		context = this;
		// The shop owner's id arrives as an int extra; if it is missing it becomes the string "0",
		// and every request below sends this string.
		userId = String.valueOf(getIntent().getIntExtra("userID", 0));

		// Registered here and unregistered in onDestroy, so the receiver's registration is paired
		// with the activity's lifetime.
		loginReceiver = new LoginStatusReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_login");
		filter.addAction("action_logout");
		registerReceiver(loginReceiver, filter);

		initViews();
		loadShopInfo();
		// Follow state belongs to the logged-in user, so it is only requested when someone is
		// logged in; otherwise followState keeps its default 0.
		if (UserManager.getInstance().isLogin()) {
			loadAttentionState(); // 查询用户关注状态
		}
		loadShareDescription();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A login or logout arrived while the screen was away, for example on the login page
		// opened by the follow button; the flag is cleared first so one batch of changes triggers
		// one query.
		if (needsRefresh) {
			needsRefresh = false;
			if (UserManager.getInstance().isLogin()) {
				loadAttentionState(); // 查询用户关注状态
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(loginReceiver);
	}

	
	private class LoginStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter registered in onCreate lists both actions.
			if (intent != null) {
				String action = intent.getAction();
				if (action.equals("action_logout")
						|| action.equals("action_login")) {
					// Only flags the change; the follow-state query waits for onResume so it runs
					// once the screen is visible again.
					needsRefresh = true;
				}
			}
		}
	}
	
	
	
	
	
	
	/**
	 *  查询用户的分享描述
	 */
	private void loadShareDescription() {
		RequestManager.queryShopShareDescription(userId,
				new ShareDescriptionCallback(this));
	}
	


	/**
	 * 查询商品列表
	 */
	final void loadProducts() {
		loadAllProducts();
		loadNewProducts();
		loadSaleProducts();
	}

	/**
	 * 关注状态
	 */
	private void loadAttentionState() {
		RequestManager.queryDesignerAttention(userId,
				new AttentionStateCallback(this));
	}

	/**
	 * 基本信息
	 */
	private void loadShopInfo() {
		RequestManager.queryOtherShopBasicInfo(userId, new OtherShopInfoCallback(this));
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		refreshLayout = (PullToRefreshGridViewWithHeaderAndFooter) findViewById(R.id.pull_refresh_scrollview);
		// Pull-to-refresh is turned off for this grid.
		refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
		bottomContainer = (LinearLayout) findViewById(R.id.ll_club_page_container02);
		// The profile block is inflated on its own and added as a grid header so it scrolls with
		// the products; its views are therefore looked up on headerView, not on the activity.
		headerView = LayoutInflater.from(context).inflate(
				R.layout.activity_othershop_header, null);
		topContainer = (LinearLayout) headerView
				.findViewById(R.id.ll_club_page_container01);
		slideContainer = (LinearLayout) headerView
				.findViewById(R.id.ll_othershop_slide);
		tabLineContainer = (LinearLayout) headerView
				.findViewById(R.id.ll_other_line);
		bgView = (ImageView) headerView.findViewById(R.id.iv_other_bg);
		tabGroup = (RadioGroup) headerView.findViewById(R.id.rg_other);
		tabGroup.setOnCheckedChangeListener(this);
		usernameView = (TextView) headerView.findViewById(R.id.tv_other_username);
		collectCountView = (TextView) headerView.findViewById(R.id.tv_other_collect);
		headerView.findViewById(R.id.tv_collect).setOnClickListener(this);
		headerView.findViewById(R.id.tv_fans).setOnClickListener(this);
		fansCountView = (TextView) headerView.findViewById(R.id.tv_other_fans);
		collectCountView.setOnClickListener(this);
		fansCountView.setOnClickListener(this);

		productCountView = (TextView) headerView.findViewById(R.id.tv_other_num);
		userHeadView = (RoundImageView) headerView.findViewById(R.id.iv_other_userhead);
		allRadio = (RadioButton) headerView.findViewById(R.id.rb_other_all);

		productCountView.setOnClickListener(this);
		userHeadView.setOnClickListener(this);

		refreshLayout.getRefreshableView().addHeaderView(headerView);

		productAdapter = new ProductGridAdapter(context);
		// The three tab lists start empty; these are the list objects the tabs hand to the
		// adapter.
		allProducts = new ArrayList<ProductsResult.Products>();
		newProducts = new ArrayList<ProductsResult.Products>();
		saleProducts = new ArrayList<ProductsResult.Products>();
		refreshLayout.getRefreshableView().setAdapter(productAdapter);

		navBar = (NavigationBar) findViewById(R.id.othershop_nabigation_bar);
		navBar.setTitleColor(getResources().getColor(R.color.white));
		navBar.setBarColor(getResources().getColor(R.color.translucence2));
		// The bar's right button is the share button; onClick routes its id to share().
		navBar.setOnRightClickListener(this);
		navBar.setBottomLineVisible(false);

		// 绑定事件
		headerView.findViewById(R.id.tv_other_addsale).setOnClickListener(this);
		headerView.findViewById(R.id.tv_other_addnew).setOnClickListener(this);
		headerView.findViewById(R.id.iv_other_care).setOnClickListener(this);

		// 刷新监听
		refreshLayout.setOnRefreshListener(new PullRefreshListener(this));

	}
	


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId){
		switch (checkedId) {
			// 所有
		case R.id.rb_other_all:
			highlightTab(0);
			selectedTab = 0;

			productAdapter.setProducts(allProducts);
			productAdapter.notifyDataSetChanged();
			break;

			// 新品
		case R.id.rb_other_new:

			selectedTab = 1;

			productAdapter.setProducts(newProducts);
			productAdapter.notifyDataSetChanged();
			highlightTab(1);
			break;

			// 热销
		case R.id.rb_other_sale:

			selectedTab = 2;

			productAdapter.setProducts(saleProducts);
			productAdapter.notifyDataSetChanged();
			highlightTab(2);
			break;
		}

	}

	private void highlightTab(int tabIndex) {
		for (int i = 0; i < tabLineContainer.getChildCount(); i++) {
			View lineView = tabLineContainer.getChildAt(i);
			lineView.setBackgroundColor(getResources().getColor(R.color.total_translucence));

			if (tabIndex == i) {
				lineView.setBackgroundColor(getResources().getColor(R.color.red));
			}
		}
	}

	@Override
	public void onClick(View v){
		switch (v.getId()) {

			// 粉丝
			case R.id.tv_fans:
			case R.id.tv_other_fans:
			{
				Intent it = new Intent(context,WebViewActivity.class);
				it.putExtra("url_key", UrlConstant.OTHER_FANS+userId);
				startActivity(it);
				break;
			}
			
			// 商品
			case R.id.tv_other_num:
				// Checking a radio button fires onCheckedChanged, which does the actual tab
				// switch.
				tabGroup.check(R.id.rb_other_all);
				break;
			
			// 新品
			case R.id.tv_other_addnew:
				tabGroup.check(R.id.rb_other_new);
				break;
			
			// 热销
			case R.id.tv_other_addsale:
				tabGroup.check(R.id.rb_other_sale);
				break;
			
			// 店铺详情
			case R.id.iv_other_userhead: {
				// Passes the loaded shop info as a serializable extra under the key
				// OtherShopIntroActivity reads; that page fills nothing when it is null.
				Intent it = new Intent(OtherShopInfoActivity.this,OtherShopIntroActivity.class);
				 it.putExtra("shopInfo", shopInfo);
				 startActivity(it);
				break;
			}
	
			// 关注
			case R.id.iv_other_care:
			{
				// Without a login the tap opens the login screen instead; if a login broadcast
				// follows, onResume re-queries the follow state.
				if (UserManager.getInstance().isLogin()) {
					if (followState == 0) {
						follow();
					} else {
						unfollow();
					}
				}
				else {
					Intent it = new Intent(context,LoginActivity.class);
					startActivity(it);
				}
				break;
			}
			
			// 收藏
			case R.id.tv_collect:
			case R.id.tv_other_collect:
			{
				Intent it = new Intent(context,WebViewActivity.class);
				it.putExtra("url_key", UrlConstant.OTHER_FAVORITE+userId);
				startActivity(it);
				break;
			}
			
			case R.id.navigation_bar_right_btn:
				share();
				break;

		}
	}

	/**
	 * 分享
	 */
	private void share() {
		// Does nothing until shop info has loaded; the share URL, description and nick name are
		// sent as they currently are, null until something sets them.
		if (shopInfo != null) {
			Intent it = new Intent(context, ShareActivity.class);
			it.putExtra("url", shareUrl);
			it.putExtra("description", description);
			it.putExtra("nick_name", nickName);
			it.putExtra("img", shopInfo.getUserHeadImage());
			startActivity(it);
		}
	}


	/**
	 * 分页状态
	 */
	int allTotalPages = 1;
	int newTotalPages = 1;
	int saleTotalPages = 1;

	int allPage = 1;
	int newPage = 1;
	int salePage = 1;
	int pageSize = 20;

	/**
	 * 加载全部商品
	 */
	final void loadAllProducts() {
		// Past the last page: tell the user and end any running refresh instead of sending a
		// request.
		if (allPage > allTotalPages) {
			ToastUtils.showToast("已是最后一页");
			refreshLayout.onRefreshComplete();
		} else {
			// The page being asked for is captured and given to the callback with the request;
			// type code "0" goes with this all-products tab, while the new and sale loaders send
			// "1" and "2".
			int requestPage = allPage;
			RequestManager.queryOtherShopProducts(String.valueOf(shopInfo.getId()),
					"0", String.valueOf(allPage), String.valueOf(pageSize),
					allCacheType, new AllProductsCallback(this, requestPage));
		}
	}

	/**
	 * 最新商品
	 */
	final void loadNewProducts() {
		if (newPage > newTotalPages) {
			ToastUtils.showToast("已是最后一页");
			refreshLayout.onRefreshComplete();
		} else {
			int requestPage = newPage;
			RequestManager.queryOtherShopProducts(String.valueOf(shopInfo.getId()),
					"1", String.valueOf(newPage), String.valueOf(pageSize),
					newCacheType, new NewProductsCallback(this, requestPage));
		}
	}

	/**
	 * 热销商品
	 */
	final void loadSaleProducts() {
		if (salePage > saleTotalPages) {
			ToastUtils.showToast("已是最后一页");
			refreshLayout.onRefreshComplete();
		} else {
			int requestPage = salePage;
			RequestManager.queryOtherShopProducts(String.valueOf(shopInfo.getId()),
					"2", String.valueOf(salePage), String.valueOf(pageSize),
					saleCacheType, new SaleProductsCallback(this, requestPage));
		}
	}

	/**
	 * Follow and unfollow both send the shop owner's userId, and their callbacks receive this
	 * activity.
	 */
	private void follow() {
		RequestManager.addDesignerAttention(userId, new FollowCallback(this));
	}

	private void unfollow() {
		RequestManager.cancelDesignerAttention(userId, new UnfollowCallback(this));
	}

}
