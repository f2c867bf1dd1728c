/*
 * Refreshes the product parameter dialog for a newly tapped colour. The index is stored on the
 * activity, the dress-type switch and size list are updated, and the three quantity labels and the
 * picture are refilled. Totals and price are recomputed last. It works on views found inside
 * dialogView and on productImage, both given at construction.
 */
package com.calvenor.diystore.activity.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.client.adapter.ProductParamAdapter;

/**
 * A tap on a colour in the dialog selects it: its sizes and quantities, its picture, and the
 * top/bottom switch when that colour has both.
 */
class ColorSelectListener implements ProductParamAdapter.OnColorChooseListener {
    final ProductDetailActivity activity;
    final View dialogView;
    final ImageView productImage;

    ColorSelectListener(ProductDetailActivity activity, View dialogView, ImageView productImage) {
        this.activity = activity;
        this.dialogView = dialogView;
        this.productImage = productImage;
    }

    @Override
    public void onColorChoose(int position) {
        // The index is stored before the activity calls below, so hasMultipleDressTypes,
        // filterByDressType and updateTotal all run after the new colour is recorded.
        activity.selectedColorIndex = position;
        dialogView.findViewById(R.id.rg_detail_dialog)
                .setVisibility(activity.hasMultipleDressTypes() ? View.VISIBLE : View.GONE);
        // The current dressType is kept and reapplied to the new colour rather than reset. The
        // three labels after it read columns 0, 1 and 2 of quantities[position], for male, female
        // and child.
        activity.filterByDressType(activity.dressType);
        ((TextView) dialogView.findViewById(R.id.tv_detail_size_male))
                .setText(String.valueOf(activity.quantities[position][0]));
        ((TextView) dialogView.findViewById(R.id.tv_detail_size_female))
                .setText(String.valueOf(activity.quantities[position][1]));
        ((TextView) dialogView.findViewById(R.id.tv_detail_size_child))
                .setText(String.valueOf(activity.quantities[position][2]));
        String[] thumbnails = activity.detailInfo.getColors().get(position).getThumbnails();
        // Only the first thumbnail is shown; when there is none, the previous picture stays.
        if (thumbnails != null && thumbnails.length > 0) {
            activity.getBitmapLoader().display(productImage, thumbnails[0]);
        }
        // The total is updated before the price text is rewritten.
        activity.updateTotal();
        activity.updatePriceText();
    }
}
