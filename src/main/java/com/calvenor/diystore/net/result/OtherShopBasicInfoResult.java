/*
 * Read-only response for another user's shop header. Compared with the user's own shop, it
 * identifies the owner by id rather than userID, adds isAuthentication, and carries only a fan
 * count and no other counters.
 */
package com.calvenor.diystore.net.result;

/**
 * 他人店铺基本信息
 */
public class OtherShopBasicInfoResult extends BaseResult {
    int id;
    String nickName;
    String userHeadImage;
    String introduction;
    String notice;
    /**
     * This is an int flag read as the server sent it; this class gives its values no meaning.
     */
    int isAuthentication;
    String background;
    int fansCount;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNotice() {
        return notice;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public String getBackground() {
        return background;
    }

    public int getFansCount() {
        return fansCount;
    }
}
