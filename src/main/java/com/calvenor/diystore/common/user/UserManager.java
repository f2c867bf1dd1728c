/*
 * Keeps the current user's name, password and session id in one shared instance. Each value is
 * cached in a field and written through SharedPreferencesUtils under a fixed key. Getters read
 * preferences only while the field is still null. Login state depends only on whether the session
 * id is non-empty.
 */
package com.calvenor.diystore.common.user;

import android.text.TextUtils;

import com.calvenor.diystore.common.utils.SharedPreferencesUtils;

/**
 * 用户信息管理
 *
 */
public class UserManager {

    private static UserManager instance;
    /**
     * Creates the single instance on the first call, so every caller shares the same cached
     * fields.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private String userName;
    private String password;
    private String sessionId;

    public String getUserName() {
        // Preferences are read only while the field is null; when no name is stored, the fallback
        // "default" is cached but not saved.
        if (userName == null) {
            userName = SharedPreferencesUtils.getString("user_name_key");
            if (userName == null) {
                userName = getDefaultUserName();
            }
        }
        return userName;
    }

    public String getDefaultUserName() {
        return "default";
    }

    public void setUserName(String userName) {
        this.userName = userName;

        SharedPreferencesUtils.putString("user_name_key", userName);
    }

    public void setPassword(String password) {
        this.password = password;

        SharedPreferencesUtils.putString("password_key", password);
    }

    public String getSessionId() {
        if (this.sessionId == null) {
            this.sessionId = SharedPreferencesUtils.getString("session_id_key");
        }
        // Null or empty becomes "", so callers never get null; because "" is not null, later calls
        // skip preferences until setSessionId runs.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = "";
        }

        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;

        SharedPreferencesUtils.putString("session_id_key", sessionId);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getSessionId());
    }
}
