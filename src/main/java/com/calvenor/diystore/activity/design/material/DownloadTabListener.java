/*
 * Connects one slide tab's refresh and load-more events to the owning material activity by tab
 * index. Tab 0 loads by the activity's keyword and the other tabs load by category. Refresh resets
 * that tab's page flag to 1 so the first page is requested again, and load-more requests whatever
 * page the flag now holds.
 */
package com.calvenor.diystore.activity.design.material;

import com.calvenor.diystore.common.widgets.SlideTabFragment;

/**
 * 在窗口载入时进行加载
 *
 */
class DownloadTabListener implements SlideTabFragment.SlideTabListener {
    //素材管理窗口的引用
	final DownloadMaterialActivity activity;
    //窗口索引号
	final int tabIndex;

	DownloadTabListener(DownloadMaterialActivity activity,int index) {
		this.activity = activity;
		this.tabIndex = index;
	}

    /**
     * 当界面载入的时候调用
     */
	@Override
	public void onViewReady() {
		onRefresh();
	}

    /**
     * 刷新
     */
	@Override
	public void onRefresh() {
		activity.pageFlags[tabIndex] = 1;
		if(tabIndex == 0){
			activity.loadCategoryKeyword(tabIndex, activity.keyword);
		}else{
			activity.loadCategory(tabIndex);
		}
	}

    /**
     * 加载更多
     */
	@Override
	public void onLoadMore() {
		if(tabIndex == 0){
			activity.queryResources(tabIndex, activity.keyword, activity.pageFlags[tabIndex]);
		}else{
			activity.loadCategoryPage(tabIndex, activity.pageFlags[tabIndex]);
		}
	}

}
