/*
 * Read-only response for the user's own shop header: id, nickname, avatar, follow and fan counts,
 * QR code, background, introduction and notice. It has getters only, so a screen shows the values
 * exactly as the response filled them in and cannot change them through this class.
 */
package com.calvenor.diystore.net.result;

/**
 * 我的店铺基本信息
 */
public class MyShopBasicInfoResult extends BaseResult {
    int userID;
    String nickName;
    String userHeadImage;
    int attentionTimes;
    int fansCount;
    String qrCode;
    String background;
    String introduction;
    String notice;

    public int getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public int getAttentionTimes() {
        return attentionTimes;
    }

    public int getFansCount() {
        return fansCount;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getBackground() {
        return background;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNotice() {
        return notice;
    }
}
