/*
 * Tests the bank-card list and the add-card form. It covers the empty state, adding a card and
 * showing its masked number, refusing empty fields, an expired login, deleting by long press, and
 * handing the card back only in pick mode. open starts the list with a bank_form_tag extra; the
 * tests treat "2" as pick mode. addCard creates a card through the API, and fill starts the add
 * form, types it and saves.
 */
package com.garviza.cn.one.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;
import com.garviza.cn.one.global.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyBankCardsActivityTest extends AppTestSupport {

    private static MyBankCardsActivity open(String tag) {
        // Builds the list with the tag extra and runs it through setup so the layout is live.
        return Robolectric.buildActivity(MyBankCardsActivity.class,
                new Intent().putExtra("bank_form_tag", tag)).setup().get();
    }

    private static View cardRow(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycleView);
        // Waits until exactly one row is laid out and the container for a shown card is visible.
        waitFor(() -> list.getChildCount() == 1 && a.findViewById(R.id.rv_show_bank_card).isShown());
        return list.getChildAt(0);
    }

    private static String addCard(String mobile) throws Exception {
        // signIn returns the token that bank/add needs. The mobile is returned so the call can be
        // chained onto newUser.
        call("bank/add", "token", signIn(mobile), "bankname", "工商银行", "opening_bank", "北京分行", "account", "6222000012345678");
        return mobile;
    }

    private static MineAddBankCardActivity fill(String name, String branch, String account) {
        // A fresh add form is started on each call and returned after save, so callers can check
        // field errors or the dialog.
        MineAddBankCardActivity add = start(MineAddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.et_bankname)).setText(name);
        ((EditText) add.findViewById(R.id.et_opening_bank)).setText(branch);
        ((EditText) add.findViewById(R.id.et_account)).setText(account);
        click(add, R.id.btn_save);
        return add;
    }

    @Test
    public void addCardShowsMaskedAccount() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        MyBankCardsActivity a = open("1");
        settle();
        // With no card, the add container shows and the card container is hidden.
        assertTrue(a.findViewById(R.id.rv_add_bank_card).isShown());
        assertFalse(a.findViewById(R.id.rv_show_bank_card).isShown());
        click(a, R.id.iv_add);
        IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MineAddBankCardActivity.class.getName(), next.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, where the support library keeps the request code; a
        // value such as 0x10010 reads as 16.
        assertEquals(16, next.requestCode & 0xffff);
        MineAddBankCardActivity add = fill("建设银行", "上海分行", "6217000011114321");
        assertEquals("银行卡添加成功", dialogTitleAfter(add.getString(R.string.common_submit_data)));
        Map<?, ?> bank = (Map<?, ?>) server.user(mobile).get("bank");
        assertEquals("6217000011114321", bank.get("account"));
        click(latestDialog().findViewById(R.id.confirm_button));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Returning OK to the list is expected to reload it and show the new card.
        shadowOf(a).receiveResult(next.intent, Activity.RESULT_OK, new Intent());
        View row = cardRow(a);
        assertEquals("建设银行", text(row.findViewById(R.id.tv_bankname)));
        // Only the last four digits, 4321 of 6217000011114321, are expected after the masked
        // groups.
        assertEquals("**** **** **** **** 4321", text(row.findViewById(R.id.tv_account)));
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        // Each form leaves a different field empty; the second uses a single space, so whitespace
        // alone is refused. The field that gets the error matches by index.
        String[][] forms = {{"", "b", "1234"}, {"a", " ", "1234"}, {"a", "b", ""}};
        int[] fields = {R.id.et_bankname, R.id.et_opening_bank, R.id.et_account};
        for (int i = 0; i < 3; i++) {
            MineAddBankCardActivity add = fill(forms[i][0], forms[i][1], forms[i][2]);
            assertTrue(((EditText) add.findViewById(fields[i])).getError() != null);
            // The half second gives any request time to show a dialog; none may appear, and the
            // server must hold no card.
            idleFor(500);
            assertNull(latestDialog());
        }
        assertNull(server.user(mobile).get("bank"));
    }

    @Test
    public void expiredLoginIsShownOnAdd() throws Exception {
        signIn(newUser());
        // Replacing the token makes the server refuse the add, which must show as an expired-login
        // dialog.
        MyApplication.getJcApplication().setToken("expired");
        MineAddBankCardActivity add = fill("建设银行", "上海分行", "6217000011114321");
        assertEquals("登录已过期", dialogTitleAfter(add.getString(R.string.common_submit_data)));
    }

    @Test
    public void longPressDeletesCard() throws Exception {
        String mobile = addCard(newUser());
        MyBankCardsActivity a = open("2");
        View row = cardRow(a);
        // A long press is simulated as a DOWN, an idle past the long-press timeout, then an UP at
        // the same point.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idleFor(ViewConfiguration.getLongPressTimeout() + 100);
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idleFor(100);
        // The long press must open a sheet instead of finishing the screen. Its first row deletes
        // the card, after which the empty state returns.
        assertFalse(a.isFinishing());
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sheet).clickOnItem(0);
        waitFor(() -> a.findViewById(R.id.rv_add_bank_card).isShown());
        assertNull(server.user(mobile).get("bank"));
        assertFalse(a.findViewById(R.id.rv_show_bank_card).isShown());
    }

    @Test
    public void tapHandsBankBackOnlyInPickMode() throws Exception {
        addCard(newUser());
        // Tag "1" and no extra both leave the screen open on tap. Only tag "2" finishes it with OK
        // and the bank name.
        for (MyBankCardsActivity normal : new MyBankCardsActivity[]{open("1"), start(MyBankCardsActivity.class)}) {
            click(cardRow(normal));
            assertFalse(normal.isFinishing());
        }
        MyBankCardsActivity pick = open("2");
        click(cardRow(pick));
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals("工商银行", shadowOf(pick).getResultIntent().getStringExtra("ACTIVITY_BANK_NAME"));
    }
}
