/*
 * Shows a report form for a post. The user taps one of four reason rows, can type extra text, and
 * taps the submit view to send the report through RequestManager.report with the IDs taken from
 * the launching intent. Tapping a row redraws all four row markers through updateOptionImages and
 * stores that row's reason code, so the last row tapped is the one sent. A touch that reaches the
 * activity itself, outside any child view that consumes it, closes the screen.
 */
package com.calvenor.diystore.activity.club;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.net.request.RequestManager;

/**
 * Desc  帖子举报
 */
public class ClubRepostActivity extends BaseActivity implements
		View.OnClickListener {

	String objectId;
	String type;
	int[] optionIds;
	EditText editText;
	/**
	 * Starts at "1", the same code the first row sets, so submitting without tapping a row sends
	 * that code.
	 */
	String selectedReason = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_detail_repost);

		objectId = getIntent().getStringExtra("objectID");
		type = getIntent().getStringExtra("type");

		// Row IDs in on-screen order. updateOptionImages walks this array, so a new reason row
		// needs its ID here as well as a listener and a case in onClick.
		optionIds = new int[] { R.id.ll_detail_repost01,
				R.id.ll_detail_repost02, R.id.ll_detail_repost03,
				R.id.ll_detail_repost04 };

		editText = (EditText) findViewById(R.id.ed_detail_repost);

		findViewById(R.id.ll_detail_repost01).setOnClickListener(this);
		findViewById(R.id.ll_detail_repost02).setOnClickListener(this);
		findViewById(R.id.ll_detail_repost03).setOnClickListener(this);
		findViewById(R.id.ll_detail_repost04).setOnClickListener(this);
		findViewById(R.id.tv_detail_repost).setOnClickListener(this);
		findViewById(R.id.rl_repost_top).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Codes do not follow row order: rows one to four send "1", "3", "2" and "0".
		case R.id.ll_detail_repost01:
			updateOptionImages(v);
			selectedReason = "1";
			break;
		case R.id.ll_detail_repost02:
			updateOptionImages(v);
			selectedReason = "3";
			break;
		case R.id.ll_detail_repost03:
			updateOptionImages(v);
			selectedReason = "2";
			break;
		case R.id.ll_detail_repost04:
			updateOptionImages(v);
			selectedReason = "0";
			break;
		case R.id.tv_detail_repost:
			submitReport();
			break;
		}
	}

	private void updateOptionImages(View optionView) {
		for (int i = 0; i < optionIds.length; i++) {
			LinearLayout layout = (LinearLayout) findViewById(optionIds[i]);
			// Each row's first child must be an ImageView, or this cast throws ClassCastException.
			ImageView imageView = (ImageView) layout.getChildAt(0);
			if (optionView.getId() == optionIds[i]) {
				imageView.setImageDrawable(getResources().getDrawable(
						R.drawable.circle_bingo));
			} else {
				imageView.setImageDrawable(getResources().getDrawable(
						R.drawable.circle));
			}
		}
	}

	private void submitReport() {
		String content = editText.getText().toString();
		// The text is sent as typed, even when empty. objectId and type come straight from the
		// launching intent and are null if it did not supply them.
		RequestManager.report(objectId, content, type, selectedReason,
				new ReportCallback(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true marks the touch as consumed.
		finish();
		return true;
	}
}
