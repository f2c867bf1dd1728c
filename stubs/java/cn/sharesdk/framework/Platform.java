/*
 * Stand-in for ShareSDK's Platform (QQ, Wechat, SinaWeibo, ... extend it). There is no social
 * client or server here:
 * - showUser(account) answers "not signed in": onError(platform, ACTION_USER_INFOR, Throwable),
 *   unless a test has set an account for the platform with
 *   Platform.setTestAccount(platformName, userId, userName). Then isValid() is true, getDb() gives
 *   that userId/userName and a token made at that call, and showUser calls
 *   onComplete(platform, ACTION_USER_INFOR, {"id", "nickname"}).
 *   removeAccount() clears the account.
 * - share(ShareParams) reports nothing: no caller asks for a share result, and a listener that
 *   login set must not take a share for a login.
 * Every outcome reaches the PlatformActionListener on the main thread; with no listener set it is
 * dropped.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    /** Accounts by platform name, set only by setTestAccount. */
    private static final Map<String, PlatformDb> accounts = new HashMap<String, PlatformDb>();

    private final Context context;
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    /** Signs a test account in on the named platform (for tests). */
    public static void setTestAccount(String platformName, String userId, String userName) {
        synchronized (accounts) {
            accounts.put(platformName,
                    new PlatformDb(userId, userName, UUID.randomUUID().toString()));
        }
    }

    private PlatformDb account() {
        synchronized (accounts) {
            return accounts.get(getName());
        }
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /** true turns single sign-on through the platform's client off. */
    public void SSOSetting(boolean disabled) {
        // This stub only stores the flag and never reads it, whereas ShareSDK's SSOSetting(true)
        // makes authorization skip the platform's own client.
        ssoDisabled = disabled;
    }

    public boolean isValid() {
        return account() != null;
    }

    public PlatformDb getDb() {
        PlatformDb db = account();
        return db != null ? db : new PlatformDb("", "", "");
    }

    public void removeAccount() {
        synchronized (accounts) {
            accounts.remove(getName());
        }
    }

    /**
     * In this stub the account argument is ignored and the answer comes from the test account
     * alone, whereas ShareSDK fetches that user's profile from the platform.
     */
    public void showUser(String account) {
        PlatformDb db = account();
        if (db == null) {
            reportError(ACTION_USER_INFOR, new Throwable(getName() + ": not signed in"));
            return;
        }
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        reportComplete(ACTION_USER_INFOR, res);
    }

    /**
     * Empty in this stub, so no listener call ever follows, unlike ShareSDK, which reports a share
     * through onComplete, onError or onCancel.
     */
    public void share(ShareParams params) {
    }

    private void reportComplete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, action, res);
            }
        });
    }

    private void reportError(final int action, final Throwable t) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, t);
            }
        });
    }

    /** What to share; each platform's ShareParams extends this one. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<String, Object>();

        public ShareParams() {
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setSite(String site) {
            params.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }
}
