package com.garviza.cn.one.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormateUtils {
    /**
     * Unix time in seconds to "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000L));
    }
}
