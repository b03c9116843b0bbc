/*
 * Drives the login screen against users created on the test server. A correct login stores the
 * token in shared preferences, opens MainActivity and finishes the screen. A wrong password shows
 * the server's message, and empty fields send nothing. The eye icon toggles password masking, and
 * results from the register and forgot-password screens fill in the two fields.
 */
package com.garviza.cn.one.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;
import com.garviza.cn.one.global.MyApplication;
import com.garviza.cn.one.utils.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestSupport {

    /**
     * Starts a new screen, types both fields and presses login, leaving the caller to check the
     * outcome.
     */
    private static LoginActivity typeLogin(String name, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void loginKeepsTokenAndOpensMain() throws Exception {
        String mobile = newUser();
        // 123456 is the password new users are expected to have. The 654321 used below is a wrong
        // one.
        LoginActivity login = typeLogin(mobile, "123456");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        String token = MyApplication.getJcApplication().getToken();
        // The in-memory token and the stored one must match, so a restart reads the same token.
        assertEquals(token, SharedPrefsUtil.getValue(login, "SHARED_TOKEN", null));
        assertEquals(mobile, server.user(mobile).get("mobile"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity login = typeLogin(newUser(), "654321");
        assertEquals("账号或密码错误", dialogTitleAfter("正在登录..."));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsSendNothing() {
        LoginActivity login = typeLogin("", "123456");
        // A short pause, so that a wrongly sent request would have shown its progress dialog.
        idleFor(500);
        assertNull(latestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void eyeShowsAndHidesPassword() {
        LoginActivity login = start(LoginActivity.class);
        EditText password = login.findViewById(R.id.et_login_password);
        click(login, R.id.iv_login_password_show);
        // The first tap reveals the password and the second restores masking.
        assertTrue(!(password.getTransformationMethod() instanceof PasswordTransformationMethod));
        click(login, R.id.iv_login_password_show);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void registerAndForgotPasswordFillTheFields() {
        LoginActivity login = start(LoginActivity.class);
        ShadowActivity shadow = shadowOf(login);
        int[] requests = {R.id.tv_login_register, R.id.tv_login_forget_password};
        Class<?>[] screens = {RegisterActivity.class, ModifyPasswordActivity.class};
        for (int i = 0; i < 2; i++) {
            click(login, requests[i]);
            Intent opened = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Uses a different name on each pass (13900009000, then 13900009001), so the second
            // result visibly overwrites the first.
            String name = "1390000900" + i;
            // user_name and password are the result keys the screen reads back into its fields.
            shadow.receiveResult(opened, Activity.RESULT_OK,
                    new Intent().putExtra("user_name", name).putExtra("password", "pass" + i));
            assertEquals(name, text(login, R.id.et_login_name));
            assertEquals("pass" + i, text(login, R.id.et_login_password));
        }
    }
}
