/*
 * Wraps the app's default SharedPreferences in static helpers. init must run before any other
 * call, because every method dereferences the settings field. Writes use commit, so they reach
 * storage before returning, and lists of LoadedResources are stored as Gson JSON strings.
 */
package com.calvenor.diystore.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calvenor.diystore.activity.design.material.LoadedResources;

import java.util.List;

/**
 * 配置存贮管理类
 *
 */
public class SharedPreferencesUtils {

    private static SharedPreferences settings;
    public static void init(Context context) {
        settings = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as true, so flags default to on.
        return settings.getBoolean(key, true);
    }

    /**
     * 推送开关：开着时存的是自己的键名，没存过时按开着算。
     */
    public static String getPushSetting(String key) {
        return settings.getString(key, key);
    }

    public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return settings.getBoolean(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(String key) {
        // A missing key reads as 0; getString returns null instead.
        return settings.getInt(key, 0);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(String key) {
        return settings.getString(key, null);
    }

    public static void putList(String key, List<LoadedResources> list) {
        Gson gson = new Gson();
        // A null list is stored as the text "null", which getList also turns back into null.
        String objectCopy = gson.toJson(list);
        SharedPreferencesUtils.putString(key, objectCopy);
    }

    public static List<LoadedResources> getList(String key) {
        List<LoadedResources> list = null;
        String objectCopy = SharedPreferencesUtils.getString(key);
        // Null or empty stored text gives null, not an empty list, so callers must check for null.
        // The type token keeps the elements as LoadedResources rather than generic maps.
        if (!TextUtils.isEmpty(objectCopy)) {
            Gson gson = new Gson();
            list = (List) gson.fromJson(objectCopy, new LoadedResourcesListType().getType());
        }
        return list;
    }

}
