/*
 * Exercises the home tab of MainActivity against the test server. The banner, counters,
 * announcement and offer list must match the index endpoint, and pull-to-refresh must pick up new
 * counts. The info entries must open the text page with its title and body. The buy flow must
 * respect identity verification and the quantity limits. Package-level static helpers open the pay
 * dialog from the first offer row, tap its buttons and read the orders the server recorded. They
 * take any view that holds the list, so other tests can reuse them.
 */
package com.garviza.cn.one.ui;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;
import com.garviza.cn.one.global.MyApplication;
import com.garviza.cn.one.view.AutoScrollViewPager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestSupport {

    /** MainActivity with the home tab's offers loaded and the user info in place. */
    private static MainActivity home(String mobile) {
        MainActivity main = start(MainActivity.class);
        RecyclerView rows = main.findViewById(R.id.recycle_view);
        waitFor(() -> rows.getAdapter().getItemCount() > 0
                && mobile.equals(MyApplication.getJcApplication().getCommonData().getUserInfo().getMobile()));
        return main;
    }

    /** The first offer row of the tab's list, laid out. */
    private static View firstRow(View tab) {
        RecyclerView rows = tab.findViewById(R.id.recycle_view);
        // Forces a 480x800 measure and layout so the layout manager creates rows. Without this,
        // position 0 has no view.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        return rows.getLayoutManager().findViewByPosition(0);
    }

    static Dialog payDialog(View tab) {
        // Relies on the buy button opening a dialog, which is then read as the latest one shown.
        click(firstRow(tab).findViewById(R.id.btn_buy));
        return latestDialog();
    }

    static void tap(Dialog dialog, int id, int times) {
        for (int i = 0; i < times; i++) {
            click(dialog.findViewById(id));
        }
    }

    /** "number/money" as the pay dialog shows them. */
    static String number(Dialog dialog) {
        // Example: one unit at a price of 100 reads "1/100".
        return text(dialog.findViewById(R.id.tv_number)) + "/" + text(dialog.findViewById(R.id.tv_money));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> order(String mobile) {
        // Returns the head of the user's server-side order list, or null when it is empty. Callers
        // compare it by reference to detect a new order.
        List<?> orders = (List<?>) server.user(mobile).get("orders");
        return orders.isEmpty() ? null : (Map<String, Object>) orders.get(0);
    }

    /** Pays a new pay dialog of the tab left on its shown choice; the pay type the server records. */
    static Object payTypeOfShownChoice(View tab, String mobile) {
        // Takes the head order before paying, so the wait can spot a new order by reference. The
        // order is placed with whatever pay type the dialog preselects.
        Map<String, Object> last = order(mobile);
        click(payDialog(tab).findViewById(R.id.btn_pay));
        waitFor(() -> order(mobile) != last);
        return order(mobile).get("pay_type");
    }

    @Test
    public void homeShowsServerData() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        // Grants a robot so the running-robot image has something to show.
        server.grantRobot(mobile, 0, "2099-01-01 00:00:00");
        MainActivity main = home(mobile);
        // Lets the tab's requests settle before comparing with a fresh index call.
        idleFor(1500);
        JsonObject data = call("index/index").getAsJsonObject("data");
        AutoScrollViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(data.getAsJsonArray("baner").size(), pager.getAdapter().getCount());
        assertEquals(data.get("user_number").getAsString(), text(main, R.id.tv_number1));
        assertEquals(data.get("run_number").getAsString(), text(main, R.id.tv_number2));
        assertEquals(data.get("day_add").getAsString(), text(main, R.id.tv_number3));
        assertEquals(data.get("announcement").getAsString(), text(main, R.id.tv_text_message));
        RecyclerView rows = main.findViewById(R.id.recycle_view);
        assertEquals(data.getAsJsonObject("robot").getAsJsonArray("list").size(), rows.getAdapter().getItemCount());
        // The first offer's price is 100, which matches the 1/100 quantity example.
        assertEquals("100", text(firstRow(main.getWindow().getDecorView()).findViewById(R.id.tv_price)));
        ImageView robot = main.findViewById(R.id.robotGifImageView);
        waitFor(() -> robot.getDrawable() != null);
        int page = pager.getCurrentItem();
        idleFor(3000);
        // Traced: after 3 s of auto-scroll, page p moves to (p+1)%2, so 0 goes to 1 and 1 goes
        // back to 0. The modulus 2 assumes two banner pages.
        assertEquals((page + 1) % 2, pager.getCurrentItem());
    }

    @Test
    public void pullToRefreshReloadsFromServer() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        MainActivity main = home(mobile);
        idleFor(1500);
        // Adds another user so the server's user count changes after the tab first loaded.
        newUser();
        String users = call("index/index").getAsJsonObject("data").get("user_number").getAsString();
        drag(main.findViewById(R.id.smart_refresh_layout), true);
        idleFor(2500);
        waitFor(() -> {
            // Advances the looper inside the poll so the refresh response is delivered between
            // checks.
            idleFor(100);
            return users.equals(text(main, R.id.tv_number1));
        });
    }

    @Test
    public void infoPagesAndInviteEntryOpen() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        MainActivity main = home(mobile);
        int[] entries = {R.id.lv_new_user_guid, R.id.lv_main_function_indroduce, R.id.lv_main_function_invite};
        String[] titles = {"新手引导", "项目介绍", "邀请介绍"};
        for (int i = 0; i < 3; i++) {
            click(main, entries[i]);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(ShowTextActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(titles[i], opened.getStringExtra("ACTIVITY_WEB_TITLE"));
            // Builds the text page from the same intent, so its header and body come from the
            // extras.
            ShowTextActivity page = Robolectric.buildActivity(ShowTextActivity.class, opened).setup().get();
            assertEquals(titles[i], text(page, R.id.tv_header));
            String body = text(page, R.id.showStrTextViewID);
            // The length check stops an empty or very short body from passing on equality alone.
            assertTrue(body.length() > 20 && body.equals(opened.getStringExtra("ACTIVITY_WEB_CONTEST")));
        }
        click(main, R.id.lv_main_function_start_invite);
        assertEquals(MineInviteCodeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void verifiedUserBuysAndGoesToPayment() throws Exception {
        String mobile = verifiedUser();
        MainActivity main = home(mobile);
        Dialog pay = payDialog(main.getWindow().getDecorView());
        // Two taps from the starting 1 give 3, which is checked below as the order number.
        tap(pay, R.id.tv_add, 2);
        click(pay.findViewById(R.id.rb_wx));
        click(pay.findViewById(R.id.btn_pay));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(PaymentActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, order(mobile).get("number"));
        // Choosing the wx option records pay type "2". A new dialog left on its default records
        // "1".
        assertEquals("2", order(mobile).get("pay_type"));
        assertEquals("下单成功,请联系客服付款", ShadowToast.getTextOfLatestToast());
        assertEquals("1", payTypeOfShownChoice(main.getWindow().getDecorView(), mobile));
    }

    @Test
    public void quantityStaysWithinOneToFifty() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        Dialog pay = payDialog(home(mobile).getWindow().getDecorView());
        // The starting state is one unit at the unit price of 100.
        assertEquals("1/100", number(pay));
        tap(pay, R.id.tv_delete, 1);
        assertEquals("不能再减少啦", ShadowToast.getTextOfLatestToast());
        // Of the 50 taps from 1, the first 49 reach 50 and the last is refused with the limit
        // toast, so the total reads 50/5000.
        tap(pay, R.id.tv_add, 50);
        assertEquals("您最多只能购买50个!", ShadowToast.getTextOfLatestToast());
        assertEquals("50/5000", number(pay));
        tap(pay, R.id.tv_delete, 1);
        assertEquals("49/4900", number(pay));
    }

    @Test
    public void unverifiedUserIsSentToIdCardVerify() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        MainActivity main = home(mobile);
        // When an unverified user pays, they are sent to verification and no order is created. The
        // pause below gives any request time to arrive.
        click(payDialog(main.getWindow().getDecorView()).findViewById(R.id.btn_pay));
        assertEquals(IdCardVerifyActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        idleFor(500);
        assertNull(order(mobile));
    }
}
