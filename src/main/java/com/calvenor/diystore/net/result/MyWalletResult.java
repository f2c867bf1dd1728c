/*
 * Extends BaseResult with three values, each with a getter and setter: a float remain and two int
 * counts, unreadCount and voucherCount. Because remain is a float, amounts held in it are subject
 * to float rounding.
 */
package com.calvenor.diystore.net.result;

/**
 * 我的钱包结果
 */
public class MyWalletResult extends BaseResult {
    float remain;
    int unreadCount;
    int voucherCount;

    public float getRemain() {
        return remain;
    }

    public void setRemain(float remain) {
        this.remain = remain;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getVoucherCount() {
        return voucherCount;
    }

    public void setVoucherCount(int voucherCount) {
        this.voucherCount = voucherCount;
    }
}
