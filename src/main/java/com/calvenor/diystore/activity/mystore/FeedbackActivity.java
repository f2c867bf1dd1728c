/*
 * WebViewActivity subclass whose only change is the page that getMainUrl returns.
 */
package com.calvenor.diystore.activity.mystore;

import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;

/**
 * 意见反馈：显示 UrlConstant.ACCOUNT_FEEDBACK 网页
 */
public class FeedbackActivity extends WebViewActivity {

    @Override
    protected String getMainUrl() {
        return UrlConstant.ACCOUNT_FEEDBACK;
    }

}
