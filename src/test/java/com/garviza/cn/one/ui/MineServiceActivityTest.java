/*
 * Checks that the service screen shows the WeChat id it loads, and that tapping copy puts that id
 * on the clipboard and shows a toast.
 */
package com.garviza.cn.one.ui;

import android.content.ClipboardManager;
import android.content.Context;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class MineServiceActivityTest extends AppTestSupport {

    @Test
    public void showsAndCopiesWeChatNumber() {
        MineServiceActivity a = start(MineServiceActivity.class);
        // The id arrives asynchronously, so the test waits for the text before tapping copy.
        waitFor(() -> text(a, R.id.tv_wx_number).equals("kefu_0001"));
        click(a, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kefu_0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }
}
