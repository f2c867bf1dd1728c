/*
 * Shows a red-envelope notification for the voucher strategy the server returns, but only while
 * that strategy has not yet ended. The end time string is parsed with the pattern yyyy-MM-dd
 * HH:mm:ss in the default time zone and compared with the current time.
 */
package com.calvenor.diystore.activity.mystore;

import android.app.Activity;

import com.calvenor.diystore.common.utils.NotificationUtils;
import com.calvenor.diystore.net.client.NetClient;
import com.calvenor.diystore.net.result.VoucherStrategyResult;

import java.text.SimpleDateFormat;

final class VoucherStrategyCallback implements NetClient.OnNetResult {

    final Activity activity;

    VoucherStrategyCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetSuccess(Object result) {
        VoucherStrategyResult voucherResult = (VoucherStrategyResult) result;
        String endTimeStr = voucherResult.getEndTime();
        try {
            final long now = System.currentTimeMillis();
            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long endTime = format.parse(endTimeStr).getTime();
            // An end time equal to now still counts as active; an end time 1000 ms in the past
            // fails, and nothing is shown.
            if (endTime >= now) {
                String amount = RedPackageManager.formatAmount(voucherResult.getAmount());
                NotificationUtils.showRedEnvelopeNotification(activity, amount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetResponse() {
    }

}
