/*
 * Background-editing screen built on the shared effect screen. It hides the drawing window, shows
 * a static preview bitmap from the SaveHelper passed in the intent, and requests background
 * categories from the network. When the result arrives, refreshPreview relabels the radio buttons
 * with category names and fills both the horizontal thumbnail list and the pager with the selected
 * category's resources. Tapping a thumbnail pages to it. Accepting loads the main image of the
 * current page asynchronously and hands it to BackgroundSaveListener.
 */
package com.calvenor.diystore.activity.design.effect;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.design.SaveHelper;
import com.calvenor.diystore.client.adapter.JazzyPagerAdapter;
import com.calvenor.diystore.common.app.ActivityManager;
import com.calvenor.diystore.common.widgets.JazzyViewPager;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.BackgroundsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 背景编辑
 */
public class BackgroundEffectActivity extends BaseEffectActivity implements NetClient.OnNetResult {
	JazzyViewPager viewPager;
	JazzyPagerAdapter pagerAdapter;
	List <BackgroundsResult.Backgrounds> backgrounds;
	List <Object> thumbnails;
	List <String> mainImages;
	
	SaveHelper saveHelper;

	@Override
	protected void initViews() {
		super.initViews();
		// super.initViews leaves valueHandler null and has already called finish when the intent
		// has no "value_handler", so none of this screen's views are set up.
		if (valueHandler == null) {
			return;
		}
		setEffectTitle("背景编辑");
		findViewById(R.id.rl_effect_main_pic_window).setVisibility(View.GONE);
		findViewById(R.id.rl_bg_main_pic_window).setVisibility(View.VISIBLE);
		ImageView previewView = (ImageView) findViewById(R.id.iv_base_effect_model);
		
		typeButtons[0].setText("纯色");
		typeButtons[1].setText("实景");
		typeButtons[2].setText("底纹");
		typeButtons[3].setVisibility(View.GONE);

		viewPager = (JazzyViewPager) findViewById(R.id.jvp_effect_bg);
		pagerAdapter = new JazzyPagerAdapter(viewPager);
		viewPager.setAdapter(pagerAdapter);
		
		// Without a SaveHelper the screen finishes before registering itself or starting the
		// background request.
		saveHelper = (SaveHelper) getIntent().getSerializableExtra("save_helper");
		if (saveHelper == null) {
			finish();
		} else {
			saveHelper.setActivity(this);
			previewView.setImageBitmap(saveHelper.getPreviewBitmap());
			ActivityManager.getInstance().addActivity(this);
			RequestManager.queryBackgrounds(this);
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		super.onCheckedChanged(group, checkedId);
		// super has already updated selectedType, so the refresh uses the newly checked tab.
		refreshPreview();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions equal pager pages because the list and the pager are both filled from the
		// same thumbnails list.
		viewPager.setCurrentItem(position);
	}

	@Override
	public void onNetSuccess(Object result) {
		BackgroundsResult r = (BackgroundsResult) result;
		backgrounds = r.getBackgrounds();
		refreshPreview();
	}

	@Override
	public void onNetResponse() {
	}
	
	private void refreshPreview() {
		if (backgrounds != null) {
			for (int i = 0; i < backgrounds.size(); i++) {
				// Only the first typeButtons.length (four) category names become labels; further
				// categories are not labelled or selectable.
				if (i < typeButtons.length) {
					typeButtons[i].setText(backgrounds.get(i).getName());
				} else {
					break;
				}
			}
			// If the selected tab has no matching category, the current list and pager contents
			// are left as they are.
			if (backgrounds.size() > selectedType) {
				List <BackgroundsResult.Backgrounds.Resources> list = backgrounds.get(selectedType).getResources();
				if (thumbnails == null) {
					thumbnails = new ArrayList<Object>();
					mainImages = new ArrayList<String>();
				} else {
					thumbnails.clear();
					mainImages.clear();
				}
				// thumbnails and mainImages are filled side by side, so index i refers to the same
				// resource in both; onAccept relies on this.
				for (BackgroundsResult.Backgrounds.Resources resources : list) {
					thumbnails.add(resources.getThumbnail());
					mainImages.add(resources.getMainImage());
				}
				listAdapter.setItems(thumbnails);
				listAdapter.notifyDataSetChanged();
				pagerAdapter.setData(thumbnails, mainImages);
				pagerAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public boolean onPreDraw() {
		// Returns true without the base class's one-time fitting, so onDrawingReady is never
		// called on this screen.
		return true;
	}

	@Override
	protected void onAccept() {
		int index = viewPager.getCurrentItem();
		// Before the network result arrives mainImages is null, and accepting does nothing; the
		// screen stays open.
		if (mainImages == null || index >= mainImages.size()) {
			return;
		}
		String url = mainImages.get(index);
		getFinalBitmap().getBitmapAsyn(this, url, new BackgroundSaveListener(this));
	}
}
