/*
 * Tests the robot tab of MainActivity against the test backend, starting with the offer list and
 * its pull-to-refresh. It also covers the buy dialog's quantity limits and its hand-off to
 * payment, the redirect of a new user to ID card verification, and the invite button. The
 * buy-dialog helpers are borrowed from HomeFragmentTest. robotTab stores the activity in main, and
 * the tests read started activities from it, so robotTab has to run before those checks.
 */
package com.garviza.cn.one.ui;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;
import com.garviza.cn.one.global.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.garviza.cn.one.ui.HomeFragmentTest.number;
import static com.garviza.cn.one.ui.HomeFragmentTest.order;
import static com.garviza.cn.one.ui.HomeFragmentTest.payDialog;
import static com.garviza.cn.one.ui.HomeFragmentTest.payTypeOfShownChoice;
import static com.garviza.cn.one.ui.HomeFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RobotFragmentTest extends AppTestSupport {
    private MainActivity main;

    /** The robot tab, opened from MainActivity, with its offers and the user info loaded. */
    private View robotTab(String mobile) {
        main = start(MainActivity.class);
        click(main, R.id.rb_fragment_robot);
        // Scans every attached fragment and keeps the view of the last RobotFragment found; with
        // none, tab stays null and the next line fails.
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof RobotFragment ? f.getView() : tab;
        }
        RecyclerView rows = tab.findViewById(R.id.recycle_view);
        // The offers and the user info load separately, so the wait covers both. The mobile check
        // makes sure the info is this user's and not an earlier one's.
        waitFor(() -> rows.getAdapter().getItemCount() > 0
                && mobile.equals(MyApplication.getJcApplication().getCommonData().getUserInfo().getMobile()));
        return tab;
    }

    @Test
    public void robotTabListsOffersAndRefreshes() throws Exception {
        String mobile = newUser();
        String token = signIn(mobile);
        View tab = robotTab(mobile);
        RecyclerView rows = tab.findViewById(R.id.recycle_view);
        // The expected row count comes from calling the backend's robot endpoint directly.
        int offers = call("robot", "token", token).getAsJsonObject("data").getAsJsonArray("list").size();
        assertEquals(offers, rows.getAdapter().getItemCount());
        ((BaseQuickAdapter) rows.getAdapter()).replaceData(new ArrayList<>());
        drag(tab.findViewById(R.id.smart_refresh_layout), true);
        idleFor(2500);
        waitFor(() -> rows.getAdapter().getItemCount() == offers);
    }

    @Test
    public void buyWithinOneToTwentyOrdersAndGoesToPayment() throws Exception {
        String mobile = verifiedUser();
        View tab = robotTab(mobile);
        Dialog pay = payDialog(tab);
        // One tap on minus already hits the lower bound. Twenty taps on plus take the quantity
        // from 1 to 20 in nineteen taps; the twentieth meets the cap and raises its toast.
        tap(pay, R.id.tv_delete, 1);
        assertEquals("不能再减少啦", ShadowToast.getTextOfLatestToast());
        tap(pay, R.id.tv_add, 20);
        assertEquals("您最多只能购买20个!", ShadowToast.getTextOfLatestToast());
        assertEquals("20/2000", number(pay));
        click(pay.findViewById(R.id.rb_wx));
        click(pay.findViewById(R.id.btn_pay));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(PaymentActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(20, order(mobile).get("number"));
        assertEquals("2", order(mobile).get("pay_type"));
        assertEquals("1", payTypeOfShownChoice(tab, mobile));
    }

    @Test
    public void unverifiedUserIsSentToIdCardVerify() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        // A new user has no ID card, so paying opens IdCardVerifyActivity, and half a second later
        // the backend still holds no order.
        click(payDialog(robotTab(mobile)).findViewById(R.id.btn_pay));
        assertEquals(IdCardVerifyActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        idleFor(500);
        assertNull(order(mobile));
    }

    @Test
    public void inviteButtonOpensInviteCode() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        click(robotTab(mobile).findViewById(R.id.btn_invite));
        assertEquals(MineInviteCodeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
