/*
 * Covers MainActivity start-up and navigation. The signed-in user's info must land in the shared
 * common data, and each tab must show exactly one visible fragment with its header. A back press
 * in this test only shows a toast. A token the server doesn't know brings up the expired-login
 * dialog, which leads back to login.
 */
package com.garviza.cn.one.ui;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;
import com.garviza.cn.one.global.MyApplication;
import com.garviza.cn.one.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestSupport {

    @Test
    public void userInfoFillsCommonData() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        start(MainActivity.class);
        waitFor(() -> mobile.equals(MyApplication.getJcApplication().getCommonData().getUserInfo().getMobile()));
    }

    @Test
    public void tabsShowTheirFragments() throws Exception {
        signIn(newUser());
        MainActivity main = start(MainActivity.class);
        // Home comes last, so the loop has left it for another tab first and switching back is a
        // real change.
        int[] tabs = {R.id.rb_fragment_robot, R.id.rb_fragment_game, R.id.rb_fragment_baby, R.id.rb_fragment_mine,
                R.id.rb_fragment_home};
        String[] headers = {"精灵", "掌趣抽奖", "掌趣宝", "我的", "掌趣精灵"};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            String shown = null;
            // Only one fragment may be visible for each tab. A second visible fragment fails the
            // assertNull.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    assertNull(shown);
                    shown = text(fragment.getView().findViewById(R.id.tv_header));
                }
            }
            assertEquals(headers[i], shown);
        }
    }

    @Test
    public void firstBackOnlyToasts() throws Exception {
        signIn(newUser());
        MainActivity main = start(MainActivity.class);
        // The 2 s pause in each pass lets the double-back window lapse, so the second press shows
        // the toast again instead of exiting. The toast count goes 1, then 2.
        for (int i = 1; i <= 2; i++) {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertEquals(i, ShadowToast.shownToastCount());
            assertFalse(main.isFinishing());
            idleFor(2000);
        }
    }

    @Test
    public void unknownTokenShowsLoginExpiredDialog() throws Exception {
        signIn(newUser());
        // Replaces both the in-memory and the stored token, so the start-up request carries the
        // unknown token.
        MyApplication.getJcApplication().setToken("bogus");
        SharedPrefsUtil.putValue(MyApplication.getJcApplication(), "SHARED_TOKEN", "bogus");
        MainActivity main = start(MainActivity.class);
        waitFor(() -> main.progressDialog.isShowing());
        assertEquals("登录已过期,请重新登录", text(main.progressDialog.findViewById(R.id.title_text)));
        // Confirming opens LoginActivity and finishes MainActivity.
        click(main.progressDialog.findViewById(R.id.confirm_button));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
