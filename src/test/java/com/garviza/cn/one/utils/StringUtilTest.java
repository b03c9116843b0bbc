/*
 * Table-driven checks of StringUtil. In these cases a valid phone is 11 digits starting with 1,
 * and a valid name is two or more Chinese characters with an optional inner dot. Null fails both
 * checks. The last test masks a bank card down to its last four digits.
 */
package com.garviza.cn.one.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StringUtilTest {

    @Test
    public void phoneNumbers() {
        String[] phones = {"13800000000", "1380000000", "138000000000", "1380000000a", "23800000000", null};
        boolean[] valid = {true, false, false, false, false, false};
        for (int i = 0; i < phones.length; i++) {
            assertEquals(phones[i], valid[i], StringUtil.isPhoneNum(phones[i]));
        }
    }

    @Test
    public void realNames() {
        String[] names = {"张三", "买买提·艾力", "Zhang San", "张", "张三·", null};
        boolean[] valid = {true, true, false, false, false, false};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], valid[i], StringUtil.isRealName(names[i]));
        }
    }

    @Test
    public void bankCardShowsLastFour() {
        // Here a 19-digit number gives four groups of four asterisks before the final four digits.
        assertEquals("**** **** **** **** 4321", StringUtil.hideBankCard("6222020200112344321"));
    }
}
