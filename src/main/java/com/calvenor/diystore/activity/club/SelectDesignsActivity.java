/*
 * Lists the designs the user can pick, ten per page, in a pull-to-refresh list. onCreate builds
 * the views and requests page 1. Later pages come through loadDesigns, which the refresh listener
 * and the request callback, both built with this activity, can call because it is package-private.
 * page and totalPages hold the paging state, and loadDesigns sends no request once page is past
 * totalPages.
 */
package com.calvenor.diystore.activity.club;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.client.adapter.SelectDesignListAdapter;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.SelectableDesignsResult;

public class SelectDesignsActivity extends BaseActivity {

	Context context;
	PullToRefreshListView refreshView;
	ListView designListView;
	SelectableDesignsResult designsResult;
	SelectDesignListAdapter designAdapter;
	LinearLayout blankLayout;
	NavigationBar navBar;
	int page = 1;
	int totalPages = 1;
	int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_selectdesign);
		initViews();
		loadDesigns();
	}

	final void loadDesigns() {
		// Both values start at 1, so the first call goes through. Past the last page the method
		// only stops the refresh animation and shows a last-page toast.
		if (page > totalPages) {
			ToastUtils.showToast("已是最后一页");
			refreshView.onRefreshComplete();
			return;
		}
		RequestManager.querySelectableDesigns(String.valueOf(page),
				String.valueOf(pageSize), new SelectableDesignsCallback(this));
	}

	private void initViews() {
		context = this;
		blankLayout = (LinearLayout) findViewById(R.id.ll_selectdesign_blank);
		navBar = (NavigationBar) findViewById(R.id.club_select_nabigation_bar);
		refreshView = (PullToRefreshListView) findViewById(R.id.lv_club_select);
		// The arguments (false, true) give this label only to the end loading layout, the one
		// shown when pulling up.
		refreshView.getLoadingLayoutProxy(false, true).setPullLabel(
				"上拉刷新...");
		designListView = refreshView.getRefreshableView();
		designAdapter = new SelectDesignListAdapter(context);
		designAdapter.setOnItemClickListener(new SelectDesignItemListener(this));
		designListView.setAdapter(designAdapter);
		refreshView.setOnRefreshListener(new SelectDesignsRefreshListener(this));
	}
}
