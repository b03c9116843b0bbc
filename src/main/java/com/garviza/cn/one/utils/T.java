/*
 * Shows a toast with the given message at short or long duration. The caller needs a thread with a
 * Looper, normally the main thread.
 */
package com.garviza.cn.one.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast shortcuts.
 */
public class T {
    public static void showShort(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
