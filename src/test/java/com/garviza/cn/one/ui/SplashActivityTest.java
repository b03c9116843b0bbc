/*
 * Tests where the splash screen leads: to login on a fresh install, and to main with a saved login
 * and token. It also covers a silent re-login when the token is blank, and a return to login when
 * the saved password is refused. One more test checks that the status-bar tint view is
 * transparent.
 */
package com.garviza.cn.one.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.global.MyApplication;
import com.garviza.cn.one.utils.SharedPrefsUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTestSupport {

    /**
     * Polls in 100 ms idle steps until the splash starts its next screen; the one-element array
     * lets the lambda hand the intent out.
     */
    private static String nextScreen() {
        SplashActivity splash = start(SplashActivity.class);
        Intent[] next = new Intent[1];
        waitFor(() -> {
            idleFor(100);
            return (next[0] = shadowOf(splash).getNextStartedActivity()) != null;
        });
        return next[0].getComponent().getClassName();
    }

    @Test
    public void statusBarTintIsTransparent() {
        ViewGroup decor = (ViewGroup) start(SplashActivity.class).getWindow().getDecorView();
        View tint = null;
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Picks the decor child whose class is exactly View, not a subclass, and keeps the
            // last such child; color 0 means fully transparent.
            if (decor.getChildAt(i).getClass() == View.class) {
                tint = decor.getChildAt(i);
            }
        }
        assertEquals(0, ((ColorDrawable) tint.getBackground()).getColor());
    }

    @Test
    public void freshInstallGoesToLogin() {
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void savedLoginAndTokenGoStraightToMain() throws Exception {
        signIn(newUser());
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void savedLoginWithoutTokenLogsInAgain() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        // Blanking both the saved and the in-memory token makes the splash log in again with the
        // saved credentials. The new token is then saved and set on the app. Its length of 32
        // matches the backend's token: a 36-character UUID with its four dashes removed.
        SharedPrefsUtil.putValue(MyApplication.getJcApplication(), "SHARED_TOKEN", "");
        MyApplication.getJcApplication().setToken("");
        assertEquals(MainActivity.class.getName(), nextScreen());
        String saved = SharedPrefsUtil.getValue(MyApplication.getJcApplication(), "SHARED_TOKEN", "");
        assertEquals(saved, MyApplication.getJcApplication().getToken());
        assertEquals(32, saved.length());
    }

    @Test
    public void refusedSavedLoginGoesToLogin() throws Exception {
        signIn(newUser());
        SharedPrefsUtil.putValue(MyApplication.getJcApplication(), "SHARED_KEY_PASSWORD", "wrong1");
        MyApplication.getJcApplication().setToken("");
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }
}
