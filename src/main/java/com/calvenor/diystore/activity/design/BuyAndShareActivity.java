/*
 * Buy-and-share variant of SaveAndShareActivity. After the parent builds its views, it relabels
 * the title and two buttons, blanks the message and hides the third button group. The
 * product-chest action now restarts to the app's second tab, and the add-commodity action opens
 * the product URL.
 */
package com.calvenor.diystore.activity.design;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.app.ActivityManager;

public class BuyAndShareActivity extends SaveAndShareActivity {
	
	@Override
	protected void initViews() {
		super.initViews();
		
		TextView titleView = (TextView) findViewById(R.id.tv_share_title);
		titleView.setText("\u8d2d\u4e70/\u5206\u4eab");
		TextView mesView = (TextView) findViewById(R.id.tv_share_mes);
		// A single space rather than empty text.
		mesView.setText(" ");
		Button btn1View=(Button) findViewById(R.id.btn_share_b1);
		btn1View.setText("\u53bb\u539f\u521b\u8bbe\u8ba1");
		Button btn2View=(Button) findViewById(R.id.btn_share_b2);
		btn2View.setText("\u7acb\u5373\u53bb\u8d2d\u4e70");
		
		findViewById(R.id.rl_share_btn_group3).setVisibility(View.GONE);
	}

	@Override
	protected void openProductChest() {
		ActivityManager.getInstance().restartToSecondTab(this);
	}

	@Override
	protected void openAddCommodity() {
		openProductUrl();
	}

}
