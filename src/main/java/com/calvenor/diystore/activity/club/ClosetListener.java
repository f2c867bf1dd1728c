/*
 * Routes taps on the post screen's closet grid: the add cell opens the source picker, and any
 * other cell opens the picture viewer in mode 1.
 */
package com.calvenor.diystore.activity.club;

import android.content.Intent;

import com.calvenor.diystore.client.adapter.ClosetAdapter;

import java.util.ArrayList;

/**
 * 衣柜设计格子：“+”打开选择来源的弹窗，点图片进入大图浏览（右上角整体移除这个设计）。
 */
class ClosetListener implements ClosetAdapter.OnItemClickListener {
	final ClubPostActivity activity;

	ClosetListener(ClubPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position) {
		Intent intent = new Intent(activity, ViewPictureActivty.class);
		// The closet images are turned into paths and copied into a new ArrayList, because the
		// extra takes an ArrayList.
		intent.putStringArrayListExtra("pic_list", new ArrayList<String>(activity.toPathList(activity.closetImages)));
		intent.putExtra("pic_position", position);
		intent.putExtra("pic_mode", 1);
		// The viewer's result returns to the post activity with request code 1.
		activity.startActivityForResult(intent, 1);
	}

	@Override
	public void onAddClick() {
		activity.showPopupWindow();
	}
}
