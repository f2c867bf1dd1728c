/*
 * Login body with two forms. The account constructor sets name and password and keeps userType
 * "1"; the third-party constructor sets openid, userType and nickname. Fields a constructor does
 * not set stay empty strings, not null.
 */
package com.calvenor.diystore.net.request;

public class LoginRequest extends BaseRequest {
    /**
     * Sent as "3" by both constructors.
     */
    String terminalType = "3";
    /**
     * "1" for an account of this app; a third-party login sends its platform: "2" QQ, "3" WeChat,
     * "4" Weibo.
     */
    String userType = "1";
    String name = "";
    String password = "";
    String openid = "";
    String nickname = "";

    public LoginRequest(String name, String password) {
        this.name = name;
        this.password = password;
    }

    /**
     * 第三方登录：平台的用户ID、平台类型和昵称
     */
    public LoginRequest(String openid, String userType, String nickname) {
        this.openid = openid;
        this.userType = userType;
        this.nickname = nickname;
    }
}
