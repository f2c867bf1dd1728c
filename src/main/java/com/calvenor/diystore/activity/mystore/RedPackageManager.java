/*
 * Starts the voucher strategy request, answered by VoucherStrategyCallback, and formats amounts
 * for display.
 */
package com.calvenor.diystore.activity.mystore;

import android.app.Activity;

import com.calvenor.diystore.net.request.RequestManager;

/**
 * 红包管理类
 * 1. 后台拉取红包生成策略
 */
public class RedPackageManager {

    public static void loadVoucherStrategy(Activity activity) {
        RequestManager.queryVoucherStrategy(new VoucherStrategyCallback(activity));
    }

    /**
     * Values of 1 or more with a fraction under 0.1 drop decimals (5.05 gives 5); all others keep
     * one (5.5 gives 5.5, 0.5 gives 0.5).
     */
    static String formatAmount(float amount) {
        String amountStr;
        int datum = (int) amount;
        if (datum > 0) {
            if (amount - datum < 0.1) {
                amountStr = String.format("%.0f", amount);
            } else {
                amountStr = String.format("%.1f", amount);
            }
        } else {
            amountStr = String.format("%.1f", amount);
        }
        return amountStr;
    }
}
