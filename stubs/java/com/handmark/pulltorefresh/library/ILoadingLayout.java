/*
 * Stand-in for Android-PullToRefresh's ILoadingLayout: the texts of a pull-to-refresh header or
 * footer (see PullToRefreshBase.getLoadingLayoutProxy).
 */
package com.handmark.pulltorefresh.library;

/**
 * Lacks the library's setLastUpdatedLabel, setLoadingDrawable and setTextTypeface.
 */
public interface ILoadingLayout {

    /** Text shown while pulling, before the pull is far enough to refresh. */
    void setPullLabel(CharSequence pullLabel);

    /** Text shown while refreshing. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Text shown once letting go would start a refresh. */
    void setReleaseLabel(CharSequence releaseLabel);
}
