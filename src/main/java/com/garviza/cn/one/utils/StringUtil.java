package com.garviza.cn.one.utils;

public class StringUtil {
    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNum(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * A Chinese name: 2 or more Chinese characters, with a middle dot "·" allowed between parts.
     */
    public static boolean isRealName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fff](\\u00b7?[\\u4e00-\\u9fff])+");
    }

    /**
     * Masks a bank card number, showing only its last four characters.
     */
    public static String hideBankCard(String card) {
        return "**** **** **** **** " + card.substring(card.length() - 4);
    }
}
