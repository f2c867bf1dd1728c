/*
 * Voucher response with an amount and a time window kept as strings; only the amount and the end
 * time have getters.
 */
package com.calvenor.diystore.net.result;

public class VoucherStrategyResult extends BaseResult {

    int id;
    float amount;
    String startTime;
    String endTime;

    public float getAmount() {
        return amount;
    }

    public String getEndTime() {
        return endTime;
    }
}
