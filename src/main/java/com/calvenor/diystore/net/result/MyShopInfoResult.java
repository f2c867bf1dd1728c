/*
 * Read-only response with the user's own shop statistics: product counts by state and the shop's
 * income.
 */
package com.calvenor.diystore.net.result;

/**
 * 我的店铺统计信息
 */
public class MyShopInfoResult extends BaseResult {
    int productTotalCount;
    int onlineCount;
    int offlineCount;
    int denyCount;
    int canbeOnlineCount;
    /**
     * The income is a float, so formatting it as money can show binary rounding, such as 0.1
     * printing with extra digits.
     */
    float income;

    public int getProductTotalCount() {
        return productTotalCount;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public int getOfflineCount() {
        return offlineCount;
    }

    public int getDenyCount() {
        return denyCount;
    }

    public int getCanbeOnlineCount() {
        return canbeOnlineCount;
    }

    public float getIncome() {
        return income;
    }
}
