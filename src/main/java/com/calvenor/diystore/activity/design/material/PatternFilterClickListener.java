/*
 * Opens the pattern filter list dialog when tapped, but only while tab 0 of the activity's pager
 * is showing. PatternChoiceListener handles the chosen row and receives the same items array,
 * which it uses to label the tab.
 */
package com.calvenor.diystore.activity.design.material;

import android.view.View;

import com.calvenor.diystore.common.utils.DialogUtils;

/**
 * 素材分类和标签
 * 
 *
 */
class PatternFilterClickListener implements View.OnClickListener {

	final DownloadMaterialActivity activity;

	PatternFilterClickListener(DownloadMaterialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.viewPager.getCurrentItem() == 0){
			String[] items = { "全部图案", "涂鸦", "卡通 ", "个性", "恶搞" };
			String title = "";
			DialogUtils.getInstance().showListDialog(activity, title, items,
					new PatternChoiceListener(this,items));
		}
	}


}
