/*
 * A strip of up to four labelled tabs above a pager with one SlideTabFragment per tab, plus an
 * underline image that slides to the selected tab. Construction reads the labels, shows the tabs
 * that have one, builds the fragments and attaches the adapter when the context is a
 * FragmentActivity. The first window focus, which comes after layout, measures the tabs, places
 * the underline, installs the page listener and may open a page named by an intent extra. A tab
 * click runs that tab's optional listener and then switches the page.
 */
package com.calvenor.diystore.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.common.utils.ScreenUtils;

public class SlideTabViewPager extends LinearLayout {
	
	Context context;

	/**
	 * fragment list
	 */
	private Fragment[] fragments;

	/**
	 * line
	 */
	private ImageView bottomLine;

	/**
	 * slide view pager
	 */
	private ScrollDisableViewPager viewPager;
	
	/**
	 * clickListeners
	 */
	View.OnClickListener[] clickListeners;

	/**
	 * count of tabs
	 */
	int tabCount = 0;
	
	/**
	 * is initialized
	 */
	boolean initialized = false;
	
	/**
	 * tab text
	 */
	TextView[] tabTexts;
	
	public SlideTabViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.slide_tab_view_pager, this);
		
		applyAttributes(context, attrs);
	}
	
	public SlideTabViewPager(Context context) {
		this(context, null);
	}
	
	/**
	 * Apply attributes
	 * 
	 * @param context context
	 * @param attrs {@link AttributeSet}
	 */
	private void applyAttributes(Context context, AttributeSet attrs) {
		this.context = context;
		
		TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.SlideTabViewPager);

		// Indexes 0 to 3 are the four tab labels; the boolean at index 4 is read but its value is
		// not kept.
		CharSequence tab1 = typeArray.getText(0);
		CharSequence tab2 = typeArray.getText(1);
		CharSequence tab3 = typeArray.getText(2);
		CharSequence tab4 = typeArray.getText(3);
		typeArray.getBoolean(4, true);

		// Counts the labels that are set. Listeners and fragments go to the first count tabs, so
		// labels are expected in order from the first: labels on tabs 1 and 3 give a count of 2
		// and wire tabs 1 and 2.
		int count = 0;
		
		LinearLayout[] layouts = { (LinearLayout) findViewById(R.id.ll_slide_tab_1),
				(LinearLayout) findViewById(R.id.ll_slide_tab_2),
				(LinearLayout) findViewById(R.id.ll_slide_tab_3),
				(LinearLayout) findViewById(R.id.ll_slide_tab_4) };

		bottomLine = (ImageView) findViewById(R.id.iv_slide_tab_bottom_line);

		// set tab text
		if (tab1 != null) {
			layouts[0].setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_slide_tab_txt1)).setText(tab1);
			count++;
		}

		if (tab2 != null) {
			layouts[1].setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_slide_tab_txt2)).setText(tab2);
			count++;
		}

		if (tab3 != null) {
			layouts[2].setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_slide_tab_txt3)).setText(tab3);
			count++;
		}

		if (tab4 != null) {
			layouts[3].setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_slide_tab_txt4)).setText(tab4);
			count++;
		}

		// set click listener
		for (int i = 0; i < count && i < layouts.length; i++) {
			layouts[i].setOnClickListener(new SlideLableOnClickListener(i));
		}

		// set data source of viewpager
		viewPager = (ScrollDisableViewPager) findViewById(R.id.sdvp_slide_tab_content);

		// One fragment per counted tab, with the same index as its tab.
		fragments = new Fragment[count];
		for (int i = 0; i < count && i < layouts.length; i++) {
			SlideTabFragment fragment = new SlideTabFragment();
			fragments[i] = fragment;
		}

		// init the fragment manager
		if (context instanceof FragmentActivity) {
			// Without a FragmentActivity no adapter is attached and tabCount stays 0, so the lazy
			// setup in onWindowFocusChanged never runs.
			FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
			viewPager.setAdapter(new SlideFragmentAdapter(fm, fragments));
			viewPager.setCurrentItem(0);
			tabCount = count;
		}
		
		// Sized by count; setOnTabClickListener ignores indexes at or past it.
		clickListeners = new View.OnClickListener[count];;
	}

	/**
	 * Lazy initialize
	 * 
	 * @param hasFocus has focus
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// Widths and screen positions are only known after layout, which is why this waits for
		// window focus; the flag keeps later focus changes from running it again.
		if (!initialized && tabCount > 0) {
			initialized = true;
			
			int[] offsets = computeTabOffsets(tabCount);

			viewPager.setOnPageChangeListener(new SlideLableOnPageChangeListener(offsets));

			if(context != null && context instanceof Activity) {
				// An extra of 0, or one at or past the fragment count, leaves the pager on the
				// first page.
				int initPageIndex = ((Activity)context).getIntent().getIntExtra("init_page_index_key", 0);
				if(initPageIndex > 0 && initPageIndex < fragments.length) {
					viewPager.setCurrentItem(initPageIndex);
				}
			}
		}
	}

	public int getCurrentItem() {
		return viewPager.getCurrentItem();
	}
	
	/**
	 * compute offsets of tabs
	 * 
	 * @param count count of tabs
	 * @return offsets of tabs
	 */
	private int[] computeTabOffsets(int count) {
		
		int[] tabTextIds = { R.id.tv_slide_tab_txt1, R.id.tv_slide_tab_txt2, R.id.tv_slide_tab_txt3,
				R.id.tv_slide_tab_txt4 };

		// For each tab, its screen x minus half of (underline width - tab width) is where the
		// underline's left edge must be for it to sit centred under that tab.
		int[] offsets = new int[count];
		int width = bottomLine.getWidth();
		
		tabTexts = new TextView[offsets.length];
		
		for (int i = 0; i < offsets.length; i++) {
			TextView tab = (TextView) findViewById(tabTextIds[i]);
			offsets[i] = ScreenUtils.getScreenX(tab) - ((width - tab
					.getWidth()) / 2);
			tabTexts[i] = tab;
		}

		// Add 3dp to offset
		offsets[0] += 3.0f * ScreenUtils.getDensity();

		// The first offset becomes the underline's left margin and the others are made relative to
		// it. For example, raw offsets 100 and 300 at density 2 become 106 and 300, giving a
		// margin of 106 and offsets 0 and 194.
		int margin = offsets[0]; 
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLine
				.getLayoutParams();
		params.setMargins(margin, params.topMargin,
				params.rightMargin, params.bottomMargin);

		offsets[0] = 0;
		for (int i = 1; i < offsets.length; i++) {
			offsets[i] -= margin;
		}

		return offsets;
	}

	/**
	 * Listener of view pager
	 * 
	 */
	public class SlideLableOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Starts at 0 to match the first page, which is where the margin places the underline.
		 */
		private int currentPosition = 0;
		int[] offsets;

		public SlideLableOnPageChangeListener(int[] offsets) {
			this.offsets = offsets;
		}

		@Override
		public void onPageSelected(int position) {
			// The animation runs from the previous tab's offset to the new one. TranslateAnimation
			// does not move the view itself, so fillAfter is what keeps the underline under the
			// selected tab.
			Animation anim = new TranslateAnimation(
					offsets[currentPosition], offsets[position], 0, 0);
			currentPosition = position;
			anim.setFillAfter(true);

			anim.setDuration(300);

			bottomLine.startAnimation(anim);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}
	}

	/**
	 * Click listener
	 * 
	 */
	public class SlideLableOnClickListener implements View.OnClickListener {
		private int position = 0;

		public SlideLableOnClickListener(int i) {
			position = i;
		}

		@Override
		public void onClick(View v) {
			// The tab's own listener runs before the page switch.
			if (clickListeners[position] != null) {
				clickListeners[position].onClick(v);
			}
			viewPager.setCurrentItem(position);
		}
	}

	/**
	 * return data source
	 * 
	 * @return data source
	 */
	public Fragment[] getFragmentList() {
		return fragments;
	}
	
	/**
	 * set click listener of a tab
	 * 
	 * @param index tab index
	 * @param listener click listener
	 */
	public void setOnTabClickListener(int index, View.OnClickListener listener) {
		// Indexes at or past the tab count are ignored; tab 0 also makes its icon visible.
		if(index < clickListeners.length) {
			clickListeners[index] = listener;
			
			if(index == 0) {
				// only the first tab shows an icon
				findViewById(R.id.iv_slide_tab_icon1).setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * set tab text
	 * 
	 * @param index index
	 * @param text text
	 */
	public void setTabText(int index, String text) {
		// tabTexts is created only by computeTabOffsets, so this works only after the first window
		// focus has run the lazy setup.
		if(index >= 0 && index < tabTexts.length) {
			tabTexts[index].setText(text);
		}
	}
}
