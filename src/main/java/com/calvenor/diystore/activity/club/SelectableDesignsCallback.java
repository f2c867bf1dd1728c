/*
 * Applies one page of selectable designs to the picker. It stores the raw result on the activity,
 * merges the page into the adapter's list, recomputes the activity's paging fields and shows or
 * hides the blank hint. onNetResponse then ends the pull-to-refresh animation.
 */
package com.calvenor.diystore.activity.club;

import android.view.View;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.SelectableDesignsResult;

import java.util.List;

/**
 * 一页可选的设计。请求时的页号在创建时记下：第1页替换列表（缓存和网络可能各回来一次），之后的页追加；
 * 少于一页的条数说明已到最后一页。没有设计时显示空白提示。
 */
class SelectableDesignsCallback implements NetClient.OnNetResult {
	final SelectDesignsActivity activity;
	final int page;

	SelectableDesignsCallback(SelectDesignsActivity activity) {
		this.activity = activity;
		// The page is fixed at construction, so a pull down that resets activity.page to 1 while
		// this request is in flight does not change where this reply lands.
		this.page = activity.page;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		activity.designsResult = (SelectableDesignsResult) resultObject;
		List<SelectableDesignsResult.Designs> result = activity.designsResult.getDesigns();
		List<SelectableDesignsResult.Designs> designs = activity.designAdapter.getDesigns();
		if (page == 1) {
			designs.clear();
		}
		int count = 0;
		if (result != null) {
			designs.addAll(result);
			count = result.size();
		}
		// With a pageSize of 20, page 3 returning 20 rows gives totalPages 4, since more may
		// follow. Returning 7 rows, or a null list counted as 0, gives totalPages 3.
		activity.totalPages = count < activity.pageSize ? page : page + 1;
		// The next load asks for page + 1 whatever the count, so a repeated reply for page 1 still
		// leaves this at 2.
		activity.page = page + 1;
		activity.blankLayout.setVisibility(designs.isEmpty() ? View.VISIBLE : View.GONE);
		activity.designAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNetResponse() {
		activity.refreshView.onRefreshComplete();
	}
}
