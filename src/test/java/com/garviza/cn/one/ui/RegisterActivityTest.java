/*
 * Robolectric tests of the registration screen, opened through the login screen's register link
 * and run against the test backend. Each test fills the four fields and taps the code and register
 * buttons. It then checks what is handed back to the caller, the field errors, or the server's
 * refusal. Each test takes a mobile number the backend has neither registered nor texted, so users
 * left by other tests can't get in the way.
 */
package com.garviza.cn.one.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTestSupport {

    /**
     * Counts up from 13700000000 ("137" plus i padded to eight digits, so i = 42 gives
     * 13700000042) and returns the first number with no stored user and no sent code; the loop has
     * no upper bound.
     */
    private static String freshMobile() {
        for (int i = 0; ; i++) {
            String mobile = String.format("137%08d", i);
            if (server.user(mobile) == null && server.smsCode(mobile) == null) {
                return mobile;
            }
        }
    }

    /**
     * Reaches RegisterActivity by tapping the login screen's link instead of starting it directly;
     * an empty argument leaves that field blank.
     */
    private static RegisterActivity typeRegister(String invite, String phone, String password, String code) {
        LoginActivity login = start(LoginActivity.class);
        RegisterActivity register = open(login, R.id.tv_login_register, RegisterActivity.class);
        ((EditText) register.findViewById(R.id.et_name)).setText(invite);
        ((EditText) register.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) register.findViewById(R.id.et_password)).setText(password);
        ((EditText) register.findViewById(R.id.et_register_sms)).setText(code);
        return register;
    }

    private static String title(RegisterActivity register) {
        return text(register.progressDialog.findViewById(R.id.title_text));
    }

    @Test
    public void registerReturnsNameAndPassword() {
        String mobile = freshMobile();
        RegisterActivity register = typeRegister("A00001", mobile, "abc123", "");
        click(register, R.id.tv_register_sms_get);
        // Sending the code is asynchronous, so this polls until the progress dialog is showing
        // with the success title, and only then confirms it.
        waitFor(() -> register.progressDialog.isShowing() && title(register).equals("发送短信验证码成功"));
        click(register.progressDialog.findViewById(R.id.confirm_button));
        ((EditText) register.findViewById(R.id.et_register_sms)).setText(server.smsCode(mobile));
        click(register, R.id.btn_register);
        assertEquals("注册成功", dialogTitleAfter("正在提交..."));
        click(latestDialog().findViewById(R.id.confirm_button));
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        Intent result = shadowOf(register).getResultIntent();
        assertEquals(mobile, result.getStringExtra("user_name"));
        assertEquals("abc123", result.getStringExtra("password"));
        assertEquals("abc123", server.user(mobile).get("password"));
    }

    @Test
    public void badFieldsShowTheirErrorsAndSendNothing() {
        String mobile = freshMobile();
        String[][] cases = {{"", mobile, "abc123", "1234"}, {"A00001", "23800000000", "abc123", "1234"},
                {"A00001", mobile, "abc12", "1234"}, {"A00001", mobile, "abc123", "12a4"}};
        int[] fields = {R.id.et_name, R.id.et_phone, R.id.et_password};
        String[] errors = {"请输入邀请码", "请输入正确的手机号", "密码至少6位"};
        for (int i = 0; i < 4; i++) {
            RegisterActivity register = typeRegister(cases[i][0], cases[i][1], cases[i][2], cases[i][3]);
            // For the bad phone the SMS button is tapped first, since sending a code needs a valid
            // number; after that error, tapping register is expected to show the same error.
            click(register, i == 1 ? R.id.tv_register_sms_get : R.id.btn_register);
            if (i == 1) {
                assertEquals(errors[i], ((EditText) register.findViewById(fields[i])).getError().toString());
                click(register, R.id.btn_register);
            }
            EditText sms = register.findViewById(R.id.et_register_sms);
            if (i < 3) {
                assertEquals(errors[i], ((EditText) register.findViewById(fields[i])).getError().toString());
            } else {
                assertEquals("验证码错误", sms.getHint().toString());
                assertEquals(register.getResources().getColor(R.color.word_red), sms.getCurrentHintTextColor());
            }
            // Half a second with no dialog shows that no request was started for the case.
            idleFor(500);
            assertNull(latestDialog());
        }
        assertNull(server.user(mobile));
        assertNull(server.smsCode("23800000000"));
    }

    @Test
    public void refusedRegistrationShowsServerMessage() throws Exception {
        String mobile = freshMobile();
        call("sms/send", "mobile", mobile);
        // The test expects Z99999 to match no user's invite code, so the server's refusal is
        // shown, no result is handed back and no user is created.
        RegisterActivity register = typeRegister("Z99999", mobile, "abc123", server.smsCode(mobile));
        click(register, R.id.btn_register);
        assertEquals("邀请码不存在", dialogTitleAfter("正在提交..."));
        assertNull(shadowOf(register).getResultIntent());
        assertNull(server.user(mobile));
    }
}
