/*
 * Stores the forum info reply on the club page, then refills the ad carousel and the section
 * container from it.
 */
package com.calvenor.diystore.activity.club;

import android.view.View;
import android.widget.ImageView;

import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.DesignForumInfoResult;
import com.calvenor.diystore.net.result.HomeInfoResult;

import java.util.List;

/**
 * 论坛信息：顶部广告换成服务器的图片，版块布局按服务器数据重建。
 */
class DesignInfoCallback implements NetClient.OnNetResult {
	final ClubPageActivity activity;

	DesignInfoCallback(ClubPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetSuccess(Object resultObject) {
		activity.forumInfo = (DesignForumInfoResult) resultObject;
		List<HomeInfoResult.TopAds> topAds = activity.forumInfo.getTopAds();
		// With no ads, the pages already in the indicator stay as they are.
		if (topAds != null && topAds.size() > 0) {
			// 默认图换成每条广告一页
			List<View> pages = activity.indicatorView.getViewList();
			pages.clear();
			for (HomeInfoResult.TopAds ad : topAds) {
				ImageView imageView = new ImageView(activity);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Each page is a center-cropped ImageView filled from the ad's image URL by the
				// activity's bitmap utils.
				activity.getBitmapUtils().display(imageView, ad.getImg());
				pages.add(imageView);
			}
			// show is called only after the page list is rebuilt, so the indicator sees the new
			// pages.
			activity.indicatorView.show();
		}
		// 缓存和网络可能各回来一次，先清掉旧的版块
		activity.container02.removeAllViews();
		HomeInfoResult.Frame frame = activity.forumInfo.getFrame();
		// A missing frame or layout leaves the container empty, because it was already cleared
		// above.
		if (frame != null && frame.getLinearLayout() != null) {
			activity.buildLayout(frame.getLinearLayout(), activity.container02);
		}
	}

	@Override
	public void onNetResponse() {
	}
}
