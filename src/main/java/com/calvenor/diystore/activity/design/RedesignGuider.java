/*
 * Decides which design screen opens for a product id. With no id, a blank original design opens;
 * otherwise the product is queried, and its type, the session and an ownership check pick the
 * screen. The query answer arrives in onNetSuccess, and onNetResponse dismisses the loading dialog
 * that loadProduct shows. Style and sub-style travel as strings, and is_my_product tells the
 * reopened screen whether replayed text is visible.
 */
package com.calvenor.diystore.activity.design;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.DialogUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.request.RequestManager;
import com.calvenor.diystore.net.result.DesignProductsResult;

public class RedesignGuider implements NetClient.OnNetResult {

    Context context;
    /**
     * Set by loadProduct and passed as product_id_key by openRedesign and openModifyDesign.
     */
    String productId;

    public RedesignGuider(Context context) {
        this.context = context;
    }

    public void loadProduct(String productId) {
        if (TextUtils.isEmpty(productId)) {
            openOriginalDesign();
        } else {
            this.productId = productId;
            DialogUtils.getInstance().showLoading(context);
            RequestManager.queryDesignProduct(productId, this);
        }
    }

    @Override
    public void onNetSuccess(Object result) {
        DesignProductsResult res = (DesignProductsResult) result;
        // Only the first product is used; an empty list opens nothing.
        if (res.getProducts().isEmpty()) {
            return;
        }
        DesignProductsResult.Products product = res.getProducts().get(0);
        if (product != null) {
            int productType = product.getProductType();
            int style = product.getStyle();
            int subStyle = product.getSubStyle();
            // Product type 0 opens a fresh design with the product's style; any other type reopens
            // the product itself.
            if (productType == 0) {
                openOriginalDesignWithStyle(style, subStyle);
            } else {
                // Without a session the product is treated as someone else's; otherwise
                // MyResourceListener receives the owner check together with the style and
                // sub-style.
                if (TextUtils.isEmpty(UserManager.getInstance().getSessionId())) {
                    openRedesign(style, subStyle);
                } else {
                    String owner = String.valueOf(product.getOwner());
                    RequestManager.isMyResource(owner, new MyResourceListener(this, style, subStyle));
                }
            }
        }
    }

    @Override
    public void onNetResponse() {
        DialogUtils.getInstance().dismissProgress();
    }

    private void openOriginalDesign() {
        Intent intent = new Intent(context, OriginalDesignActivity.class);
        context.startActivity(intent);
    }

    private void openOriginalDesignWithStyle(int style, int subStyle) {
        Intent intent = new Intent(context, OriginalDesignActivity.class);
        intent.putExtra("style", String.valueOf(style));
        intent.putExtra("sub_style", String.valueOf(subStyle));
        context.startActivity(intent);
    }

    final void openRedesign(int style, int subStyle) {
        Intent intent = new Intent(context, RedesignActivity.class);
        intent.putExtra("product_id_key", productId);
        intent.putExtra("is_my_product", false);
        intent.putExtra("style", String.valueOf(style));
        intent.putExtra("sub_style", String.valueOf(subStyle));
        context.startActivity(intent);
    }

    final void openModifyDesign(int style, int subStyle) {
        Intent intent = new Intent(context, ModifyDesignActivity.class);
        intent.putExtra("product_id_key", productId);
        intent.putExtra("is_my_product", true);
        intent.putExtra("style", String.valueOf(style));
        intent.putExtra("sub_style", String.valueOf(subStyle));
        context.startActivity(intent);
    }
}
