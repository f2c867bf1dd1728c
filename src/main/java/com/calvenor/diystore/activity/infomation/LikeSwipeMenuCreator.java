/*
 * Builds the swipe menu for each liked row. The menu has one delete item, so the item sits at
 * index 0, which is the index LikeMenuItemClickListener checks.
 */
package com.calvenor.diystore.activity.infomation;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import cn.swu.swipemenulistview.SwipeMenu;
import cn.swu.swipemenulistview.SwipeMenuCreator;
import cn.swu.swipemenulistview.SwipeMenuItem;

/**
 * 左滑出一个 90dp 宽的红色“删除”按钮。
 */
class LikeSwipeMenuCreator implements SwipeMenuCreator {
	final InfoLike activity;

	LikeSwipeMenuCreator(InfoLike activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// The width is given in dp and turned into pixels by the activity, so the button keeps the
		// same size on screens of any density.
		deleteItem.setWidth(activity.dpToPx(90));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(18);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}
}
