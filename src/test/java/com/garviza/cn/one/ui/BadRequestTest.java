/*
 * Expects that opening the payment screen while the server cannot be reached shows the generic
 * failure toast with code -1.
 */
package com.garviza.cn.one.ui;

import com.garviza.cn.one.AppTestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class BadRequestTest extends AppTestSupport {

    @Test
    public void unreachableServerToastsBadRequest() {
        unreachable(() -> start(PaymentActivity.class));
        assertEquals("Bad request -1", ShadowToast.getTextOfLatestToast());
    }
}
