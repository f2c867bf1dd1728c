/*
 * User profile response; only nickName has a getter here, and the other fields are reachable only
 * from this package.
 */
package com.calvenor.diystore.net.result;

public class UserBasicInfoResult extends BaseResult {
    String phone;
    String headImage;
    String nickName;
    String name;
    String lastLoginTime;
    String introduction;
    float remain;
    int existsPaymentPassword;
    int score;

    public String getNickName() {
        return nickName;
    }
}
