/*
 * WebViewActivity subclass whose only change is the page that getMainUrl returns.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;

/**
 * 我喜欢的：显示 UrlConstant.ACCOUNT_MY_LIKED_PRODUCTS 网页
 */
public class MyLoveActivity extends WebViewActivity {

    @Override
    protected String getMainUrl() {
        return UrlConstant.ACCOUNT_MY_LIKED_PRODUCTS;
    }

}
