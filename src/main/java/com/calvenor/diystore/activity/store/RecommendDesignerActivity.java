/*
 * Lists recommended designers in a pull-to-refresh list and lets the user follow one from a row.
 * onCreate builds the views and immediately requests the recommendations with a callback holding
 * this activity. The adapter is given an attention listener that also holds this activity.
 */
package com.calvenor.diystore.activity.store;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.client.adapter.RecommendDesignerListAdapter;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.RecommendDesignersResult;

/**
 * 	推荐达人
 */
public class RecommendDesignerActivity extends BaseActivity {

	NavigationBar navBar;

	PullToRefreshListView listView;

	RecommendDesignerListAdapter adapter;

	/**
	 * Built with this activity at field initialization, before onCreate runs.
	 */
	Handler handler = new RecommendDesignerHandler(this);

	RecommendDesignersResult result;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend);
		initViews();
		loadRecommendDesigners();
	}

	/**
	 * 查询推荐达人
	 */
	private void loadRecommendDesigners() {
		RequestManager.queryRecommendDesigners(new RecommendDesignersCallback(this));
	}

	/**
	 * 初始化View
	 */
	private void initViews() {
		// context is set first because the adapter below is built from it.
		context = this;
		navBar = (NavigationBar) findViewById(R.id.recommend_page_nabigation_bar);

		listView = (PullToRefreshListView) findViewById(R.id.ptrl_recommend);
		adapter = new RecommendDesignerListAdapter(context);
		adapter.setOnAttentionListener(new RecommendAttentionListener(this));
		listView.getRefreshableView().setAdapter(adapter);
	}

	/**
	 * 关注达人
	 */
	final void attendDesigner(int position) {
		// Shows a progress dialog, then asks to follow the designer at position in result, so
		// result must already hold the loaded list and position must be inside it; the position
		// also goes to the callback.
		DialogUtils.getInstance().showProgress(this, "正在处理","处理中，请稍等...");
		RequestManager.addDesignerAttention(
				String.valueOf(result.getDesigners()
						.get(position)
						.getUserID()),
				new AttendDesignerCallback(this,position));
	}
}
