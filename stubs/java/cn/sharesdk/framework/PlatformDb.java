/*
 * Stand-in for ShareSDK's PlatformDb: the signed-in account of one platform. Empty strings when
 * the platform has no account.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private final String userId;
    private final String userName;
    private final String token;

    PlatformDb(String userId, String userName, String token) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The token is the random UUID that setTestAccount made, not one a platform issued.
     */
    public String getToken() {
        return token;
    }
}
