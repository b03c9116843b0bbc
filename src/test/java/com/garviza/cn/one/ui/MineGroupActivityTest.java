/*
 * Tests the team screen's two tabs: FirstGroupFragment lists the user's direct invitees and
 * SecondGroupFragment lists the invitees of those invitees. invitee registers real users through
 * the API with the inviter's invite code. rows waits until a pane's list holds the expected count
 * and then reads the visible rows, and the robot tests reuse it. The tests cover the first load,
 * pull-to-refresh and a second page.
 */
package com.garviza.cn.one.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garviza.cn.one.AppTestSupport;
import com.garviza.cn.one.R;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.garviza.cn.one.ui.MineFragmentTest.pane;
import static org.junit.Assert.assertEquals;

public class MineGroupActivityTest extends AppTestSupport {
    /**
     * A counter shared by every test in the JVM, so each invitee gets a new mobile. The first call
     * gives "13603000001"; past 9999 the number grows longer.
     */
    private static int invited;

    /** Registers a new user with the invite code of the given one. */
    private static String invitee(String inviter) throws IOException {
        String mobile = String.format("1360300%04d", ++invited);
        // An SMS code is requested first so server.smsCode has a code to pass to registration.
        call("sms/send", "mobile", mobile);
        call("user/register", "mobile", mobile, "password", "123456", "captcha", server.smsCode(mobile),
                "invite_code", (String) server.user(inviter).get("invite_code"));
        return mobile;
    }

    /** Once the pane's list has the given number of rows: scrolls to its end and reads the visible rows' field. */
    static List<String> rows(View pane, int count, int id) {
        // Only the children that are laid out are read, so the list is scrolled to its last row
        // first. With 11 rows, the result is the tail ending at row 11, which is why the paging
        // test checks only the last element.
        RecyclerView list = pane.findViewById(R.id.recycleView);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        list.scrollToPosition(count - 1);
        idleFor(100);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(text(list.getChildAt(i).findViewById(id)));
        }
        return shown;
    }

    @Test
    public void tabsShowDirectAndIndirectMembers() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        // c is invited by a, not by the signed-in user, so c belongs on the indirect tab.
        String a = invitee(mobile), b = invitee(mobile), c = invitee(a);
        MineGroupActivity team = start(MineGroupActivity.class);
        assertEquals(Arrays.asList(a, b), rows(pane(team, FirstGroupFragment.class), 2, R.id.tv_name));
        assertEquals(Arrays.asList(c), rows(pane(team, SecondGroupFragment.class), 1, R.id.tv_name));
    }

    @Test
    public void pullToRefreshShowsNewMembers() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        String a = invitee(mobile);
        MineGroupActivity team = start(MineGroupActivity.class);
        View direct = pane(team, FirstGroupFragment.class), indirect = pane(team, SecondGroupFragment.class);
        assertEquals(Arrays.asList(a), rows(direct, 1, R.id.tv_name));
        // These three join after the first load. The lists are expected to show them only after
        // both panes are dragged with true and 2.5 s pass.
        String b = invitee(mobile), c = invitee(a);
        drag(direct.findViewById(R.id.smart_refresh_layout), true);
        drag(indirect.findViewById(R.id.smart_refresh_layout), true);
        idleFor(2500);
        assertEquals(Arrays.asList(a, b), rows(direct, 2, R.id.tv_name));
        assertEquals(Arrays.asList(c), rows(indirect, 1, R.id.tv_name));
    }

    @Test
    public void loadMoreAppendsSecondPage() throws Exception {
        String mobile = newUser();
        signIn(mobile);
        List<String> members = new ArrayList<>();
        // Eleven invitees make two pages: the first load is expected to end at the 10th, and a
        // drag with false adds the 11th.
        for (int i = 0; i < 11; i++) {
            members.add(invitee(mobile));
        }
        View direct = pane(start(MineGroupActivity.class), FirstGroupFragment.class);
        List<String> shown = rows(direct, 10, R.id.tv_name);
        assertEquals(members.get(9), shown.get(shown.size() - 1));
        drag(direct.findViewById(R.id.smart_refresh_layout), false);
        shown = rows(direct, 11, R.id.tv_name);
        assertEquals(members.get(10), shown.get(shown.size() - 1));
    }
}
