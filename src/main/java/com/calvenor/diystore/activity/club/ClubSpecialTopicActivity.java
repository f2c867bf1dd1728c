/*
 * Shows one subject's detail screen: a header row of users who liked it, above a pull-to-refresh
 * grid of its items, with actions to share, open the full liker list and pick photos for a new
 * post. loadAllData fires three separate requests, for subject info, likers and the current item
 * page. Their callbacks are built with this activity and can reach its package-private fields and
 * methods; showLikeUsers fills the header from a liker list. A true "is_need_refresh" preference
 * makes the next onResume clear that flag, reset paging and reload everything. Picked photos come
 * back through onActivityResult and are forwarded to ClubPostActivity.
 */
package com.calvenor.diystore.activity.club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridViewWithHeaderAndFooter;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.mystore.ShareActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.client.adapter.SubjectItemAdapter;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.widgets.LikeUserView;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.DesignForumSubjectInfoResult;
import com.calvenor.diystore.net.result.RecommendDesignersResult;
import com.calvenor.diystore.photopicker.ImgFileListActivity;

import java.util.List;

/**
 * Desc 专辑详情
 */
public class ClubSpecialTopicActivity extends BaseActivity implements
		View.OnClickListener {

	Context context;
	String subjectId;
	String topicName;
	View headerView;
	int shownLikeCount;
	NavigationBar navBar;
	SubjectItemAdapter itemAdapter;
	DesignForumSubjectInfoResult subjectInfo;
	/**
	 * Cache mode sent with each item request; resetPaging sets it back to RAM_ONLY before a forced
	 * reload.
	 */
	NetClient.CacheType cacheType = NetClient.CacheType.RAM_ONLY;
	PullToRefreshGridViewWithHeaderAndFooter gridView;
	/**
	 * Liker page number used by loadLikeUsers, which always asks for 20 users; the complete list
	 * is opened through ClubSpecialLikeUserActivity.
	 */
	int likeUserPage = 1;
	int itemPage = 1;
	int itemPageSize = 20;
	int totalItemPages = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		subjectId = getIntent().getStringExtra("subjectID");
		setContentView(R.layout.activity_club_sepcial_topic);

		initViews();
		loadAllData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The preference is written back as false at once, so one set flag triggers one reload
		// even if the activity resumes again.
		needRefresh = SharedPreferencesUtils.getBoolean("is_need_refresh");
		if (needRefresh) {
			needRefresh = false;
			SharedPreferencesUtils.putBoolean("is_need_refresh", needRefresh);
			resetPaging();
			loadAllData();
			gridView.autoRefresh();
		}
	}

	final void loadAllData() {
		loadSubjectInfo();
		loadLikeUsers();
		loadItems();
	}

	final void resetPaging() {
		cacheType = NetClient.CacheType.RAM_ONLY;
		itemPage = 1;
		totalItemPages = 1;
		itemAdapter.getItems().clear();
	}

	private void initViews() {
		context = this;
		itemAdapter = new SubjectItemAdapter(context);
		itemAdapter.setOnCommentClickListener(new SubjectItemCommentListener(this));
		navBar = (NavigationBar) findViewById(R.id.club_special_nabigation_bar);
		navBar.setOnRightClickListener(this);

		gridView = (PullToRefreshGridViewWithHeaderAndFooter) findViewById(R.id.pull_refresh_scrollview);
		// The arguments (false, true) select only the end loading layout, so this label applies
		// when the grid is pulled up from the bottom.
		gridView.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新...");

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added as the grid header; showLikeUsers later finds
		// its child views through headerView.
		headerView = inflater.inflate(R.layout.club_special_topic_header, null);

		gridView.getRefreshableView().addHeaderView(headerView);
		gridView.getRefreshableView().setAdapter(itemAdapter);

		gridView.setOnRefreshListener(new SpecialTopicRefreshListener(this));
	}

	private void loadSubjectInfo() {
		RequestManager.queryDesignForumSubjectInfo(subjectId,
				new SubjectInfoCallback(this));
	}

	final void loadItems() {
		if (itemPage > totalItemPages) {
			ToastUtils.showToast("已是最后一页");
			gridView.onRefreshComplete();
			return;
		}
		// Copying the page number into a final local hands the callback the page as it was when
		// this request was made, even if itemPage changes before the reply arrives.
		final int page = itemPage;
		RequestManager.queryDesignForumSubjectItems(subjectId,
				String.valueOf(itemPage), String.valueOf(itemPageSize),
				cacheType, new SubjectItemsCallback(this, page));
	}

	private void loadLikeUsers() {// 列出对该帖子点赞的用户
		RequestManager.queryDesignForumSubjectUsers(subjectId,
				String.valueOf(likeUserPage), String.valueOf(20),
				new SubjectUsersCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_product_detail_likeuser:
			Intent intent = new Intent(context,
					ClubSpecialLikeUserActivity.class);
			intent.putExtra("subjectID", subjectId);
			startActivity(intent);
			break;
		case R.id.navigation_bar_right_btn:
			share();
			break;
		case R.id.club_special_photo:
			// Opens the photo picker with request code 1, which onActivityResult checks for. The
			// extras carry 9 under "imgmounts", the topic name, the subject ID and pic_mode 0.
			intent = new Intent();
			intent.setClass(context, ImgFileListActivity.class);
			intent.putExtra("imgmounts", 9);
			intent.putExtra("topicName", topicName);
			intent.putExtra("subjectID", subjectId);
			intent.putExtra("pic_mode", 0);
			startActivityForResult(intent, 1);
			break;
		}
	}

	final void showLikeUsers(List<RecommendDesignersResult.Designers> designers) {
		LinearLayout container = (LinearLayout) headerView
				.findViewById(R.id.ll_product_detail_likeuser);
		container.removeAllViews();
		// A null list and an empty list both hide the liker row and remove its click listener.
		if (designers != null && designers.size() > 0) {
			headerView.findViewById(R.id.rl_product_detail_likeuser)
					.setOnClickListener(this);
			headerView.findViewById(R.id.rl_product_detail_likeuser)
					.setVisibility(View.VISIBLE);
			itemAdapter.notifyDataSetChanged();
			((TextView) headerView.findViewById(R.id.tv_proudct_like))
					.setText(designers.size() + "人参与");
			// number of avatars that fit into the remaining header row width
			float ratio = ScreenUtils.getDensity();
			float width = 38 * ratio;
			float leftWidth = ScreenUtils.getScreenWidth() - (19 * ratio + 13 * ratio
					+ 2 * width);
			// Example: with ScreenUtils.getDensity() = 2 and ScreenUtils.getScreenWidth() = 720, width is 76 and
			// leftWidth is 720 - 216 = 504. 504 / 76 floors to 6. A negative leftWidth gives a
			// count below 1 and draws no avatars. The String round-trip only widens the floats to
			// double.
			shownLikeCount = (int) Math.floor(Double.parseDouble(String
					.valueOf(leftWidth))
					/ Double.parseDouble(String.valueOf(width)));
			// Caps the count at the list size. For example, with room for 6 avatars and only 4
			// likers, 4 avatars are added.
			if (shownLikeCount > designers.size()) {
				shownLikeCount = designers.size();
			}
			for (int i = 0; i < shownLikeCount; i++) {
				RecommendDesignersResult.Designers designer = designers.get(i);
				LikeUserView userView = new LikeUserView(context, designer);
				container.addView(userView);
			}
		} else {
			headerView.findViewById(R.id.rl_product_detail_likeuser)
					.setOnClickListener(null);
			headerView.findViewById(R.id.rl_product_detail_likeuser)
					.setVisibility(View.GONE);
			itemAdapter.notifyDataSetChanged();
		}
	}

	private void share() {
		// While subjectInfo is still null the tap does nothing, because the share extras are read
		// from it.
		if (!TextUtils.isEmpty(subjectId) && subjectInfo != null) {
			Intent intent = new Intent(context, ShareActivity.class);
			intent.putExtra("url", UrlConstant.SPECIAL_TOPIC_SHARE + subjectId);
			intent.putExtra("description", subjectInfo.getDescription());
			intent.putExtra("nick_name", subjectInfo.getName());
			intent.putExtra("img", subjectInfo.getCover());
			startActivity(intent);
		}
	}

	private boolean needRefresh;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if (data != null && data.getExtras() != null) {
				// The picker's result intent is reused as it is, extras included, and retargeted
				// to ClubPostActivity. An OK result without extras is ignored.
				data.setClass(context, ClubPostActivity.class);
				startActivity(data);
			}
		}
	}

}
