/*
 * Reopens a product for redesign with autosave off and labels the top-right action as buy and
 * share. On finish it either saves the changes or reuses the saved product, then opens
 * BuyAndShareActivity with the product's id, detail URL, share description and saveHelper. For
 * another user's product, the first effect edit on a collection holding a MIX object asks whether
 * to replace the image.
 */
package com.calvenor.diystore.activity.design;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.design.type.DrawingObject;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.UploadDesignProductResult;

public class RedesignActivity extends ModifyDesignActivity {

    boolean replaceCheckPending = true;
    boolean keepOriginalImage = true;
    /**
     * Keeps a repeated save result from starting BuyAndShareActivity twice; it is cleared on every
     * resume.
     */
    boolean buyAndShareStarted = false;

    @Override
    protected void initViews() {
        super.initViews();

        TextView rightText = (TextView) findViewById(R.id.tv_nb_design_right_text);
        rightText.setText("购买与分享");
        showGuide();
    }

    @Override
    protected void loadDesignProducts() {
        saveHelper.setAutoSave(false);
        super.loadDesignProducts();
    }

    @Override
    protected void finishDesign() {
        // An unchanged design skips saving and looks up the share description for the product
        // already named in saveHelper.
        if (!valueHandler.hasChanges()) {
            showShareOptions(null);
            return;
        }
        DialogUtils.getInstance().showHorizontalProgress(this, "正在保存...");
        saveHelper.save(new RedesignSaveListener(this));
    }

    void saveDesignImage(Bitmap bitmap) {
        saveHelper.publish(bitmap, new SaveResultListener(this));
    }

    private void showShareOptions(UploadDesignProductResult product) {
        if (product != null) {
            startBuyAndShare(product);
            return;
        }
        // Builds the share target from the saved name alone; ShareUrlListener receives it to add
        // the share description.
        String productId = saveHelper.getName();
        final UploadDesignProductResult result = new UploadDesignProductResult();
        result.setId(productId);
        result.setDetailUrl(UrlConstant.PRODUCT_DETAIL + productId);
        RequestManager.queryProductShareDescription(productId, new ShareUrlListener(this, result));
    }

    /**
     * The save result can arrive more than once; buy-and-share is started only for the first
     * one until this screen is shown again.
     */
    final void startBuyAndShareIfNotStart(UploadDesignProductResult product) {
        if (!buyAndShareStarted) {
            buyAndShareStarted = true;
            startBuyAndShare(product);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        buyAndShareStarted = false;
    }

    final void startBuyAndShare(UploadDesignProductResult product) {
        String name = product.getId();
        String url = product.getDetailUrl();
        String description = product.getShareUrl();

        Intent intent = new Intent(this, BuyAndShareActivity.class);
        intent.putExtra("product_id_key", name);
        intent.putExtra("product_url_key", url);
        intent.putExtra("product_share_key", description);
        intent.putExtra("save_helper", saveHelper);
        startActivity(intent);
    }

    @Override
    protected void openEditEffect() {
        // The user's own product never shows the replace dialog.
        if (isMyProduct) {
            super.openEditEffect();
        } else {
            // The check runs at most once per screen instance, whatever the answer.
            if (replaceCheckPending) {
                replaceCheckPending = false;
                if (valueHandler.currentCollection()
                        .findByType(DrawingObject.DrawingType.MIX) != null) {
                    // Cleared before the dialog is shown, so isBorderSelectable returns false from
                    // here on unless the flag is set again.
                    keepOriginalImage = false;
                    String[] items = {"替换", "保留"};
                    DialogUtils.getInstance().showListDialog(this, "是否替换图片",
                            items, new DialogClickListener(this));
                } else {
                    super.openEditEffect();
                }
            } else {
                super.openEditEffect();
            }
        }
    }

    @Override
    protected boolean isBorderSelectable() {
        return keepOriginalImage;
    }
}
