/*
 * Shows a four-page swipeable introduction with a row of indicator dots under it. initPages
 * inflates the pages, swaps two pictures for one distribution channel and hands the list to
 * ViewPagerAdapter. initIndicators then takes the dots from the layout, one per page. Page changes
 * reach onPageSelected, which moves the selected dot. Leaving the guide is done by the adapter's
 * button on the last page.
 */
package com.calvenor.diystore.activity.splash;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.common.app.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * 滑动的图片
     */
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    /**
     * 图片集合
     */
    private List<View> pages;
    /**
     * One dot per page, taken from the children of the dot row; a disabled dot marks the current
     * page.
     */
    private ImageView[] indicators;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
        // initPages must run first, because initIndicators sizes its array from pages.
        initPages();
        initIndicators();
    }

    private void initPages() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pages = new ArrayList<>();
        View[] views = new View[]{
                inflater.inflate(R.layout.what_new_one, null),
                inflater.inflate(R.layout.what_new_two, null),
                inflater.inflate(R.layout.what_new_three, null),
                inflater.inflate(R.layout.what_new_four, null)
        };
        for (int i = 0; i < views.length; i++) {
            pages.add(views[i]);
        }
        // For one distribution channel, the pictures on the second and fourth pages are replaced
        // with channel-specific images.
        if (AppConfig.getChannel(this).equals("xiaomi")) {
            ImageView iv_two = (ImageView) views[1].findViewById(R.id.what_new_two_pic);
            iv_two.setImageResource(R.drawable.splash_pic2_xiaomi);
            ImageView iv_four = (ImageView) views[3].findViewById(R.id.what_new_four_pic);
            iv_four.setImageResource(R.drawable.splash_pic4_xiaomi);
        }
        pagerAdapter = new ViewPagerAdapter(pages, this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Index of the dot now shown as selected; it stays within 0..pages.size()-1.
     */
    private int selectedIndex;

    /**
     * 加载底部导航点
     *
     */
    private void initIndicators() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        indicators = new ImageView[pages.size()];
        for (int i = 0; i < pages.size(); i++) {
            // The dot row must hold at least as many children as there are pages, or getChildAt
            // returns null here.
            indicators[i] = (ImageView) ll.getChildAt(i);
            indicators[i].setEnabled(true);
        }
        selectedIndex = 0;

        indicators[selectedIndex].setEnabled(false);
    }

    /**
     * Moving from page 0 to page 2 disables dot 2, re-enables dot 0 and stores 2. Indexes outside
     * the page range, or equal to the current one, change nothing.
     */
    private void selectIndicator(int index) {
        if (index < 0 || index > pages.size() - 1 || selectedIndex == index) {
            return;
        }
        indicators[index].setEnabled(false);
        indicators[selectedIndex].setEnabled(true);
        selectedIndex = index;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        selectIndicator(index);
    }
}
