/*
 * Category page with four tabs, each a ClassifySlideFragment in a ScrollDisableViewPager, and an
 * underline that slides under the selected tab. Callers stage a query and optionally a preloaded
 * result through the static setters before the view is inflated; setupFragments moves them into
 * static fields, clears the pending ones and gives each tab its own copy of the query, differing
 * only in order index. Tapping the already selected first or last tab flips its class type or
 * order type and refreshes that tab.
 */
package com.calvenor.diystore.activity.homepage;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.calvenor.diystore.common.widgets.ScrollDisableViewPager;
import com.calvenor.diystore.common.widgets.SlideFragmentAdapter;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.QueryProductsRequest;
import com.calvenor.diystore.net.result.ProductsResult;

public class ClassifyContentView extends LinearLayout {

    TextView typeText;
    ImageView priceImage;
    private ImageView bottomLine;
    private ScrollDisableViewPager viewPager;
    int orderType = 1;

    int selectedTab;
    Fragment fragments[];

    /**
     * Static, so these are shared by every instance and outlive any one view.
     */
    private static ProductsResult result;
    private static ProductsResult pendingResult;
    private static QueryProductsRequest request;
    private static QueryProductsRequest pendingRequest;

    private int[] tabOffsets = new int[4];

    /**
     * This constructor neither inflates the layout nor sets up tabs; only the attribute-set
     * constructor does.
     */
    public ClassifyContentView(Context context) {
        super(context);
    }

    public ClassifyContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.classify_content_view, this);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        typeText = (TextView) findViewById(R.id.tv_classify_content_type_text);
        typeText.setText("T恤");
        priceImage = (ImageView) findViewById(R.id.tv_classify_content_price_img);
        priceImage.setImageResource(R.drawable.status_one);

        LinearLayout[] labels = {(LinearLayout) findViewById(R.id.ll_tab_1),
                (LinearLayout) findViewById(R.id.ll_tab_2),
                (LinearLayout) findViewById(R.id.ll_tab_3),
                (LinearLayout) findViewById(R.id.ll_tab_4)};

        for (int i = 0; i < labels.length; i++) {
            labels[i].setOnClickListener(new SlideLableOnClickListener(i));
        }

        bottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
        LayoutParams layoutParams = (LayoutParams) findViewById(R.id.tab_linear_layout).getLayoutParams();
        // Tab strip width is the screen minus twice the left margin; with 1080 px and a 20 px
        // margin it is 1040, giving offsets 0, 260, 520 and 780.
        int screenWidth = ScreenUtils.getScreenWidth() - layoutParams.leftMargin * 2;
        for (int i = 0; i < tabOffsets.length; i++) {
            tabOffsets[i] = screenWidth * i / tabOffsets.length;
        }

        viewPager = (ScrollDisableViewPager) findViewById(R.id.sdvp_classify_content);
        setupFragments(context, labels);
    }

    private void setupFragments(Context context, LinearLayout[] labels) {
        fragments = new Fragment[labels.length];
        for (int i = 0; i < labels.length; i++) {
            ClassifySlideFragment frag = new ClassifySlideFragment();
            fragments[i] = frag;
        }
        // A staged request is consumed once; with none staged, the request from an earlier view
        // stays in use.
        if (pendingRequest != null) {
            request = pendingRequest;
            pendingRequest = null;
        }
        // A preloaded result is shown in tab 0 without fetching. Otherwise tab 0 fetches with
        // CacheType.ALL once its view exists (a fetch here as well answered page 1 twice, and the
        // late answer set the next page back to 2).
        if (pendingResult != null) {
            result = pendingResult;
            pendingResult = null;
            ((ClassifySlideFragment) fragments[0]).setResult(result);
        } else {
            ((ClassifySlideFragment) fragments[0]).setCacheType(NetClient.CacheType.ALL);
        }
        for (int i = 0; i < fragments.length; i++) {
            // Each tab gets a separate copy whose order index is its tab number, so each tab can
            // set its fields on its own object.
            QueryProductsRequest req = new QueryProductsRequest(request);
            req.setOrderIndex(String.valueOf(i));
            ((ClassifySlideFragment) fragments[i]).setRequest(req);
        }
        viewPager.setAdapter(new SlideFragmentAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new SlideLableOnPageChangeListener());
    }

    public static void setPendingRequest(QueryProductsRequest req) {
        pendingRequest = req;
    }

    public static void setPendingResult(ProductsResult res) {
        pendingResult = res;
    }

    public class SlideLableOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private int position = 0;

        public void onPageSelected(int position) {
            // Slides from the previously selected tab's offset to the new one; position remembers
            // the last page so the next animation starts where this one ends, and setFillAfter
            // keeps the line there.
            Animation animation = new TranslateAnimation(tabOffsets[this.position], tabOffsets[position], 0, 0);
            this.position = position;
            animation.setFillAfter(true);
            animation.setDuration(300);
            bottomLine.startAnimation(animation);
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onPageScrollStateChanged(int state) {

        }
    }

    public class SlideLableOnClickListener implements OnClickListener {
        final ClassifyContentView contentView = ClassifyContentView.this;
        private int index = 0;

        public SlideLableOnClickListener(int i) {
            index = i;
        }

        /**
         * A tap on a tab that is not selected only switches pages; a repeat tap on tab 0 or tab 3
         * also refreshes that tab. selectedTab is updated only here, not when the page changes
         * another way.
         */
        public void onClick(View v) {
            if (selectedTab == index) {
                if (index == 0) {
                    QueryProductsRequest request = ((ClassifySlideFragment) fragments[0]).getRequest();
                    // Class type follows the label: while it reads T恤 the request asks for type 1,
                    // otherwise type 0, and the matching listener is handed to refreshWith.
                    if (typeText.getText().toString().equals("T恤")) {
                        request.setClassType("1");
                        ((ClassifySlideFragment) fragments[0]).refreshWith(request, new ClassifyTypeOneListener(this));

                    } else {
                        request.setClassType("0");
                        ((ClassifySlideFragment) fragments[0]).refreshWith(request, new ClassifyTypeZeroListener(this));

                    }
                } else if (index == 3) {
                    QueryProductsRequest request = ((ClassifySlideFragment) fragments[3]).getRequest();
                    // Order type 0 switches the request to 1 and anything else to 0; the request
                    // object is the fragment's own and is edited in place before refreshWith.
                    if (orderType == 0) {
                        request.setOrderType("1");
                        ((ClassifySlideFragment) fragments[3]).refreshWith(request, new OrderTypeOneListener(this));
                    } else {
                        request.setOrderType("0");
                        ((ClassifySlideFragment) fragments[3]).refreshWith(request, new OrderTypeZeroListener(this));
                    }
                }
            }
            viewPager.setCurrentItem(index);
            selectedTab = index;
        }
    }
}
