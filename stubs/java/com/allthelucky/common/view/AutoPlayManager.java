/*
 * Stand-in for android-image-indicator's AutoPlayManager: once loop() is called (and broadcasting
 * is enabled), moves its ImageIndicatorView to the next page after the start delay and then after
 * every interval, going back to the first page after the last. A number of rounds set with
 * setBroadCastTimes ends the play on the first page after that many rounds (by default it never
 * ends). Pauses while the view is off the window; a newer manager for the same view replaces it.
 */
package com.allthelucky.common.view;

import android.os.Handler;
import android.os.Looper;

public class AutoPlayManager {
    private final ImageIndicatorView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            next();
        }
    };
    private boolean mBroadcastEnable;
    private int mBroadcastTimes = -1;
    private long mStartMils = 2000;
    private long mIntervalMils = 3000;
    private int mRounds;
    private boolean mLooping;

    public AutoPlayManager(ImageIndicatorView view) {
        mView = view;
    }

    public void setBroadcastEnable(boolean enable) {
        mBroadcastEnable = enable;
    }

    /** Rounds through all pages before the play stops. */
    public void setBroadCastTimes(int times) {
        mBroadcastTimes = times;
    }

    /** Delay before the first move and time between moves, in milliseconds. */
    public void setBroadcastTimeIntevel(long startMils, long intevelMils) {
        mStartMils = startMils;
        mIntervalMils = intevelMils;
    }

    public void loop() {
        mView.setAutoPlayManager(this);
        mHandler.removeCallbacks(mTick);
        mRounds = 0;
        mLooping = mBroadcastEnable;
        if (mLooping) {
            mHandler.postDelayed(mTick, mStartMils);
        }
    }

    void stop() {
        mLooping = false;
        mHandler.removeCallbacks(mTick);
    }

    void pause() {
        mHandler.removeCallbacks(mTick);
    }

    void resume() {
        mHandler.removeCallbacks(mTick);
        if (mLooping) {
            mHandler.postDelayed(mTick, mIntervalMils);
        }
    }

    private void next() {
        int count = mView.getTotalCount();
        if (count <= 1) {
            stop();
            return;
        }
        int index = mView.getCurrentIndex() + 1;
        if (index >= count) {
            index = 0;
            mRounds++;
        }
        mView.setCurrentItem(index);
        if (mBroadcastTimes >= 0 && mRounds >= mBroadcastTimes) {
            stop();
        } else {
            mHandler.postDelayed(mTick, mIntervalMils);
        }
    }
}
