/*
 * Lists the users who liked a subject, page by page, in a pull-to-refresh list whose rows can
 * follow or unfollow a user; the subject comes from the "subjectID" intent extra. onCreate starts
 * loading, and later loads are driven by the scroll, refresh and request callback objects. Each of
 * those objects is built with this activity and, being in the same package, can reach its
 * package-private paging fields and final helper methods. A broadcast receiver is registered in
 * onCreate and removed in onDestroy; it flags a login, and the next onResume empties the list and
 * loads again from page 1.
 */
package com.calvenor.diystore.activity.club;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.client.adapter.ProductLikeListAdapter;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.net.request.RequestManager;

/**
 * Desc  专辑点赞列表
 */
public class ClubSpecialLikeUserActivity extends BaseActivity {

	Context context;
	String subjectId;
	int page = 1;
	int pageSize = 20;
	int totalPages = 1;
	PullToRefreshListView listView;
	ProductLikeListAdapter adapter;
	LoginReceiver loginReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail_like);
		subjectId = getIntent().getStringExtra("subjectID");
		loginReceiver = new LoginReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_login");
		registerReceiver(loginReceiver, filter);

		initViews();
		startLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
			needRefresh = false;
			resetList();
			startLoading();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(loginReceiver);
		super.onDestroy();
	}

	/**
	 * Set by LoginReceiver and read, then cleared, in onResume, so several logins while the screen
	 * is paused cause a single reload.
	 */
	private boolean needRefresh = false;

	private class LoginReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				if (intent.getAction().equals("action_login")) {
					needRefresh = true;
				}
			}
		}
	}

	/**
	 * Goes back to page 1 and empties the adapter's backing list. totalPages is reset to 1 so that
	 * the guard in loadLikeUsers lets the first request through.
	 */
	final void resetList() {
		page = 1;
		totalPages = 1;
		adapter.getDesigners().clear();
	}

	private void startLoading() {
		loadLikeUsers();
	}

	private void initViews() {
		context = this;
		adapter = new ProductLikeListAdapter(context);
		adapter.setAttentListener(new LikeUserAttentionListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.ptrlv_proudct_like);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new LikeUserScrollListener(this));
		listView.setOnRefreshListener(new LikeUserRefreshListener(this));
	}

	final void loadLikeUsers() {
		// Past the last known page no request is sent; the refresh spinner is stopped and a
		// last-page toast is shown instead.
		if (page > totalPages) {
			listView.onRefreshComplete();
			ToastUtils.showToast("已是最后一页");
			return;
		}
		RequestManager.queryDesignForumSubjectUsers(subjectId,
				String.valueOf(page), String.valueOf(pageSize),
				new LikeUserListCallback(this));
	}

	/**
	 * position indexes the adapter's current designer list, so it must point to a row still in
	 * that list. The same position is passed on to the callback.
	 */
	final void addAttention(final int position) {
		RequestManager.addDesignerAttention(
				String.valueOf(adapter
						.getDesigners().get(position).getUserID()),
				new AddAttentionCallback(this, position));
	}

	final void cancelAttention(final int position) {
		RequestManager.cancelDesignerAttention(
				String.valueOf(adapter
						.getDesigners().get(position).getUserID()),
				new CancelAttentionCallback(this, position));
	}
}
