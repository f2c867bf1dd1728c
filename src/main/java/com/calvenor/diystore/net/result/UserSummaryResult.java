/*
 * Summary counts for a user: phone and head image, unread messages, fans and attention counts, and
 * order counts by stage, from waiting for payment through refund checks and commissions. Each
 * field is package-private with a plain getter, and a count that is never set stays zero, the int
 * default.
 */
package com.calvenor.diystore.net.result;

public class UserSummaryResult extends BaseResult {
    String phone;
    int unreadMessageCount;
    String headImage;
    int fansCount;
    int attentionTimes;
    int waitForPaymentCount;
    int waitForDeliveryCount;
    int waitForGoodsCount;
    int waitForCommentCount;
    int refundCheckCount;
    int waitForReceiveCommissionCount;

    public String getPhone() {
        return phone;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getAttentionTimes() {
        return attentionTimes;
    }

    public int getWaitForPaymentCount() {
        return waitForPaymentCount;
    }

    public int getWaitForDeliveryCount() {
        return waitForDeliveryCount;
    }

    public int getWaitForGoodsCount() {
        return waitForGoodsCount;
    }

    public int getWaitForCommentCount() {
        return waitForCommentCount;
    }

    public int getRefundCheckCount() {
        return refundCheckCount;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public int getWaitForReceiveCommissionCount() {
        return waitForReceiveCommissionCount;
    }
}
