/*
 * Tests the password-reset screen opened from the login's forgot-password link. It covers sending
 * an SMS code, filling that code in from the phone's SMS store, the resend countdown, a successful
 * reset, refusing bad inputs, and dropping the SMS observer when the screen is destroyed. FakeSms
 * is registered as the provider for the "sms" authority so the screen's queries read its static
 * body. typeReset opens a fresh reset screen and types the phone, password and code.
 */
package com.garviza.cn.one.ui;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ModifyPasswordActivityTest extends AppTestSupport {

    /** Stands in for the phone's SMS store: its inbox holds one message. */
    public static class FakeSms extends ContentProvider {
        /**
         * Static so a test can set the message after the provider is created. It stays null until
         * a test assigns it.
         */
        static String body;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Uri, projection, selection and order are ignored; every query gets one row with one
            // "body" column.
            MatrixCursor cursor = new MatrixCursor(new String[]{"body"});
            cursor.addRow(new Object[]{body});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations are stubs: no type, and writes change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static ModifyPasswordActivity typeReset(String phone, String password, String code) {
        LoginActivity login = start(LoginActivity.class);
        ModifyPasswordActivity reset = open(login, R.id.tv_login_forget_password, ModifyPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) reset.findViewById(R.id.et_password)).setText(password);
        ((EditText) reset.findViewById(R.id.et_register_sms)).setText(code);
        return reset;
    }

    @Test
    public void resetWithSmsCodeSetsNewPassword() throws Exception {
        Robolectric.buildContentProvider(FakeSms.class).create("sms");
        String mobile = newUser();
        // The code is left empty here because it is expected to come from the SMS.
        ModifyPasswordActivity reset = typeReset(mobile, "654321", "");
        TextView get = reset.findViewById(R.id.tv_register_sms_get);
        click(get);
        assertEquals("验证码发送成功", dialogTitleAfter(""));
        // The countdown text must show between 110 and 129 seconds (the pattern "1[12]\d"), and
        // the button stays unclickable while it runs.
        assertTrue(text(get).matches("1[12]\\d秒后重新获取"));
        assertFalse(get.isClickable());
        // The message embeds the server's code in other text. After the change is signalled, the
        // code field must hold exactly that code, so the screen pulls the code out of the body.
        FakeSms.body = "您的验证码是" + server.smsCode(mobile) + ",请勿泄露";
        reset.getContentResolver().notifyChange(Uri.parse("content://sms/"), null);
        idleFor(100);
        assertEquals(server.smsCode(mobile), text(reset, R.id.et_register_sms));
        // Idling 120 s runs the countdown out, restoring the button's text and making it clickable
        // again.
        idleFor(120000);
        assertEquals("获取验证码", text(get));
        assertTrue(get.isClickable());
        click(reset, R.id.btn_save);
        // A confirmed reset must return OK with the phone and the new password as extras, and the
        // new password must log in with code 1.
        assertEquals("修改密码成功", dialogTitleAfter("正在提交..."));
        click(latestDialog().findViewById(R.id.confirm_button));
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertEquals(mobile, shadowOf(reset).getResultIntent().getStringExtra("user_name"));
        assertEquals("654321", shadowOf(reset).getResultIntent().getStringExtra("password"));
        assertEquals(1, call("user/login", "account", mobile, "password", "654321").get("code").getAsInt());
    }

    @Test
    public void badInputsSendNothing() throws Exception {
        String mobile = newUser();
        // A number starting with 2 is refused both when asking for a code and when saving.
        ModifyPasswordActivity reset = typeReset("23800000000", "654321", "1234");
        click(reset, R.id.tv_register_sms_get);
        assertEquals("请输入正确的手机号", ((EditText) reset.findViewById(R.id.et_phone)).getError().toString());
        click(reset, R.id.btn_save);
        assertEquals("请输入正确的手机号", ((EditText) reset.findViewById(R.id.et_phone)).getError().toString());
        // A five-character password is refused with a minimum-length error.
        reset = typeReset(mobile, "65432", "1234");
        click(reset, R.id.btn_save);
        assertEquals("密码至少6位", ((EditText) reset.findViewById(R.id.et_password)).getError().toString());
        // A three-digit code is replaced by the error text in the field itself; focusing the field
        // clears it.
        reset = typeReset(mobile, "654321", "123");
        click(reset, R.id.btn_save);
        assertEquals("验证码错误", text(reset, R.id.et_register_sms));
        EditText sms = reset.findViewById(R.id.et_register_sms);
        assertTrue(sms.requestFocus());
        assertEquals("", text(sms));
        // None of the bad inputs may open a dialog, send an SMS to the bad number or change the
        // registered password "123456".
        idleFor(500);
        assertNull(latestDialog());
        assertNull(server.smsCode("23800000000"));
        assertEquals("123456", server.user(mobile).get("password"));
    }

    @Test
    public void leavingStopsWatchingSms() {
        ActivityController<ModifyPasswordActivity> reset = Robolectric.buildActivity(ModifyPasswordActivity.class).setup();
        ShadowContentResolver resolver = shadowOf(reset.get().getContentResolver());
        Uri sms = Uri.parse("content://sms/");
        assertEquals(1, resolver.getContentObservers(sms).size());
        reset.destroy();
        assertTrue(resolver.getContentObservers(sms).isEmpty());
    }
}
