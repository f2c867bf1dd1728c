/*
 * Menu screen that returns a design style choice to the activity that started it. Choosing an item
 * puts the slide menu's checked style and the item's name into the result as style and sub_style,
 * sets RESULT_OK and closes. A guide overlay appears until its stored flag is set.
 */
package com.calvenor.diystore.activity.design;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.client.adapter.DesignMenuAdapter;
import com.calvenor.diystore.client.userinterface.OnMenuItemClickListener;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.widgets.SlideMenu;

public class DesignMenuActivity extends BaseActivity implements View.OnClickListener,OnMenuItemClickListener {
	
	private final String guideKey="guide_key_";

	SlideMenu slideMenu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_design_menu);
		initViews();
		showGuideIfNeeded();
	}

	private void initViews() {
		findViewById(R.id.ll_design_menu_bg).setOnClickListener(this);
		slideMenu = (SlideMenu) findViewById(R.id.sm_design_menu);
		slideMenu.setOnItemClick(this);
	}
	
	private void showGuideIfNeeded(){
		String name=getClass().getName();
		// Example: for this class the key is guide_key_ followed by
		// com.calvenor.diystore.activity.design.DesignMenuActivity, so each subclass gets its own
		// flag.
		String key=guideKey+name;
		boolean isGuideShowed=SharedPreferencesUtils.getBooleanWithDefault(key, false);
		if(!isGuideShowed){
			View guideView=findViewById(R.id.ll_design_menu_guide);
			guideView.setVisibility(View.VISIBLE);
			guideView.setOnClickListener(new HideViewClickListener(this,guideView));
		}
		// Written on every launch, so the overlay shows only while the stored flag is still false.
		SharedPreferencesUtils.putBoolean(key, true);
	}

	@Override
	public void onMenuItemClick(Object object) {
		String style=slideMenu.getCheckedStyle();
		DesignMenuAdapter.DesignMenuSourceHolder menuHolder=(DesignMenuAdapter.DesignMenuSourceHolder) object;
		String subStyle=menuHolder.name;
		Intent data=new Intent();
		data.putExtra("style", style);
		data.putExtra("sub_style", subStyle);
		this.setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Only the background view has this listener. Finishing without setResult leaves the
		// caller with RESULT_CANCELED.
		finish();
	}

}
