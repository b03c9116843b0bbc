/*
 * Drives the fund tab and its transfer screens against the test server. Each test first creates a
 * user credited with 100.00 and moves part of it into the fund with a direct API call. It then
 * opens the screens and checks both the amounts shown and the balances the server stores.
 * Transfers in and out share TransferFoundActivity's view ids, and outcomes are read from the
 * title of the dialog that follows the progress dialog.
 */
package com.garviza.cn.one.ui;

import android.widget.EditText;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static android.app.Activity.RESULT_OK;
import static com.garviza.cn.one.ui.MineFragmentTest.mainOn;
import static com.garviza.cn.one.ui.MineFragmentTest.pane;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BabyFragmentTest extends AppTestSupport {

    /** A signed-in user with 100.00, the given part of it moved into the fund. */
    private static String userWithFund(String fund) throws Exception {
        // Returns the mobile so tests can look the user up on the server. The money left outside
        // the fund is 100 minus the fund, so 60.00 for "40".
        String mobile = newUser();
        server.credit(mobile, "100", "充值");
        call("money/transferfund", "token", signIn(mobile), "amount", fund);
        return mobile;
    }

    /**
     * Fills in the amount, presses submit, and returns the title of the result dialog that follows
     * the progress dialog.
     */
    private static String send(TransferFoundActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.et_transfer_found_money)).setText(amount);
        click(screen, R.id.btn_transfer_found);
        return dialogTitleAfter("正在提交...");
    }

    @Test
    public void fundTabShowsFundAndRefreshes() throws Exception {
        userWithFund("40");
        MainActivity main = mainOn(R.id.rb_fragment_baby);
        waitFor(() -> text(main, R.id.baby_amount).equals("40.00"));
        // The weekly rate comes from server data, not from the user's fund.
        assertEquals("0.35%", text(main, R.id.tv_week_rate));
        // Settlement on the server adds income, but the tab only shows it after the pull refresh
        // below.
        server.settleFund();
        drag(pane(main, BabyFragment.class).findViewById(R.id.smart_refresh_layout), true);
        // Gives the refresh animation and the reload time to run before polling.
        idleFor(2500);
        // Traced: 40.00 plus 0.02 of settled income gives 40.02. The same 0.02 appears as
        // yesterday's income and total income below.
        waitFor(() -> text(main, R.id.baby_amount).equals("40.02"));
        assertEquals("0.02", text(main, R.id.tv_yestoday_fund));
        assertEquals("0.02", text(main, R.id.tv_amount_money));
    }

    @Test
    public void transferInMovesAllMoneyAndTabReloads() throws Exception {
        String mobile = userWithFund("40");
        MainActivity main = mainOn(R.id.rb_fragment_baby);
        TransferFoundActivity in = open(main, R.id.tv_transferfund, TransferFoundActivity.class);
        waitFor(() -> text(in, R.id.tv_transferfund_all_money).equals("可转入总金额: 60.00 元"));
        // The fill-all control copies the whole 60.00 held outside the fund into the field.
        click(in, R.id.tv_transferfound_all);
        assertEquals("60.00", text(in, R.id.et_transfer_found_money));
        click(in, R.id.btn_transfer_found);
        assertEquals("转入成功", dialogTitleAfter("正在提交..."));
        // Confirming the success dialog is what sets RESULT_OK on the screen.
        click(latestDialog().findViewById(R.id.confirm_button));
        assertEquals(RESULT_OK, shadowOf(in).getResultCode());
        assertEquals("0.00", server.user(mobile).get("money"));
        // Passes the screen's result back to MainActivity, which must reload the tab. 40 plus 60
        // gives 100.00.
        shadowOf(main).receiveResult(in.getIntent(), RESULT_OK, shadowOf(in).getResultIntent());
        waitFor(() -> text(main, R.id.baby_amount).equals("100.00"));
    }

    @Test
    public void transferOutMovesFundBackToMoney() throws Exception {
        String mobile = userWithFund("40");
        MainActivity main = mainOn(R.id.rb_fragment_baby);
        // TransferOutFoundActivity is held as its parent type, so the same field ids work.
        TransferFoundActivity out = open(main, R.id.tv_transferoutfund, TransferOutFoundActivity.class);
        waitFor(() -> text(out, R.id.tv_transferfund_all_money).equals("可转出总金额: 40.00 元"));
        assertEquals("转出成功", send(out, "15"));
        // Traced: 60 plus 15 moves money to 75.00 and leaves the fund at 25.00.
        assertEquals("75.00", server.user(mobile).get("money"));
        assertEquals("25.00", server.user(mobile).get("fund"));
    }

    @Test
    public void emptyOrTooLargeAmountIsRefused() throws Exception {
        String mobile = userWithFund("40");
        TransferFoundActivity in = start(TransferFoundActivity.class);
        // With the field empty, only a field error is set and no progress dialog opens.
        click(in, R.id.btn_transfer_found);
        EditText amount = in.findViewById(R.id.et_transfer_found_money);
        assertEquals("请输出转入金额", amount.getError().toString());
        assertNull(latestDialog());
        // 60.01 is one cent more than the 60.00 available, so the server refuses and the balances
        // stay as they were.
        assertEquals("余额不足", send(in, "60.01"));
        assertEquals("60.00", server.user(mobile).get("money"));
        assertTrue(in.findViewById(R.id.btn_transfer_found).isEnabled());
        // With the server unreachable, the failure toast shows and the button stays enabled so the
        // user can retry.
        unreachable(() -> click(in, R.id.btn_transfer_found));
        assertEquals("Bad request -1", ShadowToast.getTextOfLatestToast());
        assertTrue(in.findViewById(R.id.btn_transfer_found).isEnabled());
    }
}
