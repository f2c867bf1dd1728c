/*
 * Stand-in for android-image-indicator's ImageIndicatorView: a ViewPager of images with a row of
 * dots at the bottom marking the page shown. setupLayoutByDrawable replaces the pages with one
 * ImageView per drawable (filling the view); show() puts them in the pager and starts at the
 * first page. A tap on a page calls OnItemClickListener.OnItemClick(page view, page index).
 */
package com.allthelucky.common.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ImageIndicatorView extends RelativeLayout {

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicateLayout;
    private final List<View> mViewList = new ArrayList<View>();
    private OnItemClickListener mOnItemClickListener;
    private AutoPlayManager mAutoPlayManager;

    public ImageIndicatorView(Context context) {
        this(context, null);
    }

    public ImageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicateLayout = new LinearLayout(context);
        mIndicateLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicateLayout, lp);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshIndicator();
            }
        });
    }

    /** Replaces the pages by one image per drawable resource id. */
    public void setupLayoutByDrawable(List<Integer> resArray) {
        mViewList.clear();
        for (Integer resId : resArray) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(resId);
            mViewList.add(imageView);
        }
    }

    /** The page views, in page order. */
    public List<View> getViewList() {
        return mViewList;
    }

    public int getTotalCount() {
        return mViewList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Shows the pages set up last, from the first one. */
    public void show() {
        final List<View> views = new ArrayList<View>(mViewList);
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.OnItemClick(v, position);
                    }
                }
            });
        }
        mIndicateLayout.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            mIndicateLayout.addView(dot, lp);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.setCurrentItem(0);
        refreshIndicator();
    }

    int getCurrentIndex() {
        return mViewPager.getCurrentItem();
    }

    void setCurrentItem(int index) {
        mViewPager.setCurrentItem(index);
    }

    /** The manager auto-playing this view; a new one stops the one before. */
    void setAutoPlayManager(AutoPlayManager manager) {
        if (mAutoPlayManager != null && mAutoPlayManager != manager) {
            mAutoPlayManager.stop();
        }
        mAutoPlayManager = manager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlayManager != null) {
            mAutoPlayManager.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAutoPlayManager != null) {
            mAutoPlayManager.pause();
        }
        super.onDetachedFromWindow();
    }

    private void refreshIndicator() {
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < mIndicateLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            mIndicateLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
