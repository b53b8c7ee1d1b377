/*
 * Reads and writes strings in the app's default SharedPreferences. The overloads without a Context
 * use Gapplication.getInstance(), so that application object must exist before they are called.
 */
package com.elrivia.client.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elrivia.client.Gapplication;

/**
 * 应用的 SharedPreferences（登录信息等）；不传 Context 时使用 Gapplication
 */
public class PreferencesUtils {

    private PreferencesUtils() {
    }

    private static SharedPreferences getPreferences(Context context) {
        // Every call looks the preferences up again; nothing is cached here.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 取 key 对应的值，没有时返回 null
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static String getString(String key) {
        return getString(Gapplication.getInstance(), key);
    }

    /**
     * 保存 key 对应的值；value 为 null 时删除该值
     */
    public static void putString(String key, String value) {
        // commit writes on the calling thread before returning, so a getString right after sees
        // the new value.
        getPreferences(Gapplication.getInstance()).edit().putString(key, value).commit();
    }
}
