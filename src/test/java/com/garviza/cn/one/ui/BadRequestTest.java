package com.garviza.cn.one.ui;

import com.garviza.cn.one.AppTestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class BadRequestTest extends AppTestSupport {

    @Test
    public void unreachableServerToastsBadRequest() {
        String host = System.getProperty("api.host");
        System.setProperty("api.host", "127.0.0.1:1");
        try {
            start(PaymentActivity.class);
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Bad request -1", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("api.host", host);
        }
    }
}
