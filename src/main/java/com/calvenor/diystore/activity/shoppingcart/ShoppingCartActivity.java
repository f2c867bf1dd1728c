/*
 * Shows the shopping cart as a web page and reloads it on return when another screen has flagged
 * it through the static setReloadPending. onResume consumes the flag but skips the first resume,
 * and initView clears it. Back steps through web history first. Back and the left button then
 * return to the home tab when hosted in MainTabActivity, and otherwise finish.
 */
package com.calvenor.diystore.activity.shoppingcart;

import android.view.View;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.activity.web.UrlConstant;
import com.calvenor.diystore.activity.web.WebViewActivity;

public class ShoppingCartActivity extends WebViewActivity implements View.OnClickListener
{
    private static boolean reloadPending = false;

    /**
     * Cleared after the first onResume, so the initial page load is not followed straight away by
     * a reload.
     */
    boolean firstResume = true;

    @Override
    protected void initView()
    {
        super.initView();
        mNavigationBar.setOnLeftClickListener(this);
        // A flag raised before this instance existed is dropped, because the first load already
        // fetches the current cart.
        reloadPending = false;
    }

    @Override
    protected String getMainUrl()
    {
        return UrlConstant.ORDER_SHOPPING_CART;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (!firstResume && reloadPending)
        {
            reloadPending = false;
            reload();
        }
        firstResume = false;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.navigation_bar_left_btn:
                // Started on its own (not as a tab), there is no tab host to return to.
                if (getParent() instanceof MainTabActivity)
                    ((MainTabActivity) getParent()).selectHomeTab();
                else
                    finish();
                break;
        }
    }

    @Override
    protected boolean onBackKeyDown()
    {
        if (mWebView.canGoBack())
        {
            mWebView.goBack();
        }
        else if (getParent() instanceof MainTabActivity)
        {
            ((MainTabActivity) getParent()).selectHomeTab();
        }
        else
        {
            finish();
        }
        // Every branch handles the key, so true is returned unconditionally.
        return true;
    }

    public static void setReloadPending()
    {
        reloadPending = true;
    }
}
