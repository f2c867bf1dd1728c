/*
 * Runs the text editing screen: the user picks a text frame from a list, types into it through a
 * floating EditText, and sets the font and colour of the selected text group, or of every text
 * group when none is selected. Frame choices come from a font frame query, with locally downloaded
 * borders merged in. Text groups call back into onItemEdit and onItemCommit, which create and
 * remove the single EditText that may exist at a time. onAccept detaches those callbacks before
 * the base class accepts.
 */
package com.calvenor.diystore.activity.design.effect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.devsmart.android.ui.HorizontalListView;
import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.design.material.DownloadMaterialManager;
import com.calvenor.diystore.activity.design.material.LoadedResources;
import com.calvenor.diystore.activity.design.material.TypefaceHolder;
import com.calvenor.diystore.activity.design.type.DrawingCollection;
import com.calvenor.diystore.activity.design.type.DrawingEnvironment;
import com.calvenor.diystore.activity.design.type.DrawingObject;
import com.calvenor.diystore.activity.design.type.DrawingTextGroup;
import com.calvenor.diystore.client.adapter.FontListAdapter;
import com.calvenor.diystore.common.app.JdcApplication;
import com.calvenor.diystore.common.utils.MatrixUtils;
import com.calvenor.diystore.common.utils.ScreenUtils;
import com.calvenor.diystore.common.utils.image.ImageUtil;
import com.calvenor.diystore.common.widgets.KeyboardListenLinearLayout;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.request.ResourceType;
import com.calvenor.diystore.net.result.DesignProductsResult;
import com.calvenor.diystore.net.result.FontFramesResult;
import com.calvenor.diystore.net.result.SystemResourcesResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字编辑效果的UI交互
 */
public class TextEffectActivity extends BaseEffectActivity implements DrawingTextGroup.EditListener, android.view.View.OnTouchListener, NetClient.OnNetResult {
    ImageView colorBoard;
    HorizontalListView fontList;
    RelativeLayout operatorLayout;
    View colorIndicator;

    FontListAdapter fontAdapter;
    TypefaceHolder typefaceHolder;
    /**
     * Holds the type 0 frames in list order. previewUrls holds their preview URLs at the same
     * positions, so one list position indexes both.
     */
    List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames> textFrames;
    List<Object> previewUrls;

    /**
     * Built on first use from the saved frames of downloaded borders and reused for every later
     * font frame result.
     */
    private List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames> localFrames;
    /**
     * The text group last added from the frame list. It is committed and removed before another
     * frame replaces it.
     */
    DrawingTextGroup activeTextGroup;

    //---- 编辑状态的变量
    EditText editText;

    //---- 调色的变量
    Bitmap colorBoardBitmap;
    /**
     * Pixels of the colour board bitmap, decoded on the first touch that falls inside the board's
     * width and then reused.
     */
    int[] colorPalette;
    /**
     * The three swatches inside colorIndicator, all painted with the colour under the finger.
     */
    View[] indicatorViews = new View[3];


    @Override
    protected void initViews() {
        super.initViews();
        setEffectTitle("文字编辑");
        typeGroup.setVisibility(View.GONE);
        // Text editing uses its own type panel in place of the base type radio group.
        findViewById(R.id.ll_effec_text_type).setVisibility(View.VISIBLE);

        colorBoard = (ImageView) findViewById(R.id.iv_effect_color_board);
        colorBoard.setOnTouchListener(this);
        fontList = (HorizontalListView) findViewById(R.id.hslv_effect_font);
        fontAdapter = new FontListAdapter();
        typefaceHolder = new TypefaceHolder();
        List<SystemResourcesResult.Resources> cachedFonts = TypefaceHolder.getCachedResources();
        fontAdapter.setFonts(cachedFonts);
        fontList.setAdapter(fontAdapter);
        fontList.setOnItemClickListener(this);
        typefaceHolder.setOnFontLoadListener(fontLoadListener);

        operatorLayout = (RelativeLayout) findViewById(R.id.ll_effect_operater);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The indicator is added hidden to operatorLayout and is shown only while the colour board
        // is being touched.
        colorIndicator = inflater.inflate(R.layout.color_board_indicator, null);
        colorIndicator.setVisibility(View.GONE);
        operatorLayout.addView(colorIndicator);
        indicatorViews[0] = colorIndicator.findViewById(R.id.iv_color_board_indicator0);
        indicatorViews[1] = colorIndicator.findViewById(R.id.iv_color_board_indicator1);
        indicatorViews[2] = colorIndicator.findViewById(R.id.iv_color_board_indicator2);

        KeyboardListenLinearLayout base = (KeyboardListenLinearLayout) findViewById(R.id.ll_base_effect_root_view);
        base.setOnKeyboardStateChangedListener(keyboardListener);

        // Text groups already in the design get this activity as their edit listener, so they can
        // call onItemEdit and onItemCommit.
        for (DrawingObject o : valueHandler.currentCollection().getObjects()) {
            if (o.getType() == DrawingObject.DrawingType.TEXTS) {
                DrawingTextGroup group = (DrawingTextGroup) o;
                group.setEditListener(this);
            }
        }
        valueHandler.setCollectionsEnabled(true);

        // Frames arrive in onNetSuccess and fill the list.
        RequestManager.queryFontFrames(this);
    }

    @Override
    protected void onDrawingReady() {
    }

    @Override
    protected void onAccept() {
        // resetTexts runs first. The edit listeners are then cleared so text groups stop calling
        // back into this activity once it has accepted.
        DrawingCollection drawing = valueHandler.currentCollection();
        if (drawing != null) {
            drawing.resetTexts();
            for (DrawingObject o : drawing.getObjects()) {
                if (o.getType() == DrawingObject.DrawingType.TEXTS) {
                    ((DrawingTextGroup) o).setEditListener(null);
                }
            }
        }
        super.onAccept();
    }

    @Override
    protected void onDestroy() {
        // Stops font load callbacks from reaching this activity after it is destroyed.
        typefaceHolder.setOnFontLoadListener(null);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == listView) {
            DrawingCollection collection = valueHandler.currentCollection();
            DrawingEnvironment environment = valueHandler.currentEnvironment();
            // Only one frame from this list is on the design at a time. The previous group's
            // selected edit is committed, and then that group is removed.
            if (activeTextGroup != null) {
                activeTextGroup.commitSelected();
                collection.remove(activeTextGroup);
            }
            DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames frames = textFrames.get(position);
            activeTextGroup = collection.addTextGroup(frames.getTextResources(),
                    environment.getMappedBounds(),
                    drawingView,
                    frames);
            activeTextGroup.setEditListener(this);
            // Choosing the first frame opens editing of its first text item straight away.
            if (position == 0) activeTextGroup.editItem(0);
            drawingView.postInvalidate();
        } else if (parent == fontList) {
            // The font adapter's items are Typeface objects; a null item is ignored.
            Typeface typeface = (Typeface) parent.getItemAtPosition(position);
            if (typeface != null) applyFont(typeface);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onTouch(View v, MotionEvent event) {
        // getDrawingRect gives the board's area in its own local coordinates, the same space as
        // the event's x and y.
        Rect bitmapBound = new Rect();
        colorBoard.getDrawingRect(bitmapBound);

        float x = event.getX();
        float y = event.getY();
        final int action = event.getAction();
        final int touchAction = (action & MotionEvent.ACTION_MASK);

        //---- 开始触摸
        if (bitmapBound.contains((int) x, (int) y) && touchAction == MotionEvent.ACTION_DOWN) {
            colorIndicator.setVisibility(View.VISIBLE);
        }

        // The indicator appears on a down event inside the board. While it is hidden, every other
        // event is consumed and ignored.
        if (colorIndicator.getVisibility() != View.VISIBLE) {
            return true;
        }

        final float top = ScreenUtils.getOffsetY(operatorLayout, colorBoard);
        int height = colorIndicator.getHeight();
        // A height under 10 means the indicator is not yet laid out, so 44 dp is used instead,
        // e.g. 132 px at density 3.
        if (height < 10) {
            height = (int) (44 * ScreenUtils.getDensity());
        }

        // setX and setY need API 11; on older versions the indicator stays where the layout placed
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            colorIndicator.setY(top - height);
        }

        // The board's left edge within operatorLayout minus half the indicator's width, so adding
        // x centres the indicator over the finger.
        float dx = (float) ScreenUtils.getOffsetX(operatorLayout, colorBoard) - colorIndicator.getWidth() / 2;
        if (x > 0 && x < colorBoard.getWidth()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                colorIndicator.setX(dx + x);

            if (colorBoardBitmap == null) {
                colorBoardBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.color_board);
                colorPalette = ImageUtil.getPixels(colorBoardBitmap);
            }

            // Samples the middle row of the board bitmap, reading colorPalette as row-major. With
            // a 200 x 40 bitmap drawn 400 px wide, x = 100 gives column 50 and an offset of 200 ×
            // 40 / 2 = 4000, so index 4050 is row 20, column 50.
            int scaledX = (int) ((x - bitmapBound.left) * colorBoardBitmap.getWidth() / bitmapBound.width());
            double scaleY = colorBoardBitmap.getWidth() * colorBoardBitmap.getHeight() / 2.0;
            int index = (int) (scaledX + scaleY);
            int pixel = colorPalette[index];

            for (int i = 0; i < indicatorViews.length; i++) {
                indicatorViews[i].setBackgroundColor(pixel);
            }

            // Lifting the finger over the board applies the colour; lifting it outside the board
            // only hides the indicator below.
            if (touchAction == MotionEvent.ACTION_UP) {
                colorIndicator.setVisibility(View.GONE);
                selectColor(pixel);
            }
        }

        //---- 结束触摸
        if (touchAction == MotionEvent.ACTION_UP) {
            colorIndicator.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * A typeface with no registered name is ignored. Otherwise the selected text group gets the
     * font, or every text group does when none is selected.
     */
    private void applyFont(Typeface typeface) {
        String fontName = typefaceHolder.findFontName(typeface);
        if (TextUtils.isEmpty(fontName)) return;

        DrawingCollection collection = valueHandler.currentCollection();
        DrawingObject activeObject = collection.findSelected();

        if (activeObject != null && activeObject instanceof DrawingTextGroup) {
            DrawingTextGroup textGroup = (DrawingTextGroup) activeObject;
            textGroup.setFontName(fontName);
            drawingView.postInvalidate();
        } else {
            for (DrawingObject o : collection.getObjects()) {
                if (o instanceof DrawingTextGroup) {
                    DrawingTextGroup textGroup = (DrawingTextGroup) o;
                    textGroup.setFontName(fontName);
                    drawingView.postInvalidate();
                }
            }
        }
    }

    /**
     * Uses the same targeting as applyFont: the selected text group, or all text groups if none is
     * selected. pixel is an ARGB colour taken from the board.
     */
    private void selectColor(int pixel) {
        DrawingCollection collection = valueHandler.currentCollection();
        DrawingObject activeObject = collection.findSelected();
        if (activeObject != null && activeObject instanceof DrawingTextGroup) {
            DrawingTextGroup singleTextGroup = (DrawingTextGroup) activeObject;
            singleTextGroup.setFontColor(pixel);
            drawingView.postInvalidate();
            Log.i("Color", "selectColor have activeObject:" + singleTextGroup.toString());
        } else {

            for (DrawingObject o : collection.getObjects()) {
                if (o instanceof DrawingTextGroup) {
                    DrawingTextGroup textGroup = (DrawingTextGroup) o;
                    textGroup.setFontColor(pixel);
                    drawingView.postInvalidate();

                    Log.d("Color", "selectColor no activeObject:" + textGroup.toString());
                }
            }
        }
    }

    //---- 网络回调
    @Override
    public void onNetSuccess(Object t) {
        final FontFramesResult result = (FontFramesResult) t;
        // Local border frames are inserted ahead of the server frames in the result's own list,
        // and then only the type 0 frames are kept.
        List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames> frames = result.getFrames();
        frames.addAll(0, getLocalFrames());
        if (textFrames == null) {
            textFrames = new ArrayList<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames>();
            previewUrls = new ArrayList<Object>();
        } else {
            textFrames.clear();
            previewUrls.clear();
        }
        for (DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames f : frames) {
            if (f.getType() == 0) {
                // 只加入类型为0的框
                textFrames.add(f);
                previewUrls.add(f.getPreviewImageUrl());
            }
        }
        listAdapter.setItems(previewUrls);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetResponse() {
    }

    /**
     * Borders without a saved frame are skipped.
     */
    private List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames> getLocalFrames() {
        if (localFrames == null) {
            localFrames = new ArrayList<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames>();
            List<LoadedResources> localLoadedResources = DownloadMaterialManager.getLoadedResources(ResourceType.BORDER);
            for (LoadedResources r : localLoadedResources) {
                DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames frames = DownloadMaterialManager.getSavedFrame(r.getId());
                if (frames != null) localFrames.add(frames);
            }
        }
        return localFrames;
    }

    //---- 软键盘
    @Override
    public boolean onItemEdit(int position,
                              DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.TextResources textResources,
                              Matrix m, RectF mappedBounds) {
        // Only one EditText may exist at a time, so this returns false without changes while
        // another edit is open.
        if (editText != null) return false;

        float fontSize = textResources.getFontSize();
        String text = textResources.getText();
        int fontColor = textResources.getFontColorRGB();
        String fontName = textResources.getFontName();

        // Maps the item's bounds into view coordinates in place, so the caller's mappedBounds
        // changes too.
        m.mapRect(mappedBounds);
        float cx = mappedBounds.centerX();
        float cy = mappedBounds.centerY();
        float w = mappedBounds.width();
        float h = mappedBounds.height();
        // Places the field at the top-left of the mapped bounds, nudged left by 0.15 and up by
        // 0.125 of the font size. Bounds centred at (300, 200), 200 x 50, with font size 40 give x
        // = 300 − 100 − 6 = 194 and y = 200 − 25 − 5 = 170.
        int x = (int) (cx - w / 2 - 0.6 * fontSize / 4);
        int y = (int) (cy - h / 2 - 0.5 * fontSize / 4);

        // Divides the matrix scale by density because setTextSize(float) takes scaled pixels. A
        // matrix scale of 1.5 at density 3 gives 0.5, so font size 40 becomes 20 sp.
        float scale = MatrixUtils.getScale(m) / ScreenUtils.getDensity();
        editText = new EditText(JdcApplication.getAppContext());
        editText.setText(text);
        editText.setHint("请输入文字");
        editText.setTextColor(fontColor);
        editText.setTextSize(fontSize * scale);
        editText.setBackgroundResource(R.color.total_translucence);

        Typeface typeface = typefaceHolder.getTypeface(fontName);
        if (typeface != null) editText.setTypeface(typeface);

        RelativeLayout.LayoutParams textLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textLP.setMargins(x, y, 0, 0);
        editText.setLayoutParams(textLP);
        // picWindow holds the EditText at the computed margins over the drawing until onItemCommit
        // removes it.
        picWindow.addView(editText);
        picWindow.postInvalidate();

        // Focus is requested before showSoftInput so the keyboard attaches to this field.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);

        return true;
    }

    @Override
    public boolean onItemCommit(int position, DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.TextResources textResources) {
        // There is nothing to commit without an open edit. Otherwise the typed text is written
        // into textResources before the field is removed.
        if (editText == null) return false;

        textResources.setText(editText.getText().toString());

        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) JdcApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

        picWindow.removeView(editText);
        // Clearing the field lets the next onItemEdit start a new edit.
        editText = null;
        return true;
    }

    //---- 软键盘浮动控制
    private KeyboardListenLinearLayout.IOnKeyboardStateChangedListener keyboardListener = new TextKeyboardListener(this);
    /**
     * Built with this activity at construction, before initViews registers it with typefaceHolder.
     */
    TypefaceHolder.OnFontLoadListener fontLoadListener = new TextFontLoadListener(this);
}
