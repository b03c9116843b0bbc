/*
 * Checks the income screen: the totals, the first log row, the withdraw button that hands the
 * remaining money to TakeCashActivity, and paging with refresh. Server state is built with
 * server.credit and API calls before each activity start. A new activity is started to see the
 * state after the server pays out withdrawals.
 */
package com.garviza.cn.one.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineIncomeActivityTest extends AppTestSupport {

    @Test
    public void showsTotalsLogAndOpensWithdraw() throws Exception {
        String mobile = newUser();
        String token = signIn(mobile);
        // Credit 12.5, add a card, then ask to withdraw 2.25. The expected figures are a total of
        // 12.50, 12.50 − 2.25 = 10.25 left, 2.25 pending and 0.00 paid.
        server.credit(mobile, "12.5", "精灵收益");
        call("bank/add", "token", token, "bankname", "工商银行", "opening_bank", "北京分行", "account", "6222000012345678");
        call("money/pop", "token", token, "money", "2.25", "type", "3");
        MineIncomeActivity a = start(MineIncomeActivity.class);
        RecyclerView list = a.findViewById(R.id.recycleView);
        // Two log entries are expected, the credit and the withdrawal. The extra idle lets the
        // totals fill in before they are read.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        idleFor(1500);
        assertEquals("12.50", text(a, R.id.tv_income_total));
        assertEquals("10.25", text(a, R.id.tv_number1));
        assertEquals("2.25", text(a, R.id.tv_number2));
        assertEquals("0.00", text(a, R.id.tv_number3));
        View row = list.getChildAt(0);
        List<Map<String, Object>> logs = (List<Map<String, Object>>) server.user(mobile).get("logs");
        // createtime is in seconds, so it is multiplied by 1000 for Date before formatting.
        long time = (Long) logs.get(0).get("createtime");
        assertEquals("提现", text(row.findViewById(R.id.tv_typename)));
        assertEquals("-2.25", text(row.findViewById(R.id.tv_change)));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time * 1000)),
                text(row.findViewById(R.id.tv_createtime)));
        assertEquals("待提现：10.25", text(row.findViewById(R.id.tv_money)));
        // The button is expected to start TakeCashActivity for a result, with the remaining 10.25
        // as MONEY and request code 48.
        click(a, R.id.btn_money);
        IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(TakeCashActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("10.25", next.intent.getStringExtra("MONEY"));
        assertEquals(48, next.requestCode);
        // After payout, the pending 2.25 is expected to move to the paid figure while the total
        // stays 12.50.
        server.payOutWithdrawals(mobile);
        MineIncomeActivity paid = start(MineIncomeActivity.class);
        waitFor(() -> ((RecyclerView) paid.findViewById(R.id.recycleView)).getAdapter().getItemCount() == 2);
        idleFor(1500);
        assertEquals("12.50", text(paid, R.id.tv_income_total));
        assertEquals("0.00", text(paid, R.id.tv_number2));
        assertEquals("2.25", text(paid, R.id.tv_number3));
    }

    @Test
    public void dragUpLoadsNextPageAndRefreshStartsOver() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        // Twelve credits of 1 to 12 are created. Ten rows load first, and a drag with false brings
        // the count to 12. Position 11 holding 收益1 shows the list runs newest first.
        for (int i = 1; i <= 12; i++) {
            server.credit(mobile, i + "", "收益" + i);
        }
        MineIncomeActivity a = start(MineIncomeActivity.class);
        RecyclerView list = a.findViewById(R.id.recycleView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        idleFor(100);
        drag(a.findViewById(R.id.smart_refresh_layout), false);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        idleFor(100);
        assertEquals("收益1", text(list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tv_typename)));
        list.scrollToPosition(0);
        idleFor(100);
        // A drag with true at the top is expected to start over from the first page of 10.
        drag(a.findViewById(R.id.smart_refresh_layout), true);
        idleFor(2500);
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
