package com.garviza.cn.one.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IDCardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * A mainland resident ID number: 18 characters with a real birth date and the right check
     * character, or an old 15-digit one with a real birth date.
     */
    public static boolean isIDCard(String id) {
        if (id == null) {
            return false;
        }
        if (id.length() == 15) {
            return id.matches("\\d{15}") && parseDate("19" + id.substring(6, 12)) != null;
        }
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        String birth = id.substring(6, 14);
        Date date = parseDate(birth);
        if (date == null || date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // null when the text is not a real yyyyMMdd date
    private static Date parseDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        return format.parse(text, new ParsePosition(0));
    }
}
