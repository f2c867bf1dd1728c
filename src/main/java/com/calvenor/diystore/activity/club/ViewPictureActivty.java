/*
 * Shows a swipeable set of pictures from the "pic_list" extra, starting at "pic_position", and
 * returns the remaining list to the caller. pic_mode sets what the right button does: with 2 the
 * button is removed, with 1 it clears the whole list and returns, and with any other value it
 * deletes the current picture. The left button, the back key and both deleting paths end in
 * finishWithResult, which reports RESULT_OK with the list and the mode.
 */
package com.calvenor.diystore.activity.club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.client.adapter.ImageAdapter;
import com.calvenor.diystore.common.widgets.NavigationBar;
import com.calvenor.diystore.common.widgets.ViewFlow;

import java.util.ArrayList;
import java.util.List;

public class ViewPictureActivty extends BaseActivity implements
		View.OnClickListener {

	Context context;
	ViewFlow viewFlow;
	int picMode;
	NavigationBar navBar;
	TextView pagingText;
	List<String> picPaths;
	ImageAdapter imageAdapter;
	/**
	 * Index used for the paging text and for deletion; onClick reads it but does not change it.
	 */
	int currentPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		currentPosition = getIntent().getIntExtra("pic_position", 0);
		picPaths = getIntent().getStringArrayListExtra("pic_list");
		picMode = getIntent().getIntExtra("pic_mode", 0);
		setContentView(R.layout.activity_viewpicture);

		// initNavBar must run first, because it assigns pagingText and initPager writes to it.
		initNavBar();
		initPager();

	}

	private void initPager() {
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		imageAdapter = new ImageAdapter(context);
		imageAdapter.setImagePaths(picPaths);
		imageAdapter.setMode(picMode);
		viewFlow.setAdapter(imageAdapter);
		pagingText.setText((currentPosition + 1) + "/" + picPaths.size());
		viewFlow.setOnViewSwitchListener(new PictureSwitchListener(this));

		// The pager starts hidden, and a runnable is posted to the ViewFlow to run 100 ms later.
		viewFlow.setVisibility(View.INVISIBLE);
		viewFlow.postDelayed(new ShowViewFlowRunnable(this), 100L);
	}

	private void initNavBar() {
		pagingText = (TextView) findViewById(R.id.pic_paging);
		navBar = (NavigationBar) findViewById(R.id.pic_nabigation_bar);
		navBar.setOnLeftClickListener(this);
		navBar.setOnRightClickListener(this);
		if (2 == picMode) {
			navBar.setRightBtn(null);
			navBar.setOnRightClickListener(null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navigation_bar_left_btn:
			finishWithResult();
			break;
		case R.id.navigation_bar_right_btn:
			if (picMode == 1) {
				picPaths.clear();
				finishWithResult();
				return;
			}
			picPaths.remove(currentPosition);
			imageAdapter.setImagePaths(picPaths);
			imageAdapter.notifyDataSetChanged();
			// Example: with 3 pictures and position 2, the removal leaves 2, so position equals
			// size and the selection moves back to 1. Removing the only picture leaves 0, and the
			// screen closes.
			if (currentPosition == picPaths.size()) {
				if (picPaths.size() == 0) {
					finishWithResult();
				} else {
					viewFlow.setSelection(currentPosition - 1);
				}
			} else {
				viewFlow.setSelection(currentPosition);
			}
			// This still runs after finishWithResult, because finish() does not end the method.
			if (picPaths.size() <= 0) {
				navBar.setRightBtn(null);
				navBar.setOnRightClickListener(null);
			}
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finishWithResult();
	}

	private void finishWithResult() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The cast holds because getStringArrayListExtra returns an ArrayList.
		bundle.putStringArrayList("files", (ArrayList<String>) picPaths);
		bundle.putInt("pic_mode", picMode);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}
}
