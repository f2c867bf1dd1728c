/*
 * Runs the main garment design screen: it places a blank model on the canvas, asks the server for
 * the products of the saved style, and lays the chosen color's front or back picture onto each
 * model slot. Clicks open the picture, pattern, edit, text, style, preview and material screens,
 * and each of them gets the shared DrawingValueHandler as the "value_handler" extra.
 * onActivityResult copies the changed handler back in and redraws. Most branches depend on whether
 * the handler is on the front side or not; the other case shows a sync toggle, a gray menu and a
 * row of model slots.
 */
package com.calvenor.diystore.activity.design;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.design.drawing.MainDrawingView;
import com.calvenor.diystore.activity.design.effect.EditEffectActivity;
import com.calvenor.diystore.activity.design.effect.PatternEffectActivity;
import com.calvenor.diystore.activity.design.effect.TextEffectActivity;
import com.calvenor.diystore.activity.design.material.MaterialActivity;
import com.calvenor.diystore.activity.design.type.DrawingCollection;
import com.calvenor.diystore.activity.design.type.DrawingEnvironment;
import com.calvenor.diystore.activity.design.type.DrawingObject;
import com.calvenor.diystore.activity.design.type.DrawingValueHandler;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.client.userinterface.OnSwitchChangeListener;
import com.calvenor.diystore.common.app.ActivityHelper;
import com.calvenor.diystore.common.app.ActivityManager;
import com.calvenor.diystore.common.utils.BitmapCacheMap;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.common.utils.ToastUtils;
import com.calvenor.diystore.common.utils.image.ImageUtil;
import com.calvenor.diystore.common.widgets.SwitchButton;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.DesignProductsResult;
import com.calvenor.diystore.net.result.DesignProductsResult.Products;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images;
import com.calvenor.diystore.net.result.DesignProductsResult.Products.Colors.Images.DesignImage;

import java.util.List;

/**
 * Acts as its own click, touch, pre-draw and network callback, so one instance handles every
 * result from the views, from drawingView and from RequestManager.
 */
public class MainDesignActivity extends BaseActivity 
        implements View.OnClickListener, View.OnTouchListener,
        ViewTreeObserver.OnPreDrawListener, NetClient.OnNetResult {

	/**
	 * Set from outside this class; the next onResume clears it, recycles the handler's collections
	 * and redraws.
	 */
	public static boolean needsRefresh = false;
	/**
	 * Set only through requestMenuRestart; the next onResume clears it and opens
	 * DesignMenuActivity again under styleRequestCode.
	 */
	private static boolean menuRestartPending = false;

	RelativeLayout picWindow;
	protected MainDrawingView drawingView;

	SwitchButton frontBackSwitch;

	View menuView, picMenu, captureButton, contentButton, 
	    finishButton, syncButton;

	ImageView selectColorButton;
	LinearLayout colorsLayout;

	Animation slideInBottom, slideOutBottom, slideInTop, 
	    slideOutTop;

	/**
	 * Last product list from the server; kept so that showProducts can run again after an effect
	 * screen returns.
	 */
	protected DesignProductsResult productsResult;
	protected DrawingValueHandler valueHandler;
	protected SaveHelper saveHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_design);
        initViews();
    }

	/**
	 * Finds and wires every view, then builds the handler and SaveHelper before the side check,
	 * because that check reads the handler. The two menus start with menuGoneTag, and their
	 * toggles in onClick read that tag, not the view's visibility.
	 */
	protected void initViews() {
		picWindow = (RelativeLayout) findViewById(R.id.rl_design_main_pic_window);
		picWindow.setBackgroundResource(R.drawable.effect_fr_bg);

		drawingView = (MainDrawingView) findViewById(R.id.dv_design);
		// The listener stays registered, so onPreDraw runs before every frame; its preDrawDone
		// flag limits the setup to the first one.
		drawingView.getViewTreeObserver().addOnPreDrawListener(this);
		drawingView.setTouchListerer(this);
		
		menuView = findViewById(R.id.ll_design_menu);

		picMenu = findViewById(R.id.ll_design_pic);
		picMenu.setTag(menuGoneTag);

		colorsLayout = (LinearLayout) findViewById(R.id.ll_design_clothes_colors);
		colorsLayout.setTag(menuGoneTag);

		findViewById(R.id.navigation_bar_left_btn).setOnClickListener(this);
		findViewById(R.id.navigation_bar_right_btn).setOnClickListener(this);
		
		frontBackSwitch = (SwitchButton) findViewById(R.id.sb_design_front_back_switch);
		frontBackSwitch.setOnSwitchChange(switchListener);

		findViewById(R.id.ll_design_menu_pic).setOnClickListener(this);
		findViewById(R.id.ll_design_menu_image).setOnClickListener(this);
		findViewById(R.id.ll_design_menu_edit).setOnClickListener(this);
		findViewById(R.id.ll_design_menu_txt).setOnClickListener(this);
		findViewById(R.id.ll_design_menu_material).setOnClickListener(this);

		captureButton = findViewById(R.id.tv_design_image_capture);
		contentButton = findViewById(R.id.tv_design_get_content);
		
		finishButton = findViewById(R.id.tv_design_finish);
		finishButton.setOnClickListener(this);

		syncButton = findViewById(R.id.tv_design_sync);
		syncButton.setOnClickListener(this);
		
		selectColorButton = (ImageView) findViewById(R.id.iv_design_select_color);
		selectColorButton.setOnClickListener(this);
		// Stays disabled until showProducts has built at least one color row.
		selectColorButton.setClickable(false);

		findViewById(R.id.ll_design_home_page).setOnClickListener(this);
		findViewById(R.id.ll_design_publish).setOnClickListener(this);
		findViewById(R.id.ll_design_style).setOnClickListener(this);
		
		slideInBottom = AnimationUtils.loadAnimation(this, R.anim.jdc_slid_in_frome_bottom);
		slideOutBottom = AnimationUtils.loadAnimation(this, R.anim.jdc_slid_out_to_bottom);
		slideInTop = AnimationUtils.loadAnimation(this, R.anim.jdc_slid_in_frome_top);
		slideOutTop = AnimationUtils.loadAnimation(this, R.anim.jdc_slid_out_to_top);

		slideInBottom.setDuration(300);
		slideOutBottom.setDuration(300);
		slideInTop.setDuration(300);
		slideOutTop.setDuration(300);

		valueHandler = new DrawingValueHandler();
		drawingView.setDrawingValueHandler(valueHandler);
		saveHelper = new SaveHelper(this, drawingView, valueHandler);

		// A new handler that is not on the front side gets the sync button and the gray menu
		// background, which matches the else branch of applyStyle.
		if (!valueHandler.isFrontSide()) {
		    syncButton.setVisibility(View.VISIBLE);
		    menuView.setBackgroundColor(getResources().getColor(R.color.gray8));
		}

		// When the screen is hosted inside the main tab container, the tab bar is hidden.
		Activity parent = getParent();
		if (parent != null && parent instanceof MainTabActivity) {
		    ((MainTabActivity) parent).hideTabBar();
		}
	}

	private final String firstEntryKey = "first_entry_key";
	/**
	 * Request codes that onActivityResult uses to tell apart which screen has returned.
	 */
	private final int styleRequestCode = 1, patternRequestCode = 2,
	    editRequestCode = 3, textRequestCode = 4, 
	    extraRequestCode = 5, previewRequestCode = 6; 

	/**
	 * Menu state is kept as one of these two tags, and the code compares it with ==. This works
	 * because every tag is set from these same fields.
	 */
	private final String menuVisibleTag = "menu_visable",
	    menuGoneTag = "menu_gone";
	
	private final String guideKey = "guide_key_MainDesignActivity";

	/**
	 * Shows the guide overlay until the guideKey preference becomes true. The touch listener on
	 * the overlay keeps taps from reaching the views below it.
	 */
	protected void showGuide() {
		if (!SharedPreferencesUtils.getBooleanWithDefault(guideKey, false)) {
			final View guide = findViewById(R.id.ll_main_design_guid);
			guide.setVisibility(View.VISIBLE);
			guide.setOnTouchListener(new ConsumeTouchListener(this));
			findViewById(R.id.ll_main_design_guid_start)
			    .setOnClickListener(new GuideDismissListener(this, guide));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Both static flags are cleared before they are acted on, so each request is handled once
		// even if onResume runs again.
		if (menuRestartPending) {
		    menuRestartPending = false;
		    startActivityForResult(new Intent(this, DesignMenuActivity.class), styleRequestCode);
		}
		if (needsRefresh) {
		    needsRefresh = false;
		    if (valueHandler != null) {
		        valueHandler.recycleCollections();
		        drawingView.postInvalidate();
		    }
		}
        ActivityManager.getInstance().clearActivities();
    }
	
	/**
	 * Acts as the gate for most editors: nothing opens until the current environment holds a model
	 * bitmap, which onPreDraw sets on the first frame.
	 */
	private boolean hasUserBitmap() {
	    return valueHandler.currentEnvironment().getBitmap() != null;
	}
	
	private void openPatternEffect() {
	    if (!hasUserBitmap()) return;
        Intent i = new Intent(this, PatternEffectActivity.class);
        i.putExtra("value_handler", valueHandler);
        startActivityForResult(i, patternRequestCode);
	}

	protected void openEditEffect() {
	    // With no IMG object in the current collection yet, a camera-or-album chooser is shown
	    // instead of the editor. The picked image comes back through onActivityResult.
	    if (valueHandler.currentCollection().findByType(DrawingObject.DrawingType.IMG) == null) {
	        String[] items = { "拍照", "相册" };
	        DialogUtils.getInstance().showListDialog(this, "请选择一张图片", items, 
	                new PhotoSourceClickListener(this));
	    } else if (hasUserBitmap()) {
            Intent i = new Intent(this, EditEffectActivity.class);
            i.putExtra("value_handler", valueHandler);
            // Subclasses that return false from isBorderSelectable tell the editor to hide its
            // border chooser.
            if (!isBorderSelectable()) {
                i.putExtra("should_show_border_selecter", false);
            }
            startActivityForResult(i, editRequestCode);
	    }
	}

	private void openTextEffect() {
	    if (!hasUserBitmap()) return;
        Intent i = new Intent(this, TextEffectActivity.class);
        i.putExtra("value_handler", valueHandler);
        startActivityForResult(i, textRequestCode);
	}
	
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_design_finish:
            resetDesign();
            break;
        case R.id.tv_design_sync:
            updateSyncText();
            break;
        case R.id.iv_design_select_color:
            // The toggles compare tags and not visibility, because the hide methods start an
            // animation and leave visibility alone.
            if (colorsLayout.getTag() == menuGoneTag) {
                showColorMenu();
            } else {
                hideColorMenu();
            }
            break;
        case R.id.tv_design_image_capture:
            captureImage();
            break;
        case R.id.tv_design_get_content:
            pickContent();
            break;
        case R.id.ll_design_menu_pic:
            if (picMenu.getTag() == menuGoneTag) {
                showPicMenu();
            } else {
                hidePicMenu();
            }
            break;
        case R.id.ll_design_menu_image:
            openPatternEffect();
            break;
        case R.id.ll_design_menu_edit:
            openEditEffect();
            break;
        case R.id.ll_design_menu_txt:
            openTextEffect();
            break;
        case R.id.ll_design_menu_material:
            startActivity(new Intent(this, MaterialActivity.class));
            break;
        case R.id.ll_design_home_page:
            confirmExit(true);
            break;
        case R.id.ll_design_publish:
            openPreview();
            break;
        case R.id.ll_design_style:
            startActivityForResult(new Intent(this, DesignMenuActivity.class), styleRequestCode);
            break;
        case R.id.navigation_bar_left_btn:
            confirmExit(false);
            break;
        case R.id.navigation_bar_right_btn:
            finishDesign();
            break;
        }
    }

    /**
     * Passes the handler and SaveHelper to the preview. When not on the front side, it also passes
     * three preview rectangles as "pre_rectf0" to "pre_rectf2", so getPreviewRectF must return at
     * least three entries.
     */
    private void openPreview() {
        if (!hasUserBitmap()) return;
        Intent i = new Intent(this, PreviewActivity.class);
        i.putExtra("value_handler", valueHandler);
        i.putExtra("save_helper", saveHelper);
        if (valueHandler.isFrontSide()) {
            if (valueHandler.currentEnvironment().getBitmap() == null) return;
        } else {
            // For example, with an assembly style of 3 the slot loop checks slots 0 and 1.
            int type = valueHandler.getAssStyle();
            boolean front = valueHandler.isFront();
            RectF[] rectfs = drawingView.getPreviewRectF();
            for (int k = 0; k < 3; k++) {
                i.putExtra("pre_rectf" + k, rectfs[k]);
            }
            for (int k = 0; k < type-1; k++) {
                // missing bitmaps do not block the preview
                if (valueHandler.getEnvironment(k, front).getBitmap() == null) {
                }
            }
        }
        startActivityForResult(i, previewRequestCode);
    }

    /**
     * Shows a progress dialog and then hands saving to SaveHelper. OpenEffectListener gets control
     * when the save is done.
     */
    protected void finishDesign() {
        if (valueHandler.isComplete()) {
            ToastUtils.showToast("请添加元素");
            return;
        }
        // The dialog is shown before save starts, so it is already up when the callback runs.
        DialogUtils.getInstance().showProgress(this, "正在处理", "正在处理，请稍等...");
        saveHelper.save(new OpenEffectListener(this));
    }

	/**
	 * toggleMirrored returns the new state; true shows the "同步" label and false shows "未同步". The
	 * canvas is redrawn either way, because the other slots depend on the state.
	 */
	private void updateSyncText() {
		if (valueHandler.toggleMirrored()) {
		    ((TextView) syncButton).setText("同步");
		} else {
		    ((TextView) syncButton).setText("未同步");
		}
		drawingView.postInvalidate();
	}

    @Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch on the canvas closes the picture menu if it is open.
		if (picMenu.getTag() == menuVisibleTag) {
			hidePicMenu();
		}
		return true;
	}

	private void showPicMenu() {
		picMenu.startAnimation(slideInBottom);
		picMenu.setVisibility(View.VISIBLE);
		picMenu.setTag(menuVisibleTag);
		// The capture and content buttons are wired only while the picture menu is shown.
		// hidePicMenu removes the listeners, so the buttons don't react while the menu is sliding
		// out or hidden.
		captureButton.setOnClickListener(this);
		contentButton.setOnClickListener(this);
	}

	/**
	 * Only the tag and the listeners change here; the view keeps its visibility.
	 */
	private void hidePicMenu() {
		picMenu.startAnimation(slideOutBottom);
		picMenu.setTag(menuGoneTag);
		captureButton.setOnClickListener(null);
		contentButton.setOnClickListener(null);
	}

	private void showColorMenu() {
		colorsLayout.startAnimation(slideInTop);
		colorsLayout.setVisibility(View.VISIBLE);
		colorsLayout.setTag(menuVisibleTag);
		selectColorButton.setImageResource(R.drawable.color_show);
	}

	/**
	 * Sets the tag and icon at once, so a second tap during the slide-out already counts as
	 * hidden. The animation listener is attached to the shared slideOutTop after the animation has
	 * started.
	 */
	private void hideColorMenu() {
		colorsLayout.startAnimation(slideOutTop);
		colorsLayout.setTag(menuGoneTag);
		selectColorButton.setImageResource(R.drawable.color_hide);
		slideOutTop.setAnimationListener(new HideColorMenuListener(this));
	}
	
	@Override
    protected boolean onBackKeyDown() {
	    confirmExit(false);
        return true;
    }

	/**
	 * On the front side, or when the handler is flagged, the screen exits at once if the design is
	 * complete or has no changes; otherwise the user must confirm through a dialog. In any other
	 * state, the back action resets the design instead of leaving.
	 */
	private void confirmExit(boolean complete) {
	    if (valueHandler.isFrontSide() || valueHandler.isFlagged()) {
	        if (valueHandler.isComplete() || !valueHandler.hasChanges()) {
	            exitDesign(complete);
	        } else {
                String title = "提示";
                String content = "是否放弃当前操作";
                DialogUtils.getInstance().showConfirmCancelDialog(this, title, content,
                        new ConfirmDialogCallback(this, complete));
	        }
	    } else {
	        resetDesign();
	    }
	}

	/**
	 * The menu is hidden after the camera or picker is launched. The image then arrives in
	 * onActivityResult.
	 */
	private void captureImage() {
		ActivityHelper.startCamera(this);
		hidePicMenu();
	}

	private void pickContent() {
		ActivityHelper.startImagePicker(this);
		hidePicMenu();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The guide check runs for every return from the style menu, cancelled or not.
        if (requestCode == styleRequestCode) {
            showGuide();
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == styleRequestCode) {
                // Applying the style queries the products again.
                applyStyle(data, Boolean.TRUE);
            } else if (requestCode == patternRequestCode || requestCode == editRequestCode
                    || requestCode == textRequestCode) {
                // The effect screen returns a changed copy of the handler. copyFrom loads it into
                // the existing instance, so drawingView and saveHelper keep their reference to it.
                // Colors are then rebuilt from the cached productsResult.
                DrawingValueHandler handler = (DrawingValueHandler) data
                        .getSerializableExtra("value_handler");
                valueHandler.copyFrom(handler);
                showProducts(productsResult);
                drawingView.postInvalidate();
            } else if (requestCode == extraRequestCode || requestCode == previewRequestCode) {
                // Extra and preview results keep the handler's collections by calling
                // saveAndApplyCollections(false).
                valueHandler.saveAndApplyCollections(false);
            }
        }
        // open photo effect
        Bitmap bmp = ActivityHelper.getImageFromResult(this, requestCode, resultCode, data);
        if (bmp != null) {
            Intent intent = new Intent(this, EditEffectActivity.class);
            intent.putExtra("value_handler", valueHandler);
            if (valueHandler.currentEnvironment().getBitmap() != null) {
                intent.putExtra("user_bitmap", BitmapCacheMap.addBitmap(bmp));
                if (!isBorderSelectable()) {
                    intent.putExtra("should_show_border_selecter", false);
                }
                startActivityForResult(intent, editRequestCode);
            }
        }
        // Runs after any return from edit or text, even a cancelled one, and after the new editor
        // is started above.
        if (requestCode == editRequestCode || requestCode == textRequestCode) {
            valueHandler.setCollectionsEnabled(false);
        }
    }

    /**
     * Hook for subclasses; this screen always allows border selection.
     */
    protected boolean isBorderSelectable() {
        return true;
    }

    /**
     * Stores the style as the assembly type, queries products only when refresh is true, and then
     * sets up the finish, sync and menu views for the new side. For example, "style" = "2" from
     * the menu gives setAssStyle(2).
     */
    protected void applyStyle(Intent data, boolean refresh) {
        String style = readStyle(data), subStyle;
        
        // Integer.valueOf throws on a style that is not a number. readStyle never returns an empty
        // string, because it falls back to "1".
        int type = Integer.valueOf(style);
        valueHandler.setAssStyle(type);

        subStyle = readSubStyle(data);
        if (refresh) {
            RequestManager.querySystemDesignProducts(style, subStyle, this);
        }

        finishButton.setVisibility(View.GONE);
        if (valueHandler.isFrontSide()) {
            syncButton.setVisibility(View.GONE);
            menuView.setBackgroundColor(getResources().getColor(R.color.translucence_dark1));
        } else {
            syncButton.setVisibility(View.VISIBLE);
            menuView.setBackgroundColor(getResources().getColor(R.color.gray8));
        }
    }

    /**
     * Order of lookup: the intent's "style" extra, then the saved "style_key" preference, then
     * "1". The result is always saved back, so readStyle(null) later returns the last style
     * chosen.
     */
    private String readStyle(Intent data) {
        String style = null;
        if (data != null) {
            style = data.getStringExtra("style");
        }
        if (TextUtils.isEmpty(style)) {
            style = SharedPreferencesUtils.getString("style_key");
            if (TextUtils.isEmpty(style)) style = "1";
        }
        SharedPreferencesUtils.putString("style_key", style);
        return style;
    }

    /**
     * Same fallback chain as readStyle, with "sub_style", "substyle_key" and the default "1002".
     */
    private String readSubStyle(Intent data) {
        String subStyle = null;
        if (data != null) {
            subStyle = data.getStringExtra("sub_style");
        }
        if (TextUtils.isEmpty(subStyle)) {
            subStyle = SharedPreferencesUtils.getString("substyle_key");
            if (TextUtils.isEmpty(subStyle)) subStyle = "1002";
        }
        SharedPreferencesUtils.putString("substyle_key", subStyle);
        return subStyle;
    }
	
    /**
     * Makes sure the first-frame setup in onPreDraw runs once.
     */
    boolean preDrawDone = false;
    
    @Override
    public boolean onPreDraw() {
        if (!preDrawDone) {
            preDrawDone = true;
            DrawingEnvironment env = valueHandler.currentEnvironment();
            DrawingCollection dc = valueHandler.currentCollection();
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inScaled = false;
            env.setBitmap(BitmapFactory.decodeResource(getResources(), 
                                R.drawable.transparent_model, opt));
            RectF rect = new RectF(140, 314, 300, 594);
            Matrix matrix = drawingView.fitToRect(rect);
            env.setMatrix(matrix);
            // The environment keeps a copy of the model rect. mapRect then changes rect in place
            // to view coordinates for the collection bounds, so the copy must be taken first.
            env.setBounds(new RectF(rect));
            matrix.mapRect(rect);
            dc.setBounds(rect);
            // The product query starts only after the current environment has a bitmap and bounds.
            loadDesignProducts();
        }
        return true;
    }

    /**
     * Uses the saved style and sub-style. If the handler is on the back view, the switch is moved
     * to its right position before the request.
     */
    protected void loadDesignProducts() {
        String style = readStyle(null), subStyle = readSubStyle(null);

        int type = Integer.valueOf(style);
        valueHandler.setAssStyle(type);
        if (!valueHandler.isFront()) {
            frontBackSwitch.selectRight();
        }

        RequestManager.querySystemDesignProducts(style, subStyle, this);
    }
    
    public static void requestMenuRestart() {
        menuRestartPending = true;
    }
    
	@Override
	public void onNetSuccess(Object data) {
	    if (data instanceof DesignProductsResult) {
	        productsResult = (DesignProductsResult) data;
	        valueHandler.setProductsResult(productsResult);
	        if (valueHandler.isFrontSide()) {
	            valueHandler.setFlagged(false);
	        } else {
	            valueHandler.setFlagged(true);
	        }
	        showProducts(productsResult);
	    }
	}

	@Override
	public void onNetResponse() {
	}

	/**
	 * The first product drives the color row. With no product or no colors, the row is hidden and
	 * disabled only if it is visible now. Otherwise, one row item per color is inflated, tagged
	 * with its index for colorClickListener, and the color indices are reset to the count.
	 */
	protected void showProducts(DesignProductsResult productsResult) {
	    saveHelper.setDesignResult(productsResult);

	    Products products = null;
	    if (productsResult != null && productsResult.getProducts() != null
	            && productsResult.getProducts().size() != 0) {
	        products = productsResult.getProducts().get(0);
	    }

	    if (products == null || products.getColors() == null || products.getColors().size() == 0) {
	        if (colorsLayout.getTag() == menuVisibleTag) {
	            hideColorMenu();
	            selectColorButton.setClickable(false);
	        }
	        return;
	    }

	    List<Colors> colors = products.getColors();

	    colorsLayout.removeAllViews();
	    for (int i = 0; i < colors.size(); i++) {
	        Colors color = colors.get(i);
	        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.design_selected_colors_item,
	                null);
	        view.findViewById(R.id.iv_design_select_color_item).setBackgroundColor(color.getRgb());
	        view.setTag(i);
	        view.setOnClickListener(colorClickListener);
	        colorsLayout.addView(view);
	    }
        selectColorButton.setClickable(true);
	    valueHandler.resetColorIndex(colors.size());
	    // On the front side, one slot (the style number) is loaded for the current face. The
	    // opposite face is loaded too if isColorPending reports that slot as not valid there.
	    if (valueHandler.isFrontSide()) {
            boolean front = valueHandler.isFront();
	        int type = valueHandler.getAssStyle();
	        loadColorImage(colors, type, front);
	        // load another side
	        if (isColorPending(type, !front)) {
                loadColorImage(colors, type, !front);
            }
	    } else {
	        // Otherwise, slots 0 to style-2 are loaded. For example, style 3 loads slots 0 and 1
	        // on the current face, and on the other face as well if that face is not valid.
	        int length = valueHandler.getAssStyle()-1;
	        boolean front = valueHandler.isFront();
	        for (int i = 0; i < length; i++) {
	            loadColorImage(colors, i, front);
	        }
	        // load another side
	        if (isColorPending(-1, !front)) {
    	        for (int i = 0; i < length; i++) {
                    loadColorImage(colors, i, !front);
    	        }
	        }
	    }
	}
	
	/**
	 * A positive type checks one slot; zero or less (the -1 from showProducts) checks the whole
	 * face.
	 */
	protected boolean isColorPending(int type, boolean front) {
	    return type > 0 ? !valueHandler.isValidAt(type, front) 
	                    : !valueHandler.isValid(front);
	}
	
	/**
	 * Picks the color at this slot's saved index and finds its image entry. The loop stops at the
	 * first entry whose type matches; if none matches, the last entry is used. Slots above 2 load
	 * nothing.
	 */
	private void loadColorImage(List<Colors> colors, int type, boolean front) {
		int index = valueHandler.getColorIndex(type);

    	if (colors == null || colors.size() <= index) {
    		return;
    	}
    	Colors color = colors.get(index);
    	if (color != null) {
    		List<Images> images = color.getImages();
    		if (images != null && images.size() != 0) {
                if (type > 2) {
                    return;
                }
                Images image = null;
                for (int j = 0; j < images.size(); j++) {
                    image = images.get(j);
                    if (image != null && image.getType() == type) break;
                }
                if (image != null) {
                    DesignImage designImage = front ? image.getFrontImage() 
                            : image.getBackImage();
                    if (designImage != null) {
                        // The first load ever flips the preference before doing anything else. It
                        // draws the bundled default model at once and starts the URL download with
                        // EmptyBitmapListener. Every later load, including the second face in the
                        // same showProducts call, shows a loading dialog and uses
                        // DesignImageLoadListener.
                        boolean isFirstEntry = SharedPreferencesUtils
                                .getBooleanWithDefault(firstEntryKey, true);
                        String imgUrl = designImage.getImg();
                        if (isFirstEntry) {
                            SharedPreferencesUtils.putBoolean(firstEntryKey, 
                                    false);
                            applyModelBitmap(ImageUtil.loadAssetBitmap(this, 
                                    "default_model.png"), type, front, designImage);
                            getFinalBitmap().getBitmapAsyn(this, imgUrl, 
                                    new EmptyBitmapListener(this));
                        } else {
                            DialogUtils.getInstance().showLoading(this);
                            getFinalBitmap().getBitmapAsyn(this, imgUrl, 
                                    new DesignImageLoadListener(this, type, front, designImage));
                        }
                    }
                }
    		}
    	}
	}
	
	/**
	 * Puts the bitmap into the slot's environment, fits it to the slot's rect, and keeps an
	 * unmapped copy as bounds before mapping the rect into the collection's bounds. It clears the
	 * old grain, updates the preview rect using the menu height, and redraws.
	 */
	protected void applyModelBitmap(Bitmap bitmap, int type, boolean front, 
	        DesignImage image) {
        String grainUrl = image.getGrainUrl();
        DrawingEnvironment env = valueHandler.getEnvironment(type, front);
        DrawingCollection dc = valueHandler.getCollection(type, front);
        // remove old model
        env.setBitmap(bitmap);
        RectF rect = valueHandler.getRect(type, front);
        Matrix matrix = drawingView.fitToRect(rect);
        env.setMatrix(matrix);
        env.setBounds(new RectF(rect));
        matrix.mapRect(rect);
        dc.setBounds(rect);

        // remove old grain
        env.setGrainBitmap(null);
        drawingView.updatePreviewRect(type, front, bitmap, menuView.getHeight());
        drawingView.postInvalidate();

        // A grain is downloaded only when the image names one, and it is loaded into this same
        // environment.
        if (!TextUtils.isEmpty(grainUrl)) {
            getFinalBitmap().getBitmapAsyn(this, grainUrl, 
                    new DrawingBitmapLoadListener(this, env));
        }
	}
	
	/**
	 * A complete design always goes to the home tab. Otherwise, the collections are recycled and
	 * the canvas is redrawn first; the screen then goes home only when gotoHome is true.
	 */
	public void exitDesign(boolean gotoHome) {
	    if (valueHandler.isComplete()) {
	        ((MainTabActivity) getParent()).selectHomeTab();
	    } else {
	        valueHandler.recycleCollections();
	        drawingView.postInvalidate();
	        if (gotoHome) {
	            ((MainTabActivity) getParent()).selectHomeTab();
	        }
	    }
    }

	/**
	 * Moves the views into the same state that applyStyle sets for the front side, with the finish
	 * button also shown.
	 */
	public void showFinishButton() {
	    finishButton.setVisibility(View.VISIBLE);
	    syncButton.setVisibility(View.GONE);
	    menuView.setBackgroundColor(getResources().getColor(R.color.translucence_dark1));
	}

	/**
	 * The opposite of showFinishButton: it sets the handler flagged, resets its collections and
	 * returns the views to the sync layout.
	 */
	private void resetDesign() {
	    finishButton.setVisibility(View.GONE);
	    syncButton.setVisibility(View.VISIBLE);
	    valueHandler.setFlagged(true);
	    valueHandler.resetCollections();
	    drawingView.postInvalidate();
	    menuView.setBackgroundColor(getResources().getColor(R.color.gray8));
	}
	
	/**
	 * Listeners are built at construction, before onCreate, so initViews and showProducts can
	 * attach them.
	 */
	OnSwitchChangeListener switchListener = new SwitchChangeListener(this);
	View.OnClickListener colorClickListener = new ToolItemClickListener(this);
}
