/*
 * WebViewActivity subclass whose only change is the page it opens, which getMainUrl returns.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;

/**
 * 账户与安全：显示 UrlConstant.ACCOUNT_ACCOUNT_AND_SAFETY 网页
 */
public class AccountSafeActivity extends WebViewActivity {

    @Override
    protected String getMainUrl() {
        return UrlConstant.ACCOUNT_ACCOUNT_AND_SAFETY;
    }

}
