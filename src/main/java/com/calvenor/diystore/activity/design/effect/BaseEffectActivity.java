/*
 * Abstract base for the effect-editing screens. It reads a DrawingValueHandler from the intent,
 * works on its copy, and wires the title, drawing view, four type radio buttons, accept/reject
 * buttons and a horizontal item list to this activity as their listener. onCreate sets the layout
 * and then calls initViews, which subclasses extend after calling super. On the title's first
 * pre-draw, the current rect is fitted into the drawing view, and the onDrawingReady hook runs.
 * Accept returns the edited copy under "value_handler"; reject returns RESULT_CANCELED with no
 * data.
 */
package com.calvenor.diystore.activity.design.effect;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.devsmart.android.ui.HorizontalListView;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.design.drawing.EffectDrawingView;
import com.calvenor.diystore.activity.design.type.DrawingCollection;
import com.calvenor.diystore.activity.design.type.DrawingEnvironment;
import com.calvenor.diystore.activity.design.type.DrawingValueHandler;
import com.calvenor.diystore.client.adapter.HorizontalListViewAdapter;

/**
 * 基本效果编辑父类
 */
public abstract class BaseEffectActivity extends BaseActivity implements 
	View.OnClickListener, ViewTreeObserver.OnPreDrawListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

	TextView titleView;
	RelativeLayout picWindow;
	EffectDrawingView drawingView;
	HorizontalListView listView;
	Paint paint;
	RadioGroup typeGroup;
	HorizontalListViewAdapter listAdapter;
	/**
	 * Holds the result of copy() on the intent's handler; it stays null when the intent carries
	 * none.
	 */
	DrawingValueHandler valueHandler;
	
	/**
	 * Four fixed slots whose indices match the selectedType values 0 to 3 set in onCheckedChanged.
	 */
	RadioButton [] typeButtons = new RadioButton[4];
	int selectedType = 0;
	/**
	 * Pre-draw fires before every frame; this flag makes the fitting in onPreDraw run only once.
	 */
	boolean drawn = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_base_effect);
		
		// Must follow setContentView, because initViews looks up views in that layout.
		initViews();
	}
	
	protected void initViews() {
		DrawingValueHandler dvh = (DrawingValueHandler) getIntent().getSerializableExtra("value_handler");
		// finish() does not stop execution: the method returns here with every view field still
		// null, and a subclass's code after super.initViews still runs.
		if (dvh == null) {
			Log.i("TAG", "cache test: BaseEffectActivity finish()");
			finish();
		} else {
			// Edits are made on the copy; onReject sends no data back, so the caller receives none
			// of them.
			valueHandler = dvh.copy();
			valueHandler.setFlagged(false);
			
			titleView = (TextView) findViewById(R.id.tv_base_effect_title);
			// Pre-draw listeners run after layout and before drawing, so the drawing view already
			// has its size when onPreDraw fits into it.
			titleView.getViewTreeObserver().addOnPreDrawListener(this);
			picWindow = (RelativeLayout) findViewById(R.id.rl_effect_main_pic_window);
			drawingView = (EffectDrawingView) findViewById(R.id.dv_base_effect);
			drawingView.setDrawingValueHandler(valueHandler);
			
			typeGroup = (RadioGroup) findViewById(R.id.rg_effec_type);
			typeButtons[0] = (RadioButton) findViewById(R.id.rb_effect_type1);
			typeButtons[1] = (RadioButton) findViewById(R.id.rb_effect_type2);
			typeButtons[2] = (RadioButton) findViewById(R.id.rb_effect_type3);
			typeButtons[3] = (RadioButton) findViewById(R.id.rb_effect_type4);
			
			findViewById(R.id.iv_base_effect_reject).setOnClickListener(this);
			findViewById(R.id.iv_base_effect_accept).setOnClickListener(this);
			typeGroup.setOnCheckedChangeListener(this);
			
			listView = (HorizontalListView) findViewById(R.id.hslv_effect_item);
			listAdapter = new HorizontalListViewAdapter(this);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(this);
			
			paint = new Paint();
			paint.setAntiAlias(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_base_effect_reject:
			onReject();
			break;
		case R.id.iv_base_effect_accept:
			onAccept();
			break;
		default:
			break;
		}
	}
	
	protected void onReject() {
		setResult(RESULT_CANCELED);
		finish();
	}
	
	protected void onAccept() {
		Intent data = new Intent();
		data.putExtra("value_handler", valueHandler);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Unknown ids, such as -1 when the group is cleared, leave selectedType unchanged.
		switch (checkedId) {
		case R.id.rb_effect_type1:
			selectedType = 0;
			break;
		case R.id.rb_effect_type2:
			selectedType = 1;
			break;
		case R.id.rb_effect_type3:
			selectedType = 2;
			break;
		case R.id.rb_effect_type4:
			selectedType = 3;
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onPreDraw() {
		if (drawn == false) {
			drawn = true;
			DrawingCollection collection = valueHandler.currentCollection();
			// With no current collection, drawn is still set to true, so the fitting is never
			// retried.
			if (collection != null) {
				DrawingEnvironment environment = valueHandler.currentEnvironment();
				RectF origB = valueHandler.getCurrentRect();
				Matrix matrix = drawingView.fitToRect(origB, 0.7f);
				environment.setMatrix(matrix);
				// The environment keeps a copy of the unmapped rect; mapRect then changes origB in
				// place, so the collection receives the rect in view coordinates.
				environment.setBounds(new RectF(origB));
				matrix.mapRect(origB);
				collection.setBounds(origB);
				environment.loadGrain(this, valueHandler.getCurrentImage());
				onDrawingReady();
			}
		}
		// Returning true lets the pending frame draw.
		return true;
	}
	
	protected void onDrawingReady() {
	}

	public void setEffectTitle(String text) {
		titleView.setText(text);
	}
	
	public String getEffectTitle() {
		return titleView.getText().toString();
	}

}
