/*
 * Opens the shopping cart in WebViewActivity when the view it is attached to is clicked. It passes
 * UrlConstant.ORDER_SHOPPING_CART under "url_key" and starts the screen from the owning
 * ClassifyContentActivity.
 */
package com.calvenor.diystore.activity.homepage;

import android.content.Intent;
import android.view.View;

import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;

/**
 * 购物车点击监听
 */
class ShoppingCartClickListener implements View.OnClickListener {

    final ClassifyContentActivity activity;

    ShoppingCartClickListener(ClassifyContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent webIntent = new Intent(activity, WebViewActivity.class);
        webIntent.putExtra("url_key",
                UrlConstant.ORDER_SHOPPING_CART);
        activity.startActivity(webIntent);
    }

}
