/*
 * Applies the pattern filter picked in the list dialog to tab 0. The activity's keyword and the
 * tab title are set from the chosen row, and then tab 0 is reloaded with that keyword.
 */
package com.calvenor.diystore.activity.design.material;

import android.content.DialogInterface;

/**
 * 素材分类和标签筛选框
 */
class PatternChoiceListener implements DialogInterface.OnClickListener {

    //打开筛选框的点击监听
	final PatternFilterClickListener filter;
    //选项标签
	final String[] options;

	PatternChoiceListener(PatternFilterClickListener filter,String[] options) {
		this.filter = filter;
        this.options = options;
	}

    /**
     * 点击
     */
	@Override
	public void onClick(DialogInterface arg0, int position) {
		if(position == 0){
			filter.activity.keyword = "";
			filter.activity.viewPager.setTabText(0, "图案");
		}else{
			// Rows after the first map to a keyword of 1000 plus the row index, so row 2 gives
			// "1002".
			filter.activity.keyword = (1000 + position) + "";
			filter.activity.viewPager.setTabText(0, options[position]);
		}
		filter.activity.loadCategoryKeyword(0, filter.activity.keyword);
	}

}
