/*
 * True only when the external storage state is exactly MEDIA_MOUNTED, so a read-only mount counts
 * as unavailable.
 */
package com.garviza.cn.one.utils;

import android.os.Environment;

public class SDCardUtil {
    /**
     * Whether external storage is mounted.
     */
    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
