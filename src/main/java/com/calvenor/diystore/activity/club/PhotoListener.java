/*
 * Same flow as the closet grid but on album paths: the viewer opens in mode 0 with a copy of
 * imagePaths at the tapped position.
 */
package com.calvenor.diystore.activity.club;

import android.content.Intent;

import com.calvenor.diystore.client.adapter.PhotoViewAdapter;

import java.util.ArrayList;

/**
 * 相册图片格子：“+”打开选择来源的弹窗，点图片进入大图浏览（可删除当前图片）。
 */
class PhotoListener implements PhotoViewAdapter.OnItemClickListener {
	final ClubPostActivity activity;

	PhotoListener(ClubPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddClick() {
		activity.showPopupWindow();
	}

	@Override
	public void onItemClick(int position) {
		Intent intent = new Intent(activity, ViewPictureActivty.class);
		// A new ArrayList is passed, so the viewer gets a copy and not the activity's own list.
		intent.putStringArrayListExtra("pic_list", new ArrayList<String>(activity.imagePaths));
		intent.putExtra("pic_position", position);
		intent.putExtra("pic_mode", 0);
		// Uses the same request code 1 as the closet grid.
		activity.startActivityForResult(intent, 1);
	}
}
