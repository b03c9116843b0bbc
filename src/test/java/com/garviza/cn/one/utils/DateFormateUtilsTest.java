/*
 * Checks that stampToDate formats seconds since the epoch in the default time zone; the zone is
 * pinned to UTC for the asserts and put back in finally, so later tests keep their own zone.
 */
package com.garviza.cn.one.utils;

import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class DateFormateUtilsTest {

    @Test
    public void secondsToDateInDefaultZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("1970-01-01 00:00:00", DateFormateUtils.stampToDate(0));
            assertEquals("2017-07-14 02:40:00", DateFormateUtils.stampToDate(1500000000));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
