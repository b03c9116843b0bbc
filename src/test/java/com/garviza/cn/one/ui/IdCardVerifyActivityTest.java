/*
 * Tests the identity verification screen. A valid name and ID number are sent to the server,
 * stored on the user, and returned to the caller in the result intent. A name that isn't accepted,
 * or an ID with the wrong final character, is refused with a field error and nothing is sent.
 */
package com.garviza.cn.one.ui;

import android.app.Activity;
import android.widget.EditText;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class IdCardVerifyActivityTest extends AppTestSupport {

    /**
     * Starts a new screen on each call, so the two bad-input checks don't share field state.
     */
    private static IdCardVerifyActivity typeVerify(String name, String id) {
        IdCardVerifyActivity verify = start(IdCardVerifyActivity.class);
        ((EditText) verify.findViewById(R.id.et_name)).setText(name);
        ((EditText) verify.findViewById(R.id.et_id_number)).setText(id);
        click(verify, R.id.btn_save);
        return verify;
    }

    /**
     * Reads the error text set on an EditText. It throws if no error is set.
     */
    private static String error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError().toString();
    }

    @Test
    public void verifyStoresNameAndIdAndReturnsIt() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        IdCardVerifyActivity verify = typeVerify("李四", "11010519491231002X");
        assertEquals("认证成功", dialogTitleAfter("正在提交..."));
        click(latestDialog().findViewById(R.id.confirm_button));
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertEquals("11010519491231002X", shadowOf(verify).getResultIntent().getStringExtra("id_number"));
        assertEquals("李四", server.user(mobile).get("name"));
        assertEquals("11010519491231002X", server.user(mobile).get("id_card"));
    }

    @Test
    public void badNameOrIdSendsNothing() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        // A name in Latin letters is refused.
        assertEquals("请输入真实姓名", error(typeVerify("Li Si", "11010519491231002X"), R.id.et_name));
        // Same digits as the accepted ID but ending in 1 instead of X, so only the final check
        // character differs.
        assertEquals("身份证号码有误", error(typeVerify("李四", "110105194912310021"), R.id.et_id_number));
        // The pause lets any stray request show its dialog before the test asserts that none did.
        idleFor(500);
        assertNull(latestDialog());
        assertNull(server.user(mobile).get("id_card"));
    }
}
