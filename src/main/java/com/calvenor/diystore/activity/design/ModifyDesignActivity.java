/*
 * Reopens a saved design product for editing. loadDesignProducts queries the intent's product id
 * through netResultListener. applyProductResult moves valueHandler to the first color image that
 * carries saved edits. applyModelBitmap then replays the saved patterns, text frames and frame
 * pictures onto the first two model bitmaps. When the product has nothing to replay,
 * onProductLoadFailed falls back to the style's system products. pendingDraws is shared state:
 * applyModelBitmap counts it down, and isColorPending reports every color as pending until it
 * reaches zero.
 */
package com.calvenor.diystore.activity.design;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;

import com.calvenor.diystore.activity.design.type.DrawingCollection;
import com.calvenor.diystore.activity.design.type.DrawingEnvironment;
import com.calvenor.diystore.activity.design.type.DrawingTextGroup;
import com.calvenor.diystore.common.app.ActivityManager;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.DesignProductsResult;
import com.calvenor.diystore.net.result.PatternsResult;

import java.util.List;

public class ModifyDesignActivity extends MainDesignActivity {

    /**
     * Background URL of the first product in the query answer; it is stored even when that product
     * has no colors.
     */
    protected String backgroundUrl;
    /**
     * Number of model bitmaps still to receive the saved design; applyModelBitmap decrements it
     * once per replay and onProductLoadFailed sets it to zero.
     */
    protected int pendingDraws = 2;
    /**
     * Decides whether replayed text groups are visible; a missing extra counts as the user's own
     * product.
     */
    protected boolean isMyProduct = false;

    @Override
    protected void initViews() {
        super.initViews();
        Intent intent = getIntent();
        applyStyle(intent, false);
    }

    @Override
    public void exitDesign(boolean back_to_home) {
        if (back_to_home) {
            ActivityManager.getInstance().restartToHomeTab(this);
        } else {
            finish();
        }
    }

    @Override
    protected void loadDesignProducts() {
        Intent intent = getIntent();
        String productId = intent.getStringExtra("product_id_key");
        isMyProduct = intent.getBooleanExtra("is_my_product", true);
        // The product id becomes the save helper's name even when it is empty, and
        // RedesignActivity later reads it back as the product id.
        saveHelper.setName(productId);
        // An empty or null id sends no query.
        if (!TextUtils.isEmpty(productId)) {
            RequestManager.queryDesignProduct(productId, netResultListener);
        }
    }

    @Override
    protected boolean isColorPending(int index, boolean front) {
        // While replays remain, every color and side reports pending; after that the base class
        // decides.
        return pendingDraws != 0 ? true : super.isColorPending(index, front);
    }

    /**
     * Receives the answer to the design product query started in loadDesignProducts.
     */
    private NetClient.OnNetResult netResultListener = new DesignLoadCallback(this);

    /**
     * The product has no designed color: nothing is replayed and the system products of the
     * style read in initViews are loaded instead.
     */
    void onProductLoadFailed() {
        // Zeroing first makes applyModelBitmap skip the replay, and makes isColorPending defer to
        // the base class, for the bitmaps the fallback loads.
        pendingDraws = 0;
        super.loadDesignProducts();
    }

    /**
     * Scans the first product's colors for the first image side whose first edit rect holds saved
     * edits, and moves valueHandler to it. Returns true only when such a side was found; a null or
     * empty answer, or one with no edited image, returns false and changes nothing.
     */
    boolean applyProductResult(DesignProductsResult result) {
        boolean hasResult = false;
        if (result != null && result.getProducts() != null && result.getProducts().size() != 0) {
            DesignProductsResult.Products product = result.getProducts().get(0);
            this.backgroundUrl = product.getBackgroundUrl();
            if (product != null && product.getColors() != null && product.getColors().size() != 0) {
                List<DesignProductsResult.Products.Colors> colors = product.getColors();
                // -1 means not found yet; side uses 0 for front and 1 for back, matching the loop
                // index d.
                int initSide = -1;
                int initColor = -1;
                int initType = -1;
                int initStyle = -1;
                for (int i = 0; i < colors.size(); i++) {
                    DesignProductsResult.Products.Colors color = colors.get(i);
                    if (color != null && color.getImages() != null && color.getImages().size() != 0) {
                        List<DesignProductsResult.Products.Colors.Images> images = color.getImages();
                        for (int j = 0; j < images.size(); j++) {
                            DesignProductsResult.Products.Colors.Images image = images.get(j);
                            if (image == null) continue;
                            int type = image.getType();
                            // Only image types below 3 are considered.
                            if (type >= 3) continue;
                            for (int d = 0; d < 2; d++) {
                                DesignProductsResult.Products.Colors.Images.DesignImage model;
                                if (d == 0) {
                                    model = image.getFrontImage();
                                } else {
                                    model = image.getBackImage();
                                }
                                if (model == null) continue;
                                List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects> rectsList = model.getEditRects();
                                if (rectsList == null || rectsList.size() == 0) continue;
                                DesignProductsResult.Products.Colors.Images.DesignImage.EditRects rect = rectsList.get(0);
                                if (rect == null) continue;
                                List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames> frames = rect.getFrames();
                                List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.PatternResource> patterns = rect.getPatternResources();
                                // A side counts as designed only when its first edit rect has at
                                // least one frame or at least one pattern resource.
                                if (frames == null && patterns == null) continue;
                                if ((frames == null || frames.size() == 0) && (patterns == null || patterns.size() == 0))
                                    continue;

                                // Color index and base style both come from the first designed
                                // side found, scanning colors, then images, then front before
                                // back.
                                if (initColor == -1) {
                                    if (initStyle == -1) {
                                        initStyle = type;
                                        initColor = i;
                                    } else {
                                        initColor = i;
                                    }
                                }

                                if (initSide == -1) {
                                    initSide = d;
                                }

                                // differing types among the designed images collapse into a combined type
                                if (initType == -1) {
                                    initType = type;
                                } else if (initType != type) {
                                    if (type != 2) {
                                        initType = 3;
                                    } else {
                                        initType = 4;
                                    }
                                }
                            }
                        }
                    }
                }

                // valueHandler is left untouched unless some designed side was found.
                if (initColor != -1) {
                    valueHandler.setColorIndex(initColor);
                    if (initType != -1) {
                        valueHandler.setAssStyle(initType);
                    }
                    // Color and type are set before saveState; side and style are applied
                    // after it.
                    valueHandler.saveState();

                    if (initSide == 0) {
                        valueHandler.setFront(true);
                    } else if (initSide == 1) {
                        valueHandler.setFront(false);
                    }

                    if (initStyle != -1) {
                        valueHandler.setBaseStyle(initStyle);
                    }
                    hasResult = true;
                }
            }
        }

        return hasResult;
    }

    @Override
    protected void applyModelBitmap(Bitmap bitmap, int color_id,
                                    boolean front, final DesignProductsResult.Products.Colors.Images.DesignImage model) {
        // The base class handles the bitmap first; the replay below only adds the saved design on
        // top of it.
        super.applyModelBitmap(bitmap, color_id, front, model);
        // With the starting value of 2, only the first two calls replay; later calls, or every
        // call after a failed load, stop here.
        if (pendingDraws == 0) return;
        pendingDraws--;

        // Only the first edit rect is replayed, the same one applyProductResult checked.
        DesignProductsResult.Products.Colors.Images.DesignImage.EditRects rect = model.getEditRects().get(0);
        if (rect == null) return;
        RectF bounds = rect.getRectF();
        DrawingEnvironment environment = valueHandler.getEnvironment(color_id, front);
        DrawingCollection collection = valueHandler.getCollection(color_id, front);
        List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.PatternResource> patterns = rect.getPatternResources();
        if (patterns != null) {
            // Each pattern image is fetched asynchronously with its own matrix;
            // ProductBitmapLoadListener receives the rect, environment and collection it needs to
            // place the image when it arrives.
            for (final DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.PatternResource pattern : patterns) {
                final PatternsResult.Patterns.Resources resource = pattern.getResources();

                final Matrix scale = pattern.createMatrix();

                String url = resource.getImg();
                getFinalBitmap().getBitmapAsyn(this, url,
                        new ProductBitmapLoadListener(this, scale, rect, environment, collection,
                                resource));
            }
        }

        List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames> frames = rect.getFrames();
        // Requests a redraw now, before any asynchronous pattern image has arrived.
        drawingView.postInvalidate();
        if (frames != null) {
            for (final DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames frame : frames) {
                List<DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.Frames.TextResources> textResources = frame.getTextResources();
                if (textResources != null) {
                    DrawingTextGroup group = collection.addTextGroup(textResources, bounds, drawingView, frame);
                    if (group != null) {
                        // The frame matrix works in edit-rect coordinates: it is shifted by the
                        // rect's top-left corner and then carried by the environment matrix into
                        // view space. For example, a frame at (10, 20) in a rect at (100, 50)
                        // lands at (110, 70) before the environment transform.
                        Matrix frameTransform = frame.createMatrix();
                        RectF rectF = rect.getRectF();
                        frameTransform.postTranslate(rectF.left, rectF.top);
                        frameTransform.postConcat(environment.getMatrix());
                        group.setMatrix(frameTransform);
                        group.resetPosition();
                        // Replayed text starts clean and cannot be touched, and it is shown only
                        // for the user's own product.
                        group.setDirty(false);
                        group.setTouchEnabled(false);
                        group.setVisible(isMyProduct);
                    }
                }


                DesignProductsResult.Products.Colors.Images.DesignImage.EditRects.PatternResource pictureRes = frame.getPatternResource();
                if (pictureRes != null) {
                    String url = pictureRes.getImg();
                    // Frame pictures without an image URL are skipped; FilteredImageLoadListener
                    // places each of the others once it has loaded.
                    if (!TextUtils.isEmpty(url)) {
                        getFinalBitmap().getBitmapAsyn(this, url,
                                new FilteredImageLoadListener(this, collection,
                                        bounds, frame, rect,
                                        environment, pictureRes));
                    }
                }
            }
            drawingView.postInvalidate();
        }
    }
}
