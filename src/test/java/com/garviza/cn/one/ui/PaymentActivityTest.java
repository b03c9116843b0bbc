/*
 * Checks that the payment screen shows the WeChat id from the index endpoint and that copy puts it
 * on the clipboard with a toast.
 */
package com.garviza.cn.one.ui;

import android.content.ClipboardManager;
import android.content.Context;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class PaymentActivityTest extends AppTestSupport {

    @Test
    public void showsWeChatNumberAndCopiesIt() throws Exception {
        signIn(newUser());
        // The expected id is read from the API, so the test follows whatever the server returns.
        String wx = call("index/index").getAsJsonObject("data").get("wx_code").getAsString();
        PaymentActivity payment = start(PaymentActivity.class);
        waitFor(() -> wx.equals(text(payment, R.id.tv_wx_number)));
        click(payment, R.id.tv_copy);
        ClipboardManager clip = (ClipboardManager) payment.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(wx, clip.getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }
}
