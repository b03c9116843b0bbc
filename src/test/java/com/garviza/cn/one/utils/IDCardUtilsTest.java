/*
 * Table-driven check of isIDCard over 18- and 15-digit numbers, a lowercase x check character,
 * impossible dates and other bad values, null, empty and a 17-character string. Each id is used as
 * the assertion message, so a failure names its case.
 */
package com.garviza.cn.one.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class IDCardUtilsTest {

    @Test
    public void idNumbers() {
        // check characters are right except where the case is a wrong one
        String[] ids = {"11010519491231002X", "11010519491231002x", "110105200001011238", "110105194912310021",
                "110105194902301234", "200101209901011230", "110105189912311237", "110105491231002",
                "110105490230002", "11010549123100A", null, "", "11010519491231002"};
        boolean[] valid = {true, true, true, false, false, false, false, true, false, false, false, false, false};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], valid[i], IDCardUtils.isIDCard(ids[i]));
        }
    }
}
