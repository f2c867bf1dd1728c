/*
 * A bar of three radio buttons: the two-argument constructor inflates the layout, takes the button
 * labels from attributes and sends every check change of the group to one listener that can be
 * replaced. The one-argument constructor inflates nothing and registers no listener.
 */
package com.calvenor.diystore.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calvenor.diystore.R;

public class SelectionBar extends LinearLayout implements
		RadioGroup.OnCheckedChangeListener {
	
	RadioGroup.OnCheckedChangeListener checkedChangeListener;

	public SelectionBar(Context context) {
		super(context);
	}
	
	public SelectionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater.from(context).inflate(R.layout.selection_bar, this);
		
		applyAttributes(context, attrs);
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.SelectionBar);
		
		// Only the attributes actually set are visited, so an unset label keeps the layout's
		// default text.
		for(int i = 0; i < typeArray.getIndexCount(); i++) {
			int index = typeArray.getIndex(i);
			switch(index) {
			case 0: {
				RadioButton rb = (RadioButton)findViewById(R.id.rb_selection_bar_left);
				rb.setText(typeArray.getString(index));
				// Giving the left label also checks the left button, which makes it the default
				// choice. This happens before the group listener is registered, so it produces no
				// callback.
				rb.setChecked(true);
				break;
			}
			case 1: {
				RadioButton rb = (RadioButton)findViewById(R.id.rb_selection_bar_mid);
				rb.setText(typeArray.getString(index));
				break;
			}
			case 2: {
				RadioButton rb = (RadioButton)findViewById(R.id.rb_selection_bar_right);
				rb.setText(typeArray.getString(index));
				break;
			}
			}
		}
		RadioGroup rg = (RadioGroup)findViewById(R.id.rg_selection_bar);
		rg.setOnCheckedChangeListener(this);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// With no listener set, check changes are dropped.
		if(checkedChangeListener != null) {
			checkedChangeListener.onCheckedChanged(group, checkedId);
		}
	}

	public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
		checkedChangeListener = listener;
	}
}
