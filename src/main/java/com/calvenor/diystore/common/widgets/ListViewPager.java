package com.calvenor.diystore.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenor.diystore.R;

/**
 * Up to four text tabs over a pager of ListViewFragment (a pull-to-refresh list per tab), with a
 * bottom line that slides under the selected tab. The tab texts come from the same attributes as
 * SlideTabViewPager (tab1..tab4).
 */
public class ListViewPager extends LinearLayout {

	/**
	 * Told when a tab is selected, by a click or by swiping the pager.
	 */
	public interface OnItemSlideClickListener {
		void onItemSlideClick(int position);
	}

	private Fragment[] fragments = new Fragment[0];
	private ScrollDisableViewPager viewPager;
	private ImageView bottomLine;
	TextView[] tabTexts = new TextView[0];
	LinearLayout[] tabLayouts;
	OnItemSlideClickListener itemSlideClickListener;

	public ListViewPager(Context context) {
		this(context, null);
	}

	public ListViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.slide_tab_view_pager, this);
		applyAttributes(context, attrs);
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.SlideTabViewPager);
		CharSequence[] texts = { typeArray.getText(R.styleable.SlideTabViewPager_tab1),
				typeArray.getText(R.styleable.SlideTabViewPager_tab2),
				typeArray.getText(R.styleable.SlideTabViewPager_tab3),
				typeArray.getText(R.styleable.SlideTabViewPager_tab4) };
		typeArray.recycle();

		tabLayouts = new LinearLayout[] { (LinearLayout) findViewById(R.id.ll_slide_tab_1),
				(LinearLayout) findViewById(R.id.ll_slide_tab_2),
				(LinearLayout) findViewById(R.id.ll_slide_tab_3),
				(LinearLayout) findViewById(R.id.ll_slide_tab_4) };
		TextView[] allTexts = { (TextView) findViewById(R.id.tv_slide_tab_txt1),
				(TextView) findViewById(R.id.tv_slide_tab_txt2),
				(TextView) findViewById(R.id.tv_slide_tab_txt3),
				(TextView) findViewById(R.id.tv_slide_tab_txt4) };
		bottomLine = (ImageView) findViewById(R.id.iv_slide_tab_bottom_line);

		// Tabs are filled from the first one; the count is the number of texts given.
		int count = 0;
		for (int i = 0; i < texts.length; i++) {
			if (texts[i] != null) {
				tabLayouts[count].setVisibility(View.VISIBLE);
				allTexts[count].setText(texts[i]);
				count++;
			}
		}

		tabTexts = new TextView[count];
		fragments = new Fragment[count];
		for (int i = 0; i < count; i++) {
			tabTexts[i] = allTexts[i];
			fragments[i] = new ListViewFragment();
			tabLayouts[i].setOnClickListener(new ListTabClickListener(this, i));
		}

		viewPager = (ScrollDisableViewPager) findViewById(R.id.sdvp_slide_tab_content);
		if (context instanceof FragmentActivity) {
			viewPager.setAdapter(new SlideFragmentAdapter(
					((FragmentActivity) context).getSupportFragmentManager(), fragments));
			viewPager.setCurrentItem(0);
		}
		viewPager.setOnPageChangeListener(new ListPageChangeListener(this));
	}

	/**
	 * One ListViewFragment per tab, in tab order.
	 */
	public Fragment[] getFragmentList() {
		return fragments;
	}

	public void setOnItemSlideClickListener(OnItemSlideClickListener listener) {
		itemSlideClickListener = listener;
	}

	/**
	 * Sets the text of the selected tab.
	 */
	public void setText(String text) {
		int current = getCurrentItem();
		if (current >= 0 && current < tabTexts.length) {
			tabTexts[current].setText(text);
		}
	}

	public int getCurrentItem() {
		return viewPager.getCurrentItem();
	}

	public void setCurrentItem(int position) {
		viewPager.setCurrentItem(position);
	}

	/**
	 * Moves the bottom line under the tab at position and tells the listener.
	 */
	void onTabSelected(int position) {
		if (position >= 0 && position < tabTexts.length) {
			TextView tab = tabTexts[position];
			int left = tabLayouts[position].getLeft() + tab.getLeft()
					+ (tab.getWidth() - bottomLine.getWidth()) / 2;
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLine.getLayoutParams();
			params.leftMargin = left;
			bottomLine.setLayoutParams(params);
		}
		if (itemSlideClickListener != null) {
			itemSlideClickListener.onItemSlideClick(position);
		}
	}
}
