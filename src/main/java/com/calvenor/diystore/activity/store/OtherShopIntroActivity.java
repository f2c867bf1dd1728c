/*
 * Shows a shop's introduction page built from the OtherShopBasicInfoResult passed in the intent
 * under "shopInfo": name, avatar, introduction, notice and a verified badge. onCreate reads the
 * extra, binds the views, then fills them, so initViews must run before fillData.
 */
package com.calvenor.diystore.activity.store;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.common.widgets.RoundImageView;
import com.calvenor.diystore.net.result.OtherShopBasicInfoResult;

public class OtherShopIntroActivity extends BaseActivity implements View.OnClickListener {

	RoundImageView headView;
	ImageView verifyIcon;

	TextView nameView;
	TextView profileView;
	TextView noticeView;

	OtherShopBasicInfoResult shopInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_intro);
		shopInfo = (OtherShopBasicInfoResult) getIntent().getSerializableExtra("shopInfo");
		initViews();
		fillData();
	}

	private void fillData() {
		// With no extra, nothing is filled and the layout's defaults stay.
		if (shopInfo != null) {
			nameView.setText(shopInfo.getNickName());

			getFinalBitmap().display(headView, shopInfo.getUserHeadImage());

			// Null or empty text falls back to a placeholder: 暂无简介 (no introduction) here and 暂无公告
			// (no notice) for the notice below.
			if (shopInfo.getIntroduction() != null
					&& shopInfo.getIntroduction().length() > 0) {
				profileView.setText(shopInfo.getIntroduction());
			} else {
				profileView.setText("暂无简介");
			}

			if (shopInfo.getNotice() != null && shopInfo.getNotice().length() > 0) {
				noticeView.setText(shopInfo.getNotice());
			} else {
				noticeView.setText("暂无公告");
			}

			// The badge is only ever made visible here, never hidden, so for any other value its
			// state comes from the layout.
			if (shopInfo.getIsAuthentication() == 1) {
				verifyIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	private void initViews() {
		findViewById(R.id.ll_intro_top).setOnClickListener(this);
		headView = (RoundImageView) findViewById(R.id.iv_intro_userhead);
		verifyIcon = (ImageView) findViewById(R.id.iv_intro_verify);
		nameView = (TextView) findViewById(R.id.tv_intro_username);
		profileView = (TextView) findViewById(R.id.tv_intro_profile);
		noticeView = (TextView) findViewById(R.id.tv_intro_notic);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			// Tapping the top area closes the page.
			case R.id.ll_intro_top:
				finish();
				break;

		}
	}
}
