/*
 * Inflates a navigation bar and fills it from XML attributes: a left image button or a left text,
 * a centre logo or title, a right image button or a right text, and a progress bar. Every left and
 * right control sends its clicks to this view's onClick, which tells them apart by view id and
 * passes each to the listener set for that side. With no left listener set, a left click finishes
 * the hosting Activity. Public setters change the title, images, texts, colours, bottom line and
 * progress visibility after construction.
 */
package com.calvenor.diystore.common.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvenor.diystore.R;

/**
 * 导航栏控件
 * 
 * Navigation Bar
 */
public class NavigationBar extends LinearLayout implements View.OnClickListener {
    
    /**
     * Kept for onClick: a left click with no left listener casts it to Activity, so that default
     * needs the bar to be built with an Activity context.
     */
    Context context;
    
    /**
     * left image button
     */
    ImageView leftImage;
    
    /**
     * center icon
     */
    ImageView logoImage;
    
    /**
     * center text
     */
    TextView titleText;
    
    /**
     * right image button
     */
    ImageView rightImage;

    /**
     * left, text label
     */
    TextView leftText;
    
    /**
     * right, text label
     */
    TextView rightText;

    /**
     * progress bar
     */
    ProgressBar progressBar;
    
    /**
     * left button layout
     */
    View leftButton;
    
    /**
     * right button layout
     */
    View rightButton;
    
    /**
     * left button click listener
     */
    OnClickListener leftClickListener;
    
    /**
     * right button click listener
     */
    OnClickListener rightClickListener;

    public NavigationBar(Context context) {
        this(context, null);
    }

    /**
     * Inflation comes before applyAttributes because every findViewById call there looks up
     * children of the inflated layout.
     */
    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.navigation_bar, this);

        applyAttributes(context, attrs);
    }

    /**
     * apply attributes
     * 
     * @param context context
     * @param attrs attribute set
     */
    @SuppressLint("CutPasteId")
    private void applyAttributes(Context context, AttributeSet attrs) {
    	this.context = context;
    	
        TypedArray typeArray = context.obtainStyledAttributes(attrs,
                R.styleable.NavigationBar);

        // Styleable indexes as this method uses them: 0 left image, 1 left text, 2 logo, 3 title,
        // 4 right image, 5 right text; getDrawable and getText give null for an attribute that is
        // not set.
        Drawable leftBtnImg = typeArray.getDrawable(0);
        Drawable logo = typeArray.getDrawable(2);
        CharSequence title = typeArray.getText(3);
        Drawable rightBtnImg = typeArray.getDrawable(4);
        CharSequence leftText = typeArray.getText(1);
        CharSequence rightText = typeArray.getText(5);

        // All values are read into locals first, because the TypedArray must not be used after
        // recycle.
        typeArray.recycle();

        leftImage = (ImageView) findViewById(R.id.navigation_bar_left_img);
        logoImage = (ImageView) findViewById(R.id.navigation_bar_logo);
        titleText = (TextView) findViewById(R.id.navigation_bar_text);
        rightImage = (ImageView) findViewById(R.id.navigation_bar_right_img);

        leftButton = findViewById(R.id.navigation_bar_left_btn);
        rightButton = findViewById(R.id.navigation_bar_right_btn);
        this.leftText = (TextView) findViewById(R.id.navigation_bar_left_txt);
        this.rightText = (TextView) findViewById(R.id.navigation_bar_right_txt);
        
        // The left button always listens, with or without an image, while the right button listens
        // only when a right image is given.
        leftButton.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.pb_navigation);
        
        if (leftBtnImg != null) {
            this.leftImage.setImageDrawable(leftBtnImg);
        }

        // When both logo and title are set, the title block runs second, so the title is shown and
        // the logo hidden.
        if (logo != null) {
            this.logoImage.setImageDrawable(logo);
            logoImage.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
        }

        if (title != null) {
            this.titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
            logoImage.setVisibility(View.GONE);
        }

        
        if (rightBtnImg != null) {
            this.rightImage.setImageDrawable(rightBtnImg);
            this.rightImage.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(this);
        }

        // A left text replaces the left button: the button is hidden and the text view takes the
        // clicks, which onClick accepts through its own id.
        if (leftText != null) {
            this.leftButton.setVisibility(View.GONE);
            this.leftText.setVisibility(View.VISIBLE);
            this.leftText.setText(leftText);
            this.leftText.setOnClickListener(this);
        }
        
        // Same swap on the right; the text listens even when no right image was given.
        if (rightText != null) {
            this.rightButton.setVisibility(View.GONE);
            this.rightText.setVisibility(View.VISIBLE);
            this.rightText.setText(rightText);
            this.rightText.setOnClickListener(this);
        }
    }
    
    @Override
    public void onClick(View v) {
    	// Image and text on one side share a branch. A right click with no right listener does
    	// nothing, while a left click falls back to finishing the Activity.
    	int id = v.getId();
    	if(id == R.id.navigation_bar_left_btn || id == R.id.navigation_bar_left_txt) {
    		if(leftClickListener != null) {
    			leftClickListener.onClick(v);
    		} else {
    			((Activity)context).finish();
    		}
    	} else if(id == R.id.navigation_bar_right_btn || id == R.id.navigation_bar_right_txt) {
    		if(rightClickListener != null) {
    			rightClickListener.onClick(v);
    		}
    	}
    }

    /**
     * Set click listener for left button
     * @param leftClickListener left button click listener
     */
    public void setOnLeftClickListener(OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    /**
     * Set click listener for right button
     * @param rightClickListener right button click listener
     */
    public void setOnRightClickListener(OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * Set the center title of Navigation Bar.
     * @param title
     */
    public void setTitle(String title) {
        // Same visibility rule as the title attribute: showing the title always hides the logo.
        this.titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
        logoImage.setVisibility(View.GONE);
    }

    /**
     * Set bitmap or null for the button on the left.
     * 
     * @param bitmap
     */
    public void setLeftBtn(Bitmap bitmap) {
        // A null bitmap hides the image and detaches the button, so it stops reaching onClick. A
        // non-null bitmap re-attaches it but leaves visibility as it is, so an image hidden by an
        // earlier null stays hidden.
        if(bitmap == null) {
            leftImage.setVisibility(View.GONE);
            leftButton.setOnClickListener(null);
        } else {
            this.leftImage.setImageBitmap(bitmap);
            leftButton.setOnClickListener(this);
        }
    }
    
    /**
     * Set bitmap or null for the button on the right.
     * @param bitmap
     */
    public void setRightBtn(Bitmap bitmap) {
        // A right image is made visible only by the attribute; this setter changes its bitmap and
        // click wiring but not its visibility.
        if(bitmap == null) {
            rightImage.setVisibility(View.GONE);
            rightButton.setOnClickListener(null);
        } else {
            this.rightImage.setImageBitmap(bitmap);
            rightButton.setOnClickListener(this);
        }
    }
    
    public void setLeftText(String text) {
        // Changes only the text; the left text view becomes visible and clickable only when the
        // attribute was set.
        this.leftText.setText(text);
    }
    
    public void setRightText(String text) {
        this.rightText.setText(text);
    }
    
    /**
     * Background colour of the bar.
     */
    public void setBarColor(int color) {
        // The bar background is looked up by id on each call rather than kept in a field.
        findViewById(R.id.navigation_bar_layout).setBackgroundColor(color);
    }

    /**
     * Colour of the centre title and of both side texts.
     */
    public void setTitleColor(int color) {
        // One colour covers the title and both side texts.
        titleText.setTextColor(color);
        leftText.setTextColor(color);
        rightText.setTextColor(color);
    }

    /**
     * Shows or hides the thin line under the bar.
     */
    public void setBottomLineVisible(boolean visible) {
        findViewById(R.id.navigation_bar_bottom_line).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * show the progress bar
     */
    public void showProgress(){
        progressBar.setVisibility(View.VISIBLE);
    }
    
    /**
     * dismiss the progress bar.
     */
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        
    }
    
}
