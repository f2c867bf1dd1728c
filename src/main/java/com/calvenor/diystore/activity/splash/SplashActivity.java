/*
 * Shows the launch screen for half a second, then decides where to go: the guide on a first run or
 * after an app upgrade, otherwise the main tab screen. onCreate logs out first when a
 * forced-logout push opened the app, sets the logo and posts a SplashJumpTask on a Handler. The
 * task calls jumpToNext, which compares the installed version code with the one saved in shared
 * preferences. openMain also forwards the launch intent's extras so a tapped push can open its own
 * screen. Pending jumps are removed in onDestroy.
 */
package com.calvenor.diystore.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.calvenor.diystore.R;
import com.calvenor.diystore.activity.base.BaseActivity;
import com.calvenor.diystore.activity.maintab.MainTabActivity;
import com.calvenor.diystore.activity.mystore.UserInfoActivity;
import com.calvenor.diystore.common.app.AppConfig;
import com.calvenor.diystore.common.user.UserManager;
import com.calvenor.diystore.common.utils.BitmapCacheMap;
import com.calvenor.diystore.common.utils.DeviceUtils;
import com.calvenor.diystore.common.utils.SharedPreferencesUtils;
import com.calvenor.diystore.net.request.Action;

public class SplashActivity extends BaseActivity {
    /**
     * Preference key under which the version code that last showed the guide is stored as a
     * string.
     */
    private final String versionKey = "splash_key";
    private final int delayMillis = 500;
    /**
     * Guards jumpToNext so the navigation happens at most once per instance.
     */
    private boolean jumped = false;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A forced-logout push (type 10) tapped while the app was not running logs out as UmengDialog does.
        if (getIntent().getStringExtra("intType") != null) {
            UserInfoActivity.logout(UserManager.getInstance(), this);
        }
        updateLogo();
        // Kept in the field so onDestroy can cancel the pending jump.
        handler = scheduleJump(delayMillis);
    }

    private void updateLogo() {
        // Only one distribution channel gets a different bottom logo; all others keep the layout's
        // default.
        if (AppConfig.getChannel(this).equals("360market")) {
            ImageView logo = (ImageView) findViewById(R.id.splash_bottom_logo);
            logo.setImageResource(R.drawable.logo360);
        }
    }

    private Handler scheduleJump(long delayMillis) {
        Handler handler = new Handler();
        handler.postDelayed(new SplashJumpTask(this), delayMillis);
        BitmapCacheMap.clearCache();
        return handler;
    }

    void jumpToNext() {
        if (!jumped) {
            jumped = true;
            int currentVersion = DeviceUtils.getVersionCode(this);
            String savedVersion = SharedPreferencesUtils.getString(versionKey);
            boolean loadAdvertise = true;
            // With no saved version the guide is shown. Example: a saved "12" with installed 13
            // stores "13" and opens the guide; the next launch finds 13 <= 13 and opens the main
            // screen. A saved value that is not an integer makes Integer.valueOf throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(savedVersion)) {
                int v = Integer.valueOf(savedVersion);
                if (currentVersion <= v) {
                    loadAdvertise = false;
                }
            }
            if (!loadAdvertise) {
                openMain();
            } else {
                // The version is recorded before the guide opens, so the guide appears once per
                // newer version even if the user leaves it early.
                SharedPreferencesUtils.putString(versionKey, String.valueOf(currentVersion));
                openGuide();
            }
        }
    }

    private void openGuide() {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    private void openMain() {
        Intent intent = new Intent(this, MainTabActivity.class);
        startActivity(intent);
        // A push tapped while the app was not running (PushIntentService) brings its screen and extras.
        if (getIntent().getExtras() != null) {
            // The main screen is started first so the pushed screen opens above it; the target
            // comes from the "activity" extra.
            new Action().goActivity(getIntent().getStringExtra("activity"), this, getIntent().getExtras());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the posted SplashJumpTask so jumpToNext cannot run after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
