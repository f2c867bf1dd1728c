/*
 * Lists the user's attention (follow) messages in a pull-to-refresh list with swipe menus.
 * onCreate binds the list, and setupViews attaches listeners, the adapter and an
 * InterestSwipeMenuCreator. loadInterests then asks RequestManager for a page, handing an
 * InterestListCallback the page number. Pulling down restarts at page 1 and reloads with
 * CacheType.NONE, while pulling up schedules an InterestLoadMoreTask. confirmDelete opens a dialog
 * whose listener holds the position, and deleteInterest sends that row's id to
 * RequestManager.deleteMessages.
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
import com.calvenor.diystore.client.adapter.InfoInterestAdapter;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.Action;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.AttentionMessagesResult;

import java.util.ArrayList;
import java.util.List;

public class InfoInterest extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshSwipeMenuListView.IXListViewListener {

	PullToRefreshSwipeMenuListView interestListView;
	InfoInterestAdapter interestAdapter;
	LinearLayout blankView;

	List<AttentionMessagesResult.AttentionMessages> interests;
	/**
	 * One-based page counter; resetPaging returns it to firstPage.
	 */
	int pageIndex = 1;
	/**
	 * Pages hold 36 attention messages.
	 */
	int pageSize = 12 * 3;
	int firstPage = 1;

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_interest);

		interestListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.interest_lv);

		setupViews();
		// The initial request uses CacheType.ALL; refreshes use NONE.
		loadInterests(NetClient.CacheType.ALL, pageIndex);
	}

	public void setupViews() {
		interestListView.setOnItemClickListener(this);

		// enable refresh and load mode
		interestListView.setPullRefreshEnable(true);
		interestListView.setPullLoadEnable(true);
		interestListView.setXListViewListener(this);
		interestListView.setFooterDividersEnabled(false);

		blankView = (LinearLayout) findViewById(R.id.ll_interest_blank);

		// Built inside onCreate, so posted tasks run on the UI thread.
		handler = new Handler();

		interestAdapter = new InfoInterestAdapter(this);
		interestListView.setAdapter(interestAdapter);

		// init swipe menu
		InterestSwipeMenuCreator creator = new InterestSwipeMenuCreator(this);

		interestListView.setMenuCreator(creator);

		// listen for swipe menu item clicks
		interestListView.setOnMenuItemClickListener(new InterestMenuItemClickListener(this));
	}

	final void confirmDelete(final int position) {
		DialogUtils.getInstance().showConfirmDialog(this,
				"提示：",
				"您确定要删除吗？",
				new InterestDeleteConfirmListener(this, position));
	}

	final void deleteInterest(int position) {
		// If the adapter has no list or the position is at or past its size, nothing is sent.
		if (interestAdapter.getAttentions() == null || interestAdapter.getAttentions().size()<=position) {
			return;
		}
		AttentionMessagesResult.AttentionMessages interest = interestAdapter.getAttentions().get(position);

		// deleteMessages takes a list; only this row's id is included.
		List<String> idList = new ArrayList<String>();
		idList.add(interest.getId());
		RequestManager.deleteMessages(idList, new InterestDeleteCallback(this, position));
	}

	final void loadInterests(final NetClient.CacheType cacheType, int pageIndex) {
		// The callback gets the pageIndex argument so it can tell which page a reply belongs to.
		RequestManager.queryAttentionMessages(String.valueOf(this.pageIndex),String.valueOf(pageSize),cacheType, new InterestListCallback(this, pageIndex));
	}

	private void resetPaging() {
		firstPage = 1;
		pageIndex = firstPage;
	}

	/**
	 * Converts dp to pixels with the screen density, e.g. 60 dp at density 3.0 gives 180 px.
	 */
	final int dpToPx(final int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this
				.getResources().getDisplayMetrics());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position is one ahead of the adapter index, so position 1 maps to element 0.
		Action action = interestAdapter.getAttentions().get(position - 1)
				.getAction();
		if (action != null) {
			action.goActivity(action, this);
		}
	}

	/**
	 * Ends both the refresh and the load-more animation and records the refresh time.
	 */
	final void finishRefreshing() {
		// Update the new time after refresh succeed
		interestListView.setRefreshTime(RefreshTime
				.getRefreshTime(getApplicationContext()));
		interestListView.stopRefresh();
		interestListView.stopLoadMore();
	}
	
	@Override
	public void onRefresh() {
		// The task is posted with a 500 ms delay, not tied to the reply.
		handler.postDelayed(new InterestRefreshTask(this), 500);

		interestListView.setLoadText(null);
		// Pull-up loading is re-enabled and its text cleared before starting over.
		interestListView.setPullLoadEnable(true);

		// Paging resets first so the reload asks for page 1.
		resetPaging();

		loadInterests(NetClient.CacheType.NONE, pageIndex);

	}

	@Override
	public void onLoadMore() {
		// Pull-up only posts the load-more task after 500 ms.
		handler.postDelayed(new InterestLoadMoreTask(this), 500);
	}
}
