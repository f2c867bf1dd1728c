/*
 * Lists the user's comment messages in a pull-to-refresh list with swipe menus. onCreate binds the
 * list, and setupViews wires the click and refresh listeners, the adapter and the swipe-menu
 * creator. loadComments then asks RequestManager for a page, handing a CommentListCallback the
 * page number. A pull-down resets paging to page 1 and reloads with CacheType.NONE, while a
 * pull-up only schedules a CommentLoadMoreTask. confirmDelete shows a dialog whose listener gets
 * the row position, and deleteComment sends that row's id for deletion.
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
import com.calvenor.diystore.client.adapter.InfoCommentAdapter;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.Action;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.CommentMessagesResult;

import java.util.ArrayList;
import java.util.List;

public class InfoComment extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshSwipeMenuListView.IXListViewListener {

	PullToRefreshSwipeMenuListView commentListView;
	InfoCommentAdapter commentAdapter;
	LinearLayout blankView;
	List<CommentMessagesResult.Messages> comments;

	/**
	 * One-based page number requested; onRefresh sets it back to firstPage.
	 */
	int pageIndex = 1;
	/**
	 * Thirty-six messages per page.
	 */
	int pageSize = 12 * 3;
	int firstPage = 1;

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_comment);

		commentListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.comment_lv);

		setupViews();
		// The first load passes CacheType.ALL, whereas onRefresh passes NONE.
		loadComments(NetClient.CacheType.ALL, pageIndex);
	}

	public void setupViews() {
		commentListView.setOnItemClickListener(this);

		// enable refresh and load mode
		commentListView.setPullRefreshEnable(true);
		commentListView.setPullLoadEnable(true);
		commentListView.setXListViewListener(this);
		commentListView.setFooterDividersEnabled(false);

		blankView = (LinearLayout) findViewById(R.id.ll_comment_blank);

		// Created in onCreate, so the delayed refresh and load-more tasks run on the UI thread.
		handler = new Handler();

		commentAdapter = new InfoCommentAdapter(this);
		commentListView.setAdapter(commentAdapter);

		// init swipe menu
		CommentSwipeMenuCreator creator = new CommentSwipeMenuCreator(this);

		commentListView.setMenuCreator(creator);

		// listen for swipe menu item clicks
		commentListView.setOnMenuItemClickListener(new CommentMenuItemClickListener(this));
	}

	final void confirmDelete(final int position) {
		DialogUtils.getInstance().showConfirmDialog(this,
				"提示：",
				"您确定要删除吗？",
				new CommentDeleteConfirmListener(this, position));
	}

	final void deleteComment(int position) {
		// A null list or an out-of-range position (for example 5 with only 5 messages) returns
		// without any request.
		if (commentAdapter.getMessages() == null || commentAdapter.getMessages().size()<=position) {
			return;
		}
		CommentMessagesResult.Messages messages = commentAdapter.getMessages().get(position);

		// The delete call takes a list, here holding one id.
		List<String> idList = new ArrayList<String>();
		idList.add(messages.getId());
		RequestManager.deleteMessages(idList , new CommentDeleteCallback(this, position));
	}

	public void loadComments(final NetClient.CacheType cacheType, int pageIndex) {
		// Page and size go out as strings; the callback keeps pageIndex so it knows which page
		// arrived.
		RequestManager.queryCommentMessages(String.valueOf(pageIndex),String.valueOf(pageSize),cacheType, new CommentListCallback(this, pageIndex));
	}

	private void resetPaging() {
		firstPage = 1;
		pageIndex = firstPage;
	}

	/**
	 * Example: 90 dp at density 2.0 gives 180 px, truncated to an int.
	 */
	final int dpToPx(final int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this
				.getResources().getDisplayMetrics());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter index is one below the list position, so position 1 reads message 0.
		Action action = commentAdapter.getMessages().get(position - 1)
				.getAction();
		if (action != null) {
			action.goActivity(action, this);
		}
	}

	/**
	 * Stops both indicators, since either a refresh or a load-more may have started.
	 */
	final void finishRefreshing() {
		// Update the new time after refresh succeed
		commentListView.setRefreshTime(RefreshTime
				.getRefreshTime(getApplicationContext()));
		commentListView.stopRefresh();
		commentListView.stopLoadMore();
	}
	
	@Override
	public void onRefresh() {
		// The task runs 500 ms later, independently of the network reply.
		handler.postDelayed(new CommentRefreshTask(this), 500);

		// Clears any load-more text and re-enables pull-up, in case an earlier load turned it off.
		commentListView.setLoadText(null);
		commentListView.setPullLoadEnable(true);

		// Must come before loadComments so page 1 is requested.
		resetPaging();

		loadComments(NetClient.CacheType.NONE, pageIndex);

	}

	@Override
	public void onLoadMore() {
		// Only schedules the task here; the next page is not requested directly in this method.
		handler.postDelayed(new CommentLoadMoreTask(this), 500);
	}
}
