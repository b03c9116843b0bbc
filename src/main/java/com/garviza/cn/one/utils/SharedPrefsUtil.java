/*
 * Stores and reads strings in the private "config" preferences file, which every call shares.
 */
package com.garviza.cn.one.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes string values in the app's one preferences file.
 */
public class SharedPrefsUtil {
    private static final String FILE_NAME = "config";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void putValue(Context context, String key, String value) {
        // commit writes synchronously, so the value is saved by the time this returns.
        getPrefs(context).edit().putString(key, value).commit();
    }
}
