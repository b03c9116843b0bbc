/*
 * Passes the tag and message unchanged to android.util.Log at debug or error level.
 */
package com.garviza.cn.one.utils;

import android.util.Log;

/**
 * Log shortcuts.
 */
public class L {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
