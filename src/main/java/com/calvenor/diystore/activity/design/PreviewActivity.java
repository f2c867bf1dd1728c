/*
 * Shows a preview of a design passed in the intent as a serialized DrawingValueHandler and
 * SaveHelper, and leads on to purchase. initViews hands the preview view a copy of the handler
 * with its collections cleared. On the first pre-draw pass, onPreDraw lays out each color's
 * collection, either full screen or inside rects carried over in pre_rectf extras. The buy button
 * opens a detail page directly when nothing needs saving; otherwise it saves first through
 * saveHelper.
 */
package com.calvenor.diystore.activity.design;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.design.drawing.PreviewDrawingView;
import com.calvenor.diystore.activity.design.type.DrawingCollection;
import com.calvenor.diystore.activity.design.type.DrawingEnvironment;
import com.calvenor.diystore.activity.design.type.DrawingValueHandler;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.common.utils.MathUtils;
import com.calvenor.diystore.common.utils.ScreenUtils;

public class PreviewActivity extends BaseActivity implements View.OnClickListener,
        ViewTreeObserver.OnPreDrawListener {

    /**
     * Handler as received from the intent; only its current environment matrix is read, to map the
     * carried-over rects.
     */
    DrawingValueHandler originalHandler;
    /**
     * Copy with cleared collections, which the preview view draws and drawCollection repositions.
     */
    DrawingValueHandler newHandler;
    PreviewDrawingView drawingView;
    SaveHelper saveHelper;

    /**
     * Keeps the one-time layout in onPreDraw from running again on later frames.
     */
    boolean previewDrawn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        initViews();
    }

    private void initViews() {
        drawingView = (PreviewDrawingView) findViewById(R.id.dv_preview);
        drawingView.getViewTreeObserver().addOnPreDrawListener(this);

        findViewById(R.id.ll_preview_back).setOnClickListener(this);
        findViewById(R.id.ll_preview_buy).setOnClickListener(this);

        Intent intent = getIntent();
        originalHandler = (DrawingValueHandler) intent.getSerializableExtra(
                "value_handler");
        // Both extras are required; without either of them the screen finishes.
        if (originalHandler == null) {
            Log.i("TAG", "cache test: PreviewActivity finish by mOldHandler == null");
            finish();
            return;
        }
        newHandler = originalHandler.copy();
        newHandler.resetCollections();
        drawingView.setDrawingValueHandler(newHandler);
        saveHelper = (SaveHelper) intent.getSerializableExtra(
                "save_helper");
        if (saveHelper == null) {
            Log.i("TAG", "cache test: PreviewActivity finish by mSaveHelper == null");
            finish();
            return;
        }
        // Rebinding lets saves started from the buy button use this activity and the preview view.
        saveHelper.setActivity(this);
        saveHelper.setDrawingView(drawingView);
    }

    @Override
    public boolean onPreDraw() {
        // Returning true lets every frame draw; the layout below runs only on the first pass.
        if (previewDrawn) {
            return true;
        }
        previewDrawn = true;

        int assStyle = newHandler.getAssStyle();
        boolean front = newHandler.isFront();
        // In this case the collection at index assStyle is drawn for both sides, fitted full
        // screen.
        if (newHandler.isFrontSide()) {
            drawCollection(assStyle, front, true);
            drawCollection(assStyle, !front, true);
        } else {
            // Otherwise the first assStyle - 1 collections are fitted to their own rects on both
            // sides; for example, assStyle 3 draws indices 0 and 1.
            for (int i = 0; i < assStyle - 1; i++) {
                drawCollection(i, front, false);
            }
            for (int i = 0; i < assStyle - 1; i++) {
                drawCollection(i, !front, false);
            }


            // Mapping the same 100×100 square through the old and new environment matrices gives
            // the transform from the design screen's coordinates into this view's.
            Matrix oldM = originalHandler.currentEnvironment().getMatrix();
            Matrix newM = newHandler.currentEnvironment().getMatrix();

            RectF oldR = new RectF(0, 0, 100, 100);
            RectF newR = new RectF(0, 0, 100, 100);

            oldM.mapRect(oldR);
            newM.mapRect(newR);

            Matrix transform = new Matrix();
            transform.setRectToRect(oldR, newR, Matrix.ScaleToFit.CENTER);

            // Exactly three rects are read, and newRects[0] is used below, so this path relies on
            // assStyle - 1 being between 1 and 3.
            RectF[] oldRects = new RectF[3];
            for (int i = 0; i < 3; i++) {
                oldRects[i] = getIntent().getParcelableExtra("pre_rectf" + i);
            }

            RectF[] newRects = new RectF[3];
            for (int i = 0; i < assStyle - 1; i++) {
                newRects[i] = new RectF(oldRects[i]);
                transform.mapRect(newRects[i]);
            }
            // rect1 spans the union of the rects except that its bottom is the smallest bottom, so
            // a taller rect does not push the anchor down.
            RectF rect1 = new RectF(newRects[0]);
            float bottom = rect1.bottom;
            for (int k = 1; k < assStyle - 1; ++k) {
                rect1.union(newRects[k]);
                bottom = Math.min(bottom, newRects[k].bottom);
            }
            rect1.bottom = bottom;

            Rect dRect = new Rect();
            drawingView.getDrawingRect(dRect);
            RectF dRectF = MathUtils.toRectF(dRect);
            // This translation only moves the drawing rect into screen coordinates; setRectToRect
            // then replaces the whole matrix.
            Matrix secTran = new Matrix();
            secTran.postTranslate(ScreenUtils.getScreenX(drawingView), ScreenUtils.getScreenY(drawingView));
            secTran.mapRect(dRectF);
            // Example: fitting a 200×100 rect1 into a 400×400 view rect gives scale 2 and a
            // 400×200 rect centred at top 100, bottom 300. The translate moves its bottom to 400,
            // and the 1.1 scale about the bottom centre makes it 440×220 with its bottom kept at
            // 400.
            secTran.setRectToRect(rect1, dRectF, Matrix.ScaleToFit.CENTER);
            secTran.mapRect(rect1);
            secTran.postTranslate(0, dRectF.bottom - rect1.bottom);
            secTran.postScale(1.1f, 1.1f, dRectF.centerX(), dRectF.bottom);

            for (int k = 0; k < assStyle - 1; k++) {
                secTran.mapRect(newRects[k]);
            }



            drawingView.setPreviewRectF(newRects);
            newHandler.setFlagged(true);
        }
        return true;
    }

    /**
     * Fits one collection and its environment into the view: full screen fits the environment
     * bitmap at 0.9, otherwise the stored rect is fitted. Collections that are missing or have no
     * bitmap are skipped.
     */
    private void drawCollection(int color_id, boolean front, boolean fullScreen) {
        DrawingCollection collection = newHandler.getCollection(color_id, front);
        if (collection == null) {
            return;
        }
        DrawingEnvironment environment = newHandler.getEnvironment(color_id, front);
        Bitmap bitmap = environment.getBitmap();
        if (bitmap == null) {
            return;
        }
        RectF bounds = newHandler.getRect(color_id, front);
        Matrix unit;
        if (fullScreen) {
            unit = drawingView.computeFitMatrix(bitmap, 0.9f);
        } else {
            unit = drawingView.fitToRect(bounds);
        }
        environment.setMatrix(unit);
        // The environment takes a copy of the unmapped rect because mapRect below changes bounds
        // in place; the collection receives the mapped one.
        environment.setBounds(new RectF(bounds));
        unit.mapRect(bounds);
        collection.setBounds(bounds);

        environment.loadGrain(this, newHandler.getImage(color_id, front));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_preview_back:
                finish();
                break;
            case R.id.ll_preview_buy:
                onBuyClicked();
                break;
        }
    }

    private void onBuyClicked() {
        // A complete handler already carries its detail URL. Otherwise, an unchanged design with a
        // saved name opens the product detail page, and anything else is saved first behind a
        // saving progress dialog, with PreviewSaveListener continuing from there.
        if (newHandler.isComplete()) {
            String url = newHandler.getDetailUrl();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url_key", url);
            startActivity(intent);
        } else {
            String name = saveHelper.getName();
            if (!TextUtils.isEmpty(name) && !newHandler.hasChanges()) {
                String url = UrlConstant.PRODUCT_DETAIL + name;
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url_key", url);
                startActivity(intent);
            } else {
                DialogUtils.getInstance().showHorizontalProgress(this, "正在保存...");
                saveHelper.save(new PreviewSaveListener(this));
            }
        }
    }
}
