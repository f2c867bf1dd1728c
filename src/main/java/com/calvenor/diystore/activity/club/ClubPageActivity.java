/*
 * Runs the club page: a pull-to-refresh grid whose header holds an auto-playing banner, three tab
 * buttons and layout containers, with a blank footer below. onCreate registers a receiver for
 * login and logout broadcasts, builds the views, then loadAll sends the forum-info request and the
 * first page request for each of the three topic categories "0", "1" and "2". Each request gets a
 * callback object built with this activity and, for topics, the page index being fetched. The grid
 * has a single adapter, and the selected tab decides which of the three topic lists it shows.
 * onResume calls resetState and then loadAll when either a shared-preference flag or a login
 * change has asked for fresh data.
 */
package com.calvenor.diystore.activity.club;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.allthelucky.common.view.AutoPlayManager;
import com.allthelucky.common.view.ImageIndicatorView;
import com.handmark.pulltorefresh.library.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.mystore.LoginActivity;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.client.adapter.ClubTrendListAdapter;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.Action;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.DesignForumInfoResult;
import com.calvenor.diystore.net.result.DesignForumTopicsResult;
import com.calvenor.diystore.net.result.DesignForumTopicsResult.Topics;
import com.calvenor.diystore.net.result.HomeInfoResult;
import com.calvenor.diystore.net.result.HomeInfoResult.ImageViews;
import com.calvenor.diystore.net.result.HomeInfoResult.LinearLayouts;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ClubPageActivity extends FragmentActivity implements OnClickListener, OnCheckedChangeListener, ImageIndicatorView.OnItemClickListener {
	/**
	 * Copy of the "is_need_refresh" preference, read and then cleared in onResume.
	 */
	private boolean needRefresh;
	RightTextLayoutListener rightTextLayoutListener;
	/**
	 * Time of the previous back press in milliseconds; it stays zero until the first press and
	 * sets the three-second double-press window.
	 */
	private long lastBackPressTime;
	ClubTrendListAdapter trendAdapter;
	Context context;
	/**
	 * Banner click handling reads the top ads from here; OnItemClick does nothing while it is null
	 * or has no ads.
	 */
	DesignForumInfoResult forumInfo;
	/**
	 * One list per tab; onCheckedChanged hands one of these same list objects to the adapter, so
	 * data added to a list shows after notifyDataSetChanged.
	 */
	List<Topics> newTrends, missionRequireTopics, designShowTopics;
	View backTopView;
	LinearLayout missionLayout, middleLayout;
	RadioGroup tabGroup;
	NavigationBar navBar;
	TextView rightText;
	TextView titleText;
	PullToRefreshGridViewWithHeaderAndFooter refreshView;
	GridViewWithHeaderAndFooter gridView;
	TextView missionText;
	ImageView missionImage;
	LinearLayout container01;
	LinearLayout container02;
	LinearLayout slideLayout;
	LoginStateReceiver loginReceiver;
	private FinalBitmap bitmapUtils;
	ImageIndicatorView indicatorView;
	private AutoPlayManager autoPlayManager;
	/** 数据缓存使能标志：在每个需要网络数据的时机都首先应用RAM_ONLY缓存模式 */
	NetClient.CacheType newTrendsCache = NetClient.CacheType.RAM_ONLY, missionCache = NetClient.CacheType.RAM_ONLY,
			designCache = NetClient.CacheType.RAM_ONLY;

	/**
	 * Set by LoginStateReceiver and used in onResume, so the reload happens when the page is next
	 * shown rather than inside the broadcast.
	 */
	private boolean needReload = false;

	/**
	 * Tab index 0, 1 or 2, matching the category codes sent by loadNewTrends, loadMissionRequire
	 * and loadDesignShow.
	 */
	int currentTab = 0;
	/**
	 * A load method sends a request only while its next page is not greater than its total pages;
	 * both start at 1, so the first request always goes out.
	 */
	int newTrendsTotalPages = 1, missionTotalPages = 1, designTotalPages = 1;// 总页数，默认为1
	int newTrendsNextPage = 1, missionNextPage = 1, designNextPage = 1;// 下一页（默认为第一页）
	/**
	 * Sent as a string with every topic request.
	 */
	int pageSize = 20;// 每页条数（默认为20条）

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_page);
		loginReceiver = new LoginStateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_logout");
		filter.addAction("action_login");
		// Paired with unregisterReceiver in onDestroy; the two calls must stay in step.
		registerReceiver(loginReceiver, filter);
		initViews();
		// initViews must run first, since it creates the topic lists, the adapter and refreshView
		// that the loaders and resetState use.
		loadAll();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(loginReceiver);
		super.onDestroy();
	}

	private class LoginStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				// Only sets a flag here; the actual reset and reload run in onResume.
				if (action.equals("action_logout") || action.equals("action_login")) {
					needReload = true;
				}
			}
		}
	}

	/*
	 * 重写onResume()方法，实现数据刷新
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 刷新已发布的帖子数据
		needRefresh = SharedPreferencesUtils.getBoolean("is_need_refresh");
		// The preference is written back as false before reloading, so one set flag causes only
		// one reload.
		if (needRefresh) {
			// 需要重新刷新数据，清空复位状态（刷新数据时重新获取），并刷新数据
			needRefresh = false;
			SharedPreferencesUtils.putBoolean("is_need_refresh", needRefresh);
			resetState();
			loadAll();
		}
		// If both flags are set in the same resume, the reset and load sequence runs twice.
		if (needReload) {
			needReload = false;
			resetState();
			loadAll();
		}
	}

	/**
	 * Returns every tab to page one with total pages 1 and RAM_ONLY caching, then empties the
	 * adapter's current list and all three tab lists, so that the next loads rebuild each list
	 * from its first page.
	 */
	final void resetState() {
		// 清空状态
		newTrendsCache = NetClient.CacheType.RAM_ONLY;
		missionCache = NetClient.CacheType.RAM_ONLY;
		designCache = NetClient.CacheType.RAM_ONLY;
		designNextPage = 1;
		missionNextPage = 1;
		newTrendsNextPage = 1;
		newTrendsTotalPages = 1;
		missionTotalPages = 1;
		designTotalPages = 1;
		trendAdapter.getTopics().clear();
		newTrends.clear();
		missionRequireTopics.clear();
		designShowTopics.clear();
	}

	private void initViews() {
		context = this;
		backTopView = findViewById(R.id.iv_home_page_back_top);
		backTopView.setOnClickListener(this);
		// PullToRefreshGridViewWithHeaderAndFooter
		refreshView = (PullToRefreshGridViewWithHeaderAndFooter) findViewById(R.id.pull_refresh_scrollview);
		// Sets the label only on the end (pull-up) loading layout, not the start one.
		refreshView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");
		// Inflate the header
		View headerView = LayoutInflater.from(context).inflate(R.layout.activity_club_page_head, null);
		missionLayout = (LinearLayout) headerView.findViewById(R.id.club_page_mission_ll);
		slideLayout = (LinearLayout) headerView.findViewById(R.id.ll_club_page_slide);
		// Found in the activity layout, unlike the other containers, which are found in the
		// inflated header.
		container01 = (LinearLayout) findViewById(R.id.ll_club_page_container01);
		container02 = (LinearLayout) headerView.findViewById(R.id.ll_club_page_container02);
		missionText = (TextView) headerView.findViewById(R.id.tv_club_design_mission);
		missionImage = (ImageView) headerView.findViewById(R.id.img_club_design_mission);
		tabGroup = (RadioGroup) headerView.findViewById(R.id.rg_club_design);
		tabGroup.setOnCheckedChangeListener(this);
		// NavigationBar
		navBar = (NavigationBar) findViewById(R.id.club_page_nabigation_bar);
		navBar.setLeftBtn(null);
		titleText = (TextView) navBar.findViewById(R.id.navigation_bar_text);
		navBar.setOnRightClickListener(this);
		// 获取右按钮控件，为其添加布局监听
		rightText = (TextView) navBar.findViewById(R.id.navigation_bar_right_txt);
		ViewTreeObserver rightTextObserver = rightText.getViewTreeObserver();
		// This listener removes itself after the first layout, through RightTextPostRunnable.
		rightTextObserver.addOnGlobalLayoutListener(new RightTextLayoutListener());

		titleText.setVisibility(View.INVISIBLE);
		middleLayout = (LinearLayout) headerView.findViewById(R.id.club_page_middle_ll);
		indicatorView = (ImageIndicatorView) headerView.findViewById((R.id.iiv_indicate_view));
		indicatorView = (ImageIndicatorView) headerView.findViewById((R.id.iiv_indicate_view));
		indicatorView.setOnItemClickListener(this);
		// The banner starts with a single default drawable.
		List<Integer> integerArray = new ArrayList<Integer>();
		integerArray.add(R.drawable.banner_default);
		indicatorView.setupLayoutByDrawable(integerArray);
		indicatorView.show();
		// Uses 5000 ms for both timing values passed to AutoPlayManager.
		startAutoPlay(indicatorView, 5000);
		// GridView
		gridView = refreshView.getRefreshableView();
		gridView.addHeaderView(headerView);
		// Add a blank footer view
		int footHeight = (int) (57.0F * ScreenUtils.getDensity());
		LinearLayout blankView = new LinearLayout(context);
		blankView.setLayoutParams(new LayoutParams(1, footHeight));
		gridView.addFooterView(blankView);

		// The adapter gets no topic list here; onCheckedChanged gives it one when a tab is
		// checked.
		trendAdapter = new ClubTrendListAdapter(context);
		newTrends = new ArrayList<Topics>();
		missionRequireTopics = new ArrayList<Topics>();
		designShowTopics = new ArrayList<Topics>();
		trendAdapter.setOnItemClickListener(new TrendListCallback(this));

		gridView.setAdapter(trendAdapter);
		gridView.setOnScrollListener(new ScrollListener(this));
		refreshView.setOnRefreshListener(new RefreshListener(this));

	}

	private void startAutoPlay(ImageIndicatorView vat, int loopTime) {
		autoPlayManager = new AutoPlayManager(vat);
		autoPlayManager.setBroadcastEnable(true);
		autoPlayManager.setBroadcastTimeIntevel(loopTime, loopTime);
		autoPlayManager.loop();
	}

	// 加载最新相关数据
	final void loadAll() {
		loadForumInfo();
		loadNewTrends();
		loadMissionRequire();
		loadDesignShow();
	}

	// 获取论坛信息（包括顶部广告）
	private void loadForumInfo() {

		// 请求论坛信息
		RequestManager.queryDesignForumInfo(new DesignInfoCallback(this));
	}

	// Club Tab 0 : getting New Trends Topics
	final void loadNewTrends() {
		// For example, with total pages 3 and next page 4, no request is sent; a toast says this
		// is the last page and the refresh spinner is stopped.
		if (newTrendsNextPage > newTrendsTotalPages) {
			ToastUtils.showToast("已是最后一页");
			refreshView.onRefreshComplete();
		} else {
			// The page number is captured so the callback knows which page its response belongs
			// to, even if newTrendsNextPage changes before the response arrives.
			final int pageIndex = newTrendsNextPage;
			RequestManager.queryDesignForumTopics("0", String.valueOf(newTrendsNextPage), String.valueOf(pageSize),
					newTrendsCache, new NewTrendsCallback(this, pageIndex));
		}
	}

	// Club Tab 1 : getting Mission Requirement Topics
	final void loadMissionRequire() {
		// Same paging rule as loadNewTrends, for category "1".
		if (missionNextPage > missionTotalPages) {
			ToastUtils.showToast("已是最后一页");
			refreshView.onRefreshComplete();
		} else {
			final int pageIndex = missionNextPage;
			RequestManager.queryDesignForumTopics("1", String.valueOf(missionNextPage), String.valueOf(pageSize),
					missionCache, new MissionRequireCallback(this, pageIndex));
		}
	}

	// Club Tab 2 : getting Design Show Topics
	final void loadDesignShow() {
		// Same paging rule as loadNewTrends, for category "2".
		if (designNextPage > designTotalPages) {
			ToastUtils.showToast("已是最后一页");
			refreshView.onRefreshComplete();
		} else {
			final int pageIndex = designNextPage;
			RequestManager.queryDesignForumTopics("2", String.valueOf(designNextPage), String.valueOf(pageSize),
					designCache, new DesignShowCallback(this, pageIndex));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_home_page_back_top:
			// Selection 0 scrolls the grid back to its first row, which is the header.
			refreshView.getRefreshableView().setSelection(0);
			break;
		case R.id.navigation_bar_right_txt:
			// A logged-in user goes straight to the post screen; otherwise login starts with
			// request code 1, and onActivityResult opens the post screen on success.
			if (UserManager.getInstance().isLogin()) {
				Intent intent = new Intent(context, ClubPostActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		// Each radio button id sets the tab index and points the shared adapter at that tab's
		// list.
		switch (id) {
		case R.id.rb_club_new_trends:
			currentTab = 0;
			trendAdapter.setTopics(newTrends);
			trendAdapter.notifyDataSetChanged();
			break;
		case R.id.rb_club_mission_require:
			currentTab = 1;
			trendAdapter.setTopics(missionRequireTopics);
			trendAdapter.notifyDataSetChanged();
			break;
		case R.id.rb_club_design_show:
			currentTab = 2;
			trendAdapter.setTopics(designShowTopics);
			trendAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean canDispatch = true;
		// Only the first down event of Back is consumed and returns true, so the default back
		// handling never runs; every other key event goes to the superclass.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getRepeatCount() == 0)) {
			exitOnBackPress();
		} else {
			canDispatch = super.dispatchKeyEvent(event);
		}
		return canDispatch;
	}

	private void exitOnBackPress() {
		ToastUtils.showToast("再次点击即退出应用");
		long now = System.currentTimeMillis();
		// For example, presses at 0 ms and 2500 ms start ExitTimerThread, while presses at 0 ms
		// and 4000 ms do not; the time is stored on every press, and the toast shows on every
		// press.
		if ((now - lastBackPressTime) < 3000) {
			new ExitTimerThread(this).start();
		}
		lastBackPressTime = now;
	}

	@Override
	public void OnItemClick(View v, int position) {
		// The banner position is used directly as an index into the top-ads list.
		if (forumInfo != null && forumInfo.getTopAds() != null && forumInfo.getTopAds().size() != 0) {
			String intentPage = forumInfo.getTopAds().get(position).getAction().getActivity();
			Action action = forumInfo.getTopAds().get(position).getAction();
			// A non-empty activity name is handled by Action.goActivity; otherwise the ad's URL
			// opens in WebViewActivity.
			if (intentPage != null && intentPage.length() > 0) {
				action.goActivity(forumInfo.getTopAds().get(position).getAction(), context);
			} else {
				openUrl(forumInfo.getTopAds().get(position).getAction().getUrl());
			}
		}
	}

	final void openUrl(String url) {
		Intent intent = new Intent(this, WebViewActivity.class);
		// WebViewActivity receives the address under the "url_key" extra.
		intent.putExtra("url_key", url);
		startActivity(intent);
	}

	/**
	 * Creates the FinalBitmap once, on first use, with the default banner as both the loading
	 * image and the failure image.
	 */
	public FinalBitmap getBitmapUtils() {
		if (bitmapUtils == null) {
			bitmapUtils = FinalBitmap.create(this);
			bitmapUtils.configLoadingImage(R.drawable.banner_default);
			bitmapUtils.configLoadfailImage(R.drawable.banner_default);
		}
		return bitmapUtils;
	}

	/**
	 * Builds a LinearLayout from a HomeInfoResult.LinearLayout or LinearLayouts description, adds
	 * its images, recurses into child descriptions, attaches the result to parentLayout and
	 * returns parentLayout. Width and height are both percentages of screen width; for example, 50
	 * and 25 on a 1080 px screen give 540 by 270. The class is compared exactly, so any other
	 * object gives a 0 by 0 layout with orientation 0.
	 */
	final LinearLayout buildLayout(Object object, LinearLayout parentLayout) {
		LinearLayout linearLayout = new LinearLayout(this);
		int width = 0, height = 0;
		String orientation = "0";
		List<ImageViews> imageViews = new ArrayList<ImageViews>();
		List<LinearLayouts> linearLayouts = new ArrayList<LinearLayouts>();
		if (object.getClass() == HomeInfoResult.LinearLayout.class) {
			HomeInfoResult.LinearLayout temLinearLayout = (HomeInfoResult.LinearLayout) object;
			orientation = temLinearLayout.getOrientation();
			width = (int) (ScreenUtils.getScreenWidth() * temLinearLayout.getWidth() / 100.0F);
			height = (int) (ScreenUtils.getScreenWidth() * temLinearLayout.getHeight() / 100.0F);
			imageViews = temLinearLayout.getImageViews();
			linearLayouts = temLinearLayout.getLinearLayouts();
		} else if (object.getClass() == HomeInfoResult.LinearLayouts.class) {
			HomeInfoResult.LinearLayouts temLinearLayouts = (HomeInfoResult.LinearLayouts) object;
			orientation = temLinearLayouts.getOrientation();
			width = (int) (ScreenUtils.getScreenWidth() * temLinearLayouts.getWidth() / 100.0F);
			height = (int) (ScreenUtils.getScreenWidth() * temLinearLayouts.getHeight() / 100.0F);
			imageViews = temLinearLayouts.getImageViews();
			linearLayouts = temLinearLayouts.getLinearLayouts();
		}
		linearLayout.setLayoutParams(new LayoutParams(width, height));
		// "0" maps to 0 (horizontal) and any other value maps to 1 (vertical).
		linearLayout.setOrientation(("0".equals(orientation)) ? 0 : 1);
		if (imageViews != null && imageViews.size() > 0) {
			for (final ImageViews imageInfo : imageViews) {
				ImageView imgView = new ImageView(this);
				LayoutParams layoutParams = new LayoutParams((int) (ScreenUtils.getScreenWidth() * imageInfo.getWidth() / 100.0F),
						(int) (ScreenUtils.getScreenWidth() * imageInfo.getHeight() / 100.0F));
				// The 3 px margins are raw pixels and are not scaled by density.
				layoutParams.setMargins(3, 3, 3, 3);
				imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imgView.setLayoutParams(layoutParams);
				imgView.setOnClickListener(new ImageAdClickListener(this, imageInfo));
				getBitmapUtils().display(imgView, imageInfo.getImg());
				linearLayout.addView(imgView);
			}
		}

		if (linearLayouts != null && linearLayouts.size() > 0) {
			for (LinearLayouts temObject : linearLayouts) {
				// The recursive call attaches the child to linearLayout and returns that same
				// linearLayout, so the reassignment keeps the same reference.
				linearLayout = buildLayout(temObject, linearLayout);
			}
		}

		// Returns the parent rather than the new layout, so callers can keep chaining onto the
		// same container.
		parentLayout.addView(linearLayout);
		return parentLayout;
	}

	/**
	 * Fires on every global layout until the posted runnable removes it, so more than one post can
	 * be queued before removal.
	 */
	class RightTextLayoutListener implements OnGlobalLayoutListener {
		private RightTextLayoutListener() {
		}

		@Override
		public void onGlobalLayout() {
			// Posting defers the work until after the current layout pass. The posted runnable
			// then removes this listener.
			rightText.post(new RightTextPostRunnable(this));
		}
	}

	/**
	 * Keeps the exact listener instance so that removal targets the instance that was registered.
	 */
	class RightTextPostRunnable implements Runnable {
		private final OnGlobalLayoutListener listener;

		RightTextPostRunnable(OnGlobalLayoutListener listener) {
			this.listener = listener;
		}

		@Override
		public void run() {
			// 右侧文字布局完成后移除布局监听，只处理一次
			rightText.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
		}
	}

	/*
	 * Add the designer into the user's attention list
	 */
	final void addAttention(final int position, final List<Topics> topics) {
		// position indexes the list the caller passes; the user id is sent as a string, and the
		// callback receives the chosen topic.
		DesignForumTopicsResult.Topics pickedDesigner = topics.get(position);
		RequestManager.addDesignerAttention(String.valueOf(pickedDesigner.getUserID()), new AttentionAddCallback(this,
				pickedDesigner));
	}

	// Cancel the designer's attention
	final void cancelAttention(final int position, final List<Topics> topics) {
		// Mirrors addAttention but calls the cancel request.
		DesignForumTopicsResult.Topics pickedDesigner = topics.get(position);
		RequestManager.cancelDesignerAttention(String.valueOf(pickedDesigner.getUserID()), new AttentionCancelCallback(
				this, pickedDesigner));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the login started from onClick; only RESULT_OK continues to the post
		// screen.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent(context, ClubPostActivity.class);
			startActivity(intent);
		}
	}
}
