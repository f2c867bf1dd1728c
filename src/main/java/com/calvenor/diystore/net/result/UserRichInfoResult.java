/*
 * Read-only response for the user's profile page. It holds phone and avatar, fan and follow
 * counts, four order-stage counts, and a list of menu rows. Each row carries an icon, title,
 * subtitle, unread count and a page url, so the row list can be shown without a fixed set of
 * entries.
 */
package com.calvenor.diystore.net.result;

import com.calvenor.diystore.common.utils.BaseSerializable;

import java.util.List;

/**
 * 个人主页信息
 */
public class UserRichInfoResult extends BaseResult {
    String phone;
    String headImage;
    int fansCount;
    int attentionTimes;
    /**
     * These four counts are separate ints, one per order stage; this class does not total them.
     */
    int waitForPaymentCount;
    int waitForDeliveryCount;
    int waitForGoodsCount;
    int waitForCommentCount;
    /**
     * The getter returns this list itself, so callers that reorder or filter it change this
     * result.
     */
    List<InfoList> infoList;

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

    public List<InfoList> getInfoList() {
        return infoList;
    }

    /**
     * One menu row. pageUrl is the row's target as a string, and unreadCount is a plain int with
     * no range enforced here.
     */
    public static class InfoList extends BaseSerializable {
        String icon;
        String title;
        String subTitle;
        int unreadCount;
        String pageUrl;

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int getUnreadCount() {
            return unreadCount;
        }

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
