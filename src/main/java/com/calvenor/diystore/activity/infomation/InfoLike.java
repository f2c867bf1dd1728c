/*
 * Lists the user's like messages in a pull-to-refresh list with swipe menus. onCreate binds the
 * list, and setupViews wires listeners, the adapter and a LikeSwipeMenuCreator. loadLikes then
 * asks RequestManager for a page, handing a LikeListCallback the page number. Pulling down resets
 * to page 1 and reloads with CacheType.NONE, while pulling up schedules a LikeLoadMoreTask.
 * confirmDelete shows a dialog whose listener keeps the row position, and deleteLike sends that
 * row's id to RequestManager.deleteMessages.
 */
package com.calvenor.diystore.activity.infomation;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.swu.pulltorefresh.RefreshTime;
import cn.swu.pulltorefreshswipemenulistviewsample.PullToRefreshSwipeMenuListView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.client.adapter.InfoLikeAdapter;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.Action;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.LikeMessagesResult;

import java.util.ArrayList;
import java.util.List;

public class InfoLike extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshSwipeMenuListView.IXListViewListener {

	PullToRefreshSwipeMenuListView likeListView;
	InfoLikeAdapter likeAdapter;
	LinearLayout blankView;
	List<LikeMessagesResult.LikeMessages> likes;

	/**
	 * Page to request, counting from 1; onRefresh resets it through resetPaging.
	 */
	int pageIndex = 1;
	/**
	 * Thirty-six like messages per page.
	 */
	int pageSize = 12 * 3;
	int firstPage = 1;

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_like);

		likeListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.like_lv);

		setupViews();
		// The initial load uses CacheType.ALL, while onRefresh uses NONE.
		loadLikes(NetClient.CacheType.ALL, pageIndex);
	}

	public void setupViews() {
		likeListView.setOnItemClickListener(this);

		// enable refresh and load mode
		likeListView.setPullRefreshEnable(true);
		likeListView.setPullLoadEnable(true);
		likeListView.setXListViewListener(this);
		likeListView.setFooterDividersEnabled(false);

		blankView = (LinearLayout) findViewById(R.id.ll_like_blank);

		// The Handler is made in onCreate, so delayed tasks run on the UI thread.
		handler = new Handler();

		likeAdapter = new InfoLikeAdapter(this);
		likeListView.setAdapter(likeAdapter);

		// init swipe menu
		LikeSwipeMenuCreator creator = new LikeSwipeMenuCreator(this);

		likeListView.setMenuCreator(creator);

		// listen for swipe menu item clicks
		likeListView.setOnMenuItemClickListener(new LikeMenuItemClickListener(this));
	}

	final void confirmDelete(final int position) {
		DialogUtils.getInstance().showConfirmDialog(this,
				"提示：",
				"您确定要删除吗？",
				new LikeDeleteConfirmListener(this, position));
	}

	final void deleteLike(int position) {
		// Returns quietly when the adapter list is null or the position is not below its size.
		if (likeAdapter.getLikeMessages() == null || likeAdapter.getLikeMessages().size()<=position) {
			return;
		}
		LikeMessagesResult.LikeMessages like = likeAdapter.getLikeMessages().get(position);

		// The delete request takes a list of ids; only the chosen like's id goes in.
		List<String> idList = new ArrayList<String>();
		idList.add(like.getId());
		RequestManager.deleteMessages(idList, new LikeDeleteCallback(this, position));
	}

	final void loadLikes(final NetClient.CacheType cacheType, int pageIndex) {
		// The callback keeps the page number so it can tell which page the reply is for.
		RequestManager.queryLikeMessages(String.valueOf(pageIndex),String.valueOf(pageSize),cacheType, new LikeListCallback(this, pageIndex));
	}

	private void resetPaging() {
		firstPage = 1;
		pageIndex = firstPage;
	}

	/**
	 * Uses the display density, e.g. 40 dp at density 1.5 gives 60 px.
	 */
	final int dpToPx(final int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this
				.getResources().getDisplayMetrics());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions run one ahead of adapter indices, so position 1 reads like 0.
		Action action = likeAdapter.getLikeMessages().get(position - 1)
				.getAction();
		if (action != null) {
			action.goActivity(action, this);
		}
	}

	/**
	 * Ends both refresh and load-more animations and stamps the refresh time.
	 */
	final void finishRefreshing() {
		// Update the new time after refresh succeed
		likeListView.setRefreshTime(RefreshTime
				.getRefreshTime(getApplicationContext()));
		likeListView.stopRefresh();
		likeListView.stopLoadMore();
	}
	
	@Override
	public void onRefresh() {
		// The task fires after 500 ms, whether or not the reply has arrived.
		handler.postDelayed(new LikeRefreshTask(this), 500);

		likeListView.setLoadText(null);
		likeListView.setPullLoadEnable(true);

		// Reset before loading so page 1 is fetched.
		resetPaging();

		loadLikes(NetClient.CacheType.NONE, pageIndex);

	}

	@Override
	public void onLoadMore() {
		// Only schedules the load-more task, 500 ms later.
		handler.postDelayed(new LikeLoadMoreTask(this), 500);
	}
}
