/*
 * Tests the withdrawal screen, which is started with the balance as a string in the MONEY extra.
 * It covers filling in the whole amount, picking a bank card, submitting, and the server's
 * refusals.
 */
package com.garviza.cn.one.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TakeCashActivityTest extends AppTestSupport {

    /**
     * A static helper with its own argument list, so it overloads the inherited open rather than
     * replacing it.
     */
    private static TakeCashActivity open(String money) {
        return Robolectric.buildActivity(TakeCashActivity.class,
                new Intent().putExtra("MONEY", money)).setup().get();
    }

    private static String apply(TakeCashActivity a, String amount) {
        ((EditText) a.findViewById(R.id.et_money)).setText(amount);
        click(a, R.id.btn_apply);
        return dialogTitleAfter("正在提交申请...");
    }

    @Test
    public void takeAllPickCardAndWithdraw() throws Exception {
        String mobile = newUser();
        call("bank/add", "token", signIn(mobile), "bankname", "工商银行", "opening_bank", "北京分行", "account", "6222000012345678");
        server.credit(mobile, "100.5", "精灵收益");
        TakeCashActivity a = open("100.5");
        // A balance of 100.5 shows as 100, and take-all fills in 100. After submitting, the
        // backend moves 100 from money to freeze_money, leaving 0.50 of the 100.50.
        assertEquals("100", text(a, R.id.tv_money));
        click(a, R.id.tv_take_all);
        assertEquals("100", text(a, R.id.et_money));
        click(a, R.id.iv_code);
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MyBankCardsActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("2", pick.intent.getStringExtra("bank_form_tag"));
        // The card list is opened for a result with request code 0x40 (64) and tag "2"; returning
        // a bank name fills it in and hides the picker icon.
        assertEquals(0x40, pick.requestCode);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("ACTIVITY_BANK_NAME", "工商银行"));
        assertEquals("工商银行", text(a, R.id.tv_bank_name));
        assertEquals(View.GONE, a.findViewById(R.id.iv_code).getVisibility());
        click(a, R.id.btn_apply);
        assertEquals("提现申请已提交", dialogTitleAfter("正在提交申请..."));
        Map<String, Object> user = server.user(mobile);
        assertEquals("0.50", user.get("money"));
        assertEquals("100.00", user.get("freeze_money"));
        click(latestDialog().findViewById(R.id.confirm_button));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedWithdrawalShowsServerMessage() throws Exception {
        String mobile = newUser();
        String token = signIn(mobile);
        server.credit(mobile, "20", "精灵收益");
        TakeCashActivity a = open("20");
        // With 20 in the balance, 10 passes the amount check, so it is the missing card that gets
        // refused; once a card is bound, 30 exceeds the balance. Neither refusal freezes any money
        // or closes the screen.
        assertEquals("请先绑定银行卡", apply(a, "10"));
        call("bank/add", "token", token, "bankname", "工商银行", "opening_bank", "北京分行", "account", "6222000012345678");
        assertEquals("余额不足", apply(a, "30"));
        assertEquals("0.00", server.user(mobile).get("freeze_money"));
        assertFalse(a.isFinishing());
    }
}
