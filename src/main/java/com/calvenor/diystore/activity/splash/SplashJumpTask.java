/*
 * Runnable posted by SplashActivity that triggers its jumpToNext when the splash delay elapses.
 */
package com.calvenor.diystore.activity.splash;

class SplashJumpTask implements Runnable {
    final SplashActivity splashActivity;

    SplashJumpTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.jumpToNext();
    }
}
