package com.calvenor.diystore.common.widgets;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.calvenor.diystore.R;
import com.calvenor.diystore.client.userinterface.OnMenuItemClickListener;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.net.result.StylesResult;

/**
 * Five radio tabs with a sliding block, above a two-page pager of DesignMenuFragment. Block
 * offsets can only be computed once views have widths, so this class also listens for pre-draw.
 */
public class SlideMenu extends LinearLayout implements ViewTreeObserver.OnPreDrawListener {
		
	/**
	 * fragment list
	 */
	private Fragment[] fragments;
	
	/**
	 * slide block
	 */
	private ImageView slideBlock;
	
	/**
	 * the first dot
	 */
	private ImageView dot1;
	
	/**
	 * the second dot
	 */
	private ImageView dot2;
	
	/**
	 * container
	 */
	private RelativeLayout tabLayout;
	
	/**
	 * initialized
	 */
	private boolean initialized = false;
	
	/**
	 * offsets of slide block
	 */
	private int[] offsets = new int[5];

	/**
	 * viewpager
	 */
	private ScrollDisableViewPager viewPager;
	
	/**
	 * buttons
	 */
	RadioButton[] radioButtons;
	
	/**
	 * button ids
	 */
	int[] buttonIds = {R.id.slide_btn_1, R.id.slide_btn_2, R.id.slide_btn_3, R.id.slide_btn_4, R.id.slide_btn_5};
	
	/**
	 * checked change listener of radio group
	 */
	RadioGroup.OnCheckedChangeListener checkListener = new SlideMenuCheckedListener(this);
	
	/**
	 * styles
	 */
	StylesResult stylesResult;
	
	/**
	 * current index of slide block
	 */
	private int currentIndex = 0;
	
	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.slide_menu, this);
		initViews(context, attrs);
	}
	
	public SlideMenu(Context context) {
		this(context, null);
	}
	
	/**
	 * initialize views
	 * 
	 * @param context context
	 * @param attrs attributes
	 */
	private void initViews(Context context, AttributeSet attrs) {
	    RadioGroup radioGroup = (RadioGroup)findViewById(R.id.slide_radio_group);
	    radioGroup.setOnCheckedChangeListener(checkListener);
	    // Widths are zero before layout, so offsets are computed at the first pre-draw rather than
	    // here.
	    radioGroup.getViewTreeObserver().addOnPreDrawListener(this);
	    
	    dot1 = (ImageView) findViewById(R.id.iv_slide_menu_dot1);
	    dot2 = (ImageView) findViewById(R.id.iv_slide_menu_dot2);
	    
	    radioButtons = new RadioButton[buttonIds.length];
	    for (int i = 0; i < buttonIds.length; i++) {
	    	radioButtons[i] = (RadioButton) findViewById(buttonIds[i]);
	    }
	    
	    slideBlock = (ImageView) findViewById(R.id.slide_block);
	    
	    tabLayout = (RelativeLayout) findViewById(R.id.tab_relative_layout);
	    
	    // content viewpager
	    viewPager = (ScrollDisableViewPager)findViewById(R.id.sdvp_clothes_style);
	    
	    fragments = new Fragment[2];
	    fragments[0] = new DesignMenuFragment(0);
	    fragments[1] = new DesignMenuFragment(1);
	    // The context must be a FragmentActivity, or this cast throws.
	    viewPager.setAdapter(new SlideFragmentAdapter(((FragmentActivity)context).getSupportFragmentManager(), fragments));
	    
	    // Listener of view pager
	    viewPager.setOnPageChangeListener(new SlideLableOnPageChangeListener());
	    
	    // The page listener is set just above because restoreSelection may call getListener(). At
	    // this point offsets are still all zero, so the block does not move yet; onPreDraw
	    // restores again once offsets exist.
	    restoreSelection(viewPager);
	}
	
	/**
	 * compute slide block offsets
	 */
	private void computeOffsets() {
		// Offsets are translations relative to the block's own laid-out position, which is why
		// index 0 stays 0.
		int margin = ScreenUtils.getScreenX(slideBlock);
		int slideBlockWidth = slideBlock.getWidth();
		
		int width = 0;
		int offset = 0;
		
		// Each block is centred on its button. Example: button at x=300, 100 wide, block 60 wide,
		// block at x=20 gives 300 - (60 - 100) / 2 - 20 = 300.
		for(int i = 1; i < offsets.length; i++) {
			RadioButton rb = radioButtons[i];
			offset = ScreenUtils.getScreenX(rb);
			width = rb.getWidth();
			
			// center the slide block on the button
			offsets[i] = offset - (slideBlockWidth - width) / 2 - margin;
		}
		
		offsets[0] = 0;
		int tabOffset = ScreenUtils.getOffsetX(tabLayout, slideBlock);
		// The last entry is overwritten using the last button's x and width from the loop. It
		// aligns the block's right edge with that button and also subtracts the tab layout's
		// offset. Example: 300 - (60 - 100) - 20 - 10 = 310.
		offsets[offsets.length - 1] = offset  - (slideBlockWidth - width) - margin - tabOffset;
	}

	/**
	 * check the button at the index and move the slide block to it
	 * 
	 * @param to target index
	 * @param from unused
	 */
	void animateTo(int to, int from) {
		// A zero last offset is taken as "offsets not computed yet". In that case, or when already
		// at the target, nothing moves and no button is checked.
		if(offsets[offsets.length - 1] == 0 || currentIndex == to) {
			return;
		}
		
		// The animation starts from the old index, so it is built before currentIndex changes.
		Animation anim = new TranslateAnimation(offsets[currentIndex], offsets[to], 0, 0);
		currentIndex = to;
		
		// Checking the button fires the radio group's checked-change listener.
		radioButtons[to].setChecked(true);
		
		// A TranslateAnimation does not move the view's layout. Fill-after keeps the block drawn
		// at the target, and the next animation starts from offsets[currentIndex].
		anim.setFillAfter(true);
		anim.setDuration(300);
		
		slideBlock.startAnimation(anim);
	}
	
	/**
	 * restore clothes style and clothes type stored in SharedPreferences
	 * 
	 * @param viewPager view pager
	 */
	private void restoreSelection(ScrollDisableViewPager viewPager) {
	    //clothes style   
	    String cachedStyle = SharedPreferencesUtils.getString("style_key");
	    // Defaults to 1 when nothing is stored. A stored value must parse as an int in 0..4, or
	    // this throws.
	    int checkIndex = TextUtils.isEmpty(cachedStyle) ? 1 : Integer.valueOf(cachedStyle);
	    
	    animateTo(checkIndex, 0);
	    
	    //clothes type
        String cachedType = SharedPreferencesUtils.getString("substyle_key");
        // Defaults to 1002. Values above 1004 open the second page. onPageSelected is called
        // directly so the dots are updated even when the pager is already on page 1, as on the
        // second restore.
        int type = TextUtils.isEmpty(cachedType) ? 1002 : Integer.valueOf(cachedType);
        if( type > 1004){
            viewPager.setCurrentItem(1);
            viewPager.getListener().onPageSelected(1);
        }
	}
	
	/**
     * Listener of view pager
     *
     */
	public class SlideLableOnPageChangeListener implements ViewPager.OnPageChangeListener {
		
        /**
		 * on page selected listener
		 * 
		 * @param position page index
		 */
		@Override
		public void onPageSelected(int position) {
			if (position == 0) {
				dot1.setImageResource(R.drawable.menu_dot_select);
				dot2.setImageResource(R.drawable.menu_dot_disselect);
			} else {
				dot1.setImageResource(R.drawable.menu_dot_disselect);
				dot2.setImageResource(R.drawable.menu_dot_select);
			}
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	}
	
	/**
	 * set click listener
	 * 
	 * @param listener click listener
	 */
	public void setOnItemClick(OnMenuItemClickListener listener) {
		// Every fragment must be a DesignMenuFragment for this cast to succeed.
		for(int i = 0; i < fragments.length; i++) {
			((DesignMenuFragment)fragments[i]).setOnMenuItemClickListener(listener);
		}
	}
	
	/**
	 * obtain current checked style
	 * 
	 * @return id of the checked style, its button index while the styles are not loaded, "0" if
	 *         none is checked
	 */
	public String getCheckedStyle() {
		String result = "0";
		for(int i = 0; i < radioButtons.length; i++) {
			if(radioButtons[i].isChecked()) {
				result = String.valueOf(i);
				if(stylesResult != null) {
					try {
						StylesResult.Styles styles = stylesResult.getStyles().get(i);
						result = String.valueOf(styles.getId());
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
		
		return result;
	}

	@Override
	public boolean onPreDraw() {
		// This runs only once. Returning true lets every draw proceed, including later pre-draws
		// that do nothing here.
		if(!initialized) {
			initialized = true;
			computeOffsets();
			restoreSelection(viewPager);
		}
		return true;
	}
}
