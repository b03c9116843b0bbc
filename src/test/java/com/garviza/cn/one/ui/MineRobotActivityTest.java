/*
 * Tests the robot list screen's three tabs: ApplyingRobotFragment for orders, MyRobotFragment for
 * running robots and InvalidRobotFragment for expired ones. The state is built through robot/pay
 * calls and server helpers, and the rows are read with the shared mainOn, pane and rows helpers.
 * held reads a field of the server's i-th robot of a user as text, so rows can be compared with
 * it.
 */
package com.garviza.cn.one.ui;

import android.view.View;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;
import com.garviza.cn.one.global.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

import static com.garviza.cn.one.ui.MineFragmentTest.mainOn;
import static com.garviza.cn.one.ui.MineFragmentTest.pane;
import static com.garviza.cn.one.ui.MineGroupActivityTest.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class MineRobotActivityTest extends AppTestSupport {

    @SuppressWarnings("unchecked")
    private static String held(String mobile, int i, String field) {
        // Concatenating with "" turns any field value into a string, including a missing one,
        // which becomes "null".
        return "" + ((List<Map<String, Object>>) server.user(mobile).get("robots")).get(i).get(field);
    }

    @Test
    public void tabsShowApplyingRunningAndExpiredRobots() throws Exception {
        String mobile = verifiedUser();
        // One order for 2 robots plus one robot granted with a past expiry. The first start is
        // expected to show one applying order and one expired platform-reward robot.
        call("robot/pay", "token", MyApplication.getJcApplication().getToken(), "number", "2", "pay_type", "1");
        server.grantRobot(mobile, 1, "2000-01-01 00:00:00");
        MainActivity main = mainOn(R.id.rb_fragment_mine);
        MineRobotActivity robots = open(main, R.id.rl_mine_robot, MineRobotActivity.class);
        assertEquals(asList("申请中"), rows(pane(robots, ApplyingRobotFragment.class), 1, R.id.tv_status));
        View expired = pane(robots, InvalidRobotFragment.class);
        assertEquals(asList("类型: 平台奖励"), rows(expired, 1, R.id.tv_type));
        assertEquals(asList(held(mobile, 0, "id")), rows(expired, 1, R.id.tv_number));

        // After the orders are activated, a new start is expected to show the order as passed and
        // two personally bought robots running, listed in the server's order with their ids and
        // expiry times.
        server.activateOrders(mobile);
        robots = start(MineRobotActivity.class);
        assertEquals(asList("通过"), rows(pane(robots, ApplyingRobotFragment.class), 1, R.id.tv_status));
        View running = pane(robots, MyRobotFragment.class);
        assertEquals(asList(held(mobile, 0, "id"), held(mobile, 1, "id")), rows(running, 2, R.id.tv_number));
        assertEquals(asList(held(mobile, 0, "expire_time"), held(mobile, 1, "expire_time")),
                rows(running, 2, R.id.tv_date));
        assertEquals(asList("类型: 个人购买", "类型: 个人购买"), rows(running, 2, R.id.tv_type));
    }

    @Test
    public void activityIsToldAllApplyingOrdersShown() throws Exception {
        verifiedUser();
        // Eleven single orders fill a page of 10 plus one. After the second page loads, the
        // activity's last log line under its tag is expected to report all 11.
        for (int i = 0; i < 11; i++) {
            call("robot/pay", "token", MyApplication.getJcApplication().getToken(), "number", "1", "pay_type", "1");
        }
        View applying = pane(start(MineRobotActivity.class), ApplyingRobotFragment.class);
        rows(applying, 10, R.id.tv_status);
        drag(applying.findViewById(R.id.smart_refresh_layout), false);
        rows(applying, 11, R.id.tv_status);
        List<ShadowLog.LogItem> told = ShadowLog.getLogsForTag("MineRobotActivity");
        assertEquals("申请中的精灵:11", told.get(told.size() - 1).msg);
    }
}
