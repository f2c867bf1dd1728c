/*
 * Holds the data for one row of the store menu list shown by MyListViewAdapter. Each row has an
 * icon resource, a title, an optional summary and the URL it opens. Display state is set after
 * construction: unread flag, bitmap icon, hint, badge text, expanded flag and a focus listener.
 * The constructor used decides the kind of row, and only the boolean constructor can set enabled
 * and so make a spacer row.
 */
package com.calvenor.diystore.activity.mystore;

import android.graphics.Bitmap;

import com.calvenor.diystore.client.adapter.MyListViewAdapter;

/**
 * 我的店铺列表实体类
 */
public class MyListInfo {

    // 是否为间隔条目
    private boolean enabled = false;

    private int iconRes;
    private String title;
    private String summary;
    private String url;
    /**
     * Set by MyStoreActivity together with the summary text when there are unread messages or new
     * trades.
     */
    private boolean unread;
    private Bitmap icon;
    private String hint;
    private String badgeText;
    private boolean expanded;

    /**
     * 构造普通条目
     * @param iconRes
     * @param title
     * @param url
     */
    public MyListInfo(int iconRes, String title, String url) {
        this.iconRes = iconRes;
        this.title = title;
        this.url = url;
    }

    /**
     * 构造带说明的普通条目
     * @param iconRes
     * @param title
     * @param summary
     * @param url
     */
    public MyListInfo(int iconRes, String title, String summary, String url) {
        this.iconRes = iconRes;
        this.title = title;
        this.summary = summary;
        this.url = url;
    }

    /**
     * 构造间隔条目
     * @param emptyBg
     */
    public MyListInfo(boolean emptyBg) {
        // Only this constructor writes enabled; a spacer row built here carries no title, icon or
        // URL.
        this.enabled = emptyBg;
    }

    /**
     * 构造只有标题的条目
     * @param title
     */
    public MyListInfo(String title) {
        this.title = title;
    }

    /**
     * 构造只有图标和标题的条目
     * @param iconRes
     * @param title
     */
    public MyListInfo(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isUnread() {
        return unread;
    }

    /**
     * Null for spacer rows and for rows built without a URL; MyStoreActivity ignores clicks on
     * rows whose URL is empty.
     */
    public String getUrl() {
        return url;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Held per row and only handed back by the getter below.
     */
    private MyListViewAdapter.OnListEditFocusChangeListener focusChangeListener;

    public void setFocusChangeListener(MyListViewAdapter.OnListEditFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public MyListViewAdapter.OnListEditFocusChangeListener getFocusChangeListener() {
        return focusChangeListener;
    }
}
