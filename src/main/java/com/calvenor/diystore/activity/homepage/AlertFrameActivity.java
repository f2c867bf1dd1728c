/*
 * Shows a pop-up frame whose layout is described by JSON passed in the launching intent under
 * "result". onCreate stores that string and sets the content view, then loadAlertFrame parses it
 * with Gson into HomeInfoResult and passes the alert frame's top layout to addFrameLayout.
 * addFrameLayout turns the nested description into LinearLayouts and ImageViews, recursing once
 * per child layout. Each image loads its URL and gets an AlertImageClickListener, the root view
 * gets an AlertFrameClickListener, and openWebView starts WebViewActivity with a URL under
 * "url_key".
 */
package com.calvenor.diystore.activity.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.net.result.BaseResult;
import com.calvenor.diystore.net.result.HomeInfoResult;

import java.util.ArrayList;
import java.util.List;

public class AlertFrameActivity extends BaseActivity {
    String resultJson;
    LinearLayout alertFrameLayout;
    RelativeLayout alertFrameRoot;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so addFrameLayout can build views and openWebView can build its intent.
        context=this;
        // Read before loadAlertFrame runs, since parsing depends on it; the launching intent must
        // carry the JSON under this key.
        resultJson=getIntent().getStringExtra("result");
        setContentView(R.layout.activity_alert_frame);

        loadAlertFrame();
    }

    private void loadAlertFrame() {
        // The whole home-info document is parsed, but only its alert frame is used here.
        HomeInfoResult.Frame alertFrame=new com.google.gson.Gson().fromJson(resultJson,HomeInfoResult.class).getAlertFrame();

        alertFrameLayout=(LinearLayout)findViewById(R.id.ll_alert_frame);
        alertFrameRoot=(RelativeLayout)findViewById(R.id.rl_alert_frame);
        // Taps on the root container go to AlertFrameClickListener, separately from the per-image
        // listeners added in addFrameLayout.
        alertFrameRoot.setOnClickListener(new AlertFrameClickListener(this));

        // Starts the recursion at the top-level layout, attaching the result into the
        // ll_alert_frame container.
        addFrameLayout(alertFrame.getLinearLayout(),alertFrameLayout);
    }

    // builds a LinearLayout from the frame description (sizes are percentages of the screen width) and adds it to the given parent
    public LinearLayout addFrameLayout(Object objectLayout, LinearLayout linearLayout){
        LinearLayout newLayout=new LinearLayout(context);
        String orientation="0";
        int layoutWidth=0;
        int layoutHeight=0;
        List<HomeInfoResult.ImageViews> imageViews=new ArrayList<HomeInfoResult.ImageViews>();
        List<HomeInfoResult.LinearLayouts> linearLayouts=new ArrayList<HomeInfoResult.LinearLayouts>();
        // Classes are compared exactly, with the top-level LinearLayout type and nested
        // LinearLayouts entries each read the same way. Any other class keeps orientation "0", a
        // 0x0 size and empty lists, yielding an empty horizontal layout.
        if(objectLayout.getClass()== HomeInfoResult.LinearLayout.class){
            HomeInfoResult.LinearLayout homeLayout=(HomeInfoResult.LinearLayout)objectLayout;
            orientation=homeLayout.getOrientation();
            // Both sides scale by screen width, so proportions hold on every screen. With width
            // 1080 px, width 50 gives 540 px and height 30 gives 324 px; the cast truncates toward
            // zero.
            layoutWidth=(int)(ScreenUtils.getScreenWidth()*homeLayout.getWidth()/100f);
            layoutHeight=(int)(ScreenUtils.getScreenWidth()*homeLayout.getHeight()/100f);
            imageViews=homeLayout.getImageViews();
            linearLayouts=homeLayout.getLinearLayouts();
        }else if(objectLayout.getClass()== HomeInfoResult.LinearLayouts.class){
            HomeInfoResult.LinearLayouts homeLayouts=(HomeInfoResult.LinearLayouts)objectLayout;
            orientation=homeLayouts.getOrientation();
            layoutWidth=(int)(ScreenUtils.getScreenWidth()*homeLayouts.getWidth()/100f);
            layoutHeight=(int)(ScreenUtils.getScreenWidth()*homeLayouts.getHeight()/100f);
            imageViews=homeLayouts.getImageViews();
            linearLayouts=homeLayouts.getLinearLayouts();
        }
        // The 3 px margin on each side is in raw pixels, not dp.
        LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams(layoutWidth,layoutHeight);
        layoutParams1.setMargins(3,3,3,3);
        newLayout.setLayoutParams(layoutParams1);

        // Only "0" gives a horizontal row; any other value, null included, gives a vertical
        // column.
        if("0".equals(orientation)){
            newLayout.setOrientation(LinearLayout.HORIZONTAL);
        }else{
            newLayout.setOrientation(LinearLayout.VERTICAL);
        }

        // Images are added before nested layouts, so they always come first inside this layout.
        if(imageViews!=null&&imageViews.size()>0){
            for(HomeInfoResult.ImageViews imageView1:imageViews){
                ImageView imageView=new ImageView(context);
                // Image sizes use the same screen-width percentage rule as layouts.
                LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams((int)(ScreenUtils.getScreenWidth()*imageView1.getWidth()/100f),(int)(ScreenUtils.getScreenWidth()*imageView1.getHeight()/100f));
                layoutParams2.setMargins(3,3,3,3);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(layoutParams2);
                // Loads the image at getImg into the view through the base activity's bitmap
                // loader.
                getFinalBitmap().display(imageView,imageView1.getImg());
                // The listener gets both the activity and this image's description.
                imageView.setOnClickListener(new AlertImageClickListener(this,imageView1));
                newLayout.addView(imageView);
            }

        }

        if(linearLayouts!=null&&linearLayouts.size()>0){
            for(HomeInfoResult.LinearLayouts linearLayouts1:linearLayouts){
                // Each child is built and appended into newLayout, so nesting depth follows the
                // JSON.
                addFrameLayout(linearLayouts1,newLayout);
            }
        }

        linearLayout.addView(newLayout);

        // Returns the parent that was passed in, not the newly built layout.
        return linearLayout;
    }

    /**
     * Puts the URL under "url_key" for WebViewActivity to read.
     */
    final void openWebView(String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url_key", url);
        startActivity(intent);
    }
}
