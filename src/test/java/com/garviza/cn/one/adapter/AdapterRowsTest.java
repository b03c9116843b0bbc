/*
 * Checks, under Robolectric, how four row adapters turn bean fields into row text and colour.
 * Beans are built from lenient JSON with Gson and passed to each adapter's constructor along with
 * its row layout. Each row is created and bound through the adapter's own holder methods, so the
 * bind code runs without a RecyclerView. The cases cover status text and colour by status code,
 * the income range and days, account masking, and the type label that two robot adapters share.
 */
package com.garviza.cn.one.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garviza.cn.one.R;
import com.garviza.cn.one.bean.MyBankBean;
import com.garviza.cn.one.bean.MyRobotBean;
import com.garviza.cn.one.bean.RobotBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdapterRowsTest {
    /**
     * Application context from Robolectric, used to inflate rows and to resolve colours.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Parses each JSON string into a new instance of the type, keeping the order, so list position
     * i matches the i-th string. The strings use Gson's lenient form, with unquoted keys and
     * single quotes.
     */
    private static <T> List<T> items(Class<T> type, String... json) {
        List<T> list = new ArrayList<>();
        for (String j : json) {
            list.add(new Gson().fromJson(j, type));
        }
        return list;
    }

    /** Creates and binds the row at the position, as the RecyclerView does. */
    @SuppressWarnings("unchecked")
    private TextView row(BaseQuickAdapter adapter, int position, int id) {
        // Builds a new holder on each call, so rows never share views. The FrameLayout only serves
        // as a parent for inflation, and view type 0 is passed.
        BaseViewHolder holder = (BaseViewHolder) adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.getView(id);
    }

    @Test
    public void applicationStatuses() {
        ApplyRobotAdapter adapter = new ApplyRobotAdapter(R.layout.item_apply_robot, items(MyRobotBean.ListBean.class,
                "{status:0}", "{status:1}", "{status:2}"), context);
        // texts and colours are indexed in step with status codes 0, 1 and 2 above. Codes 1 and 2
        // share a colour, so only the text tells them apart.
        String[] texts = {"申请中", "通过", "拒绝"};
        int[] colours = {R.color.word_blue, R.color.word_red_light, R.color.word_red_light};
        for (int i = 0; i < 3; i++) {
            TextView status = row(adapter, i, R.id.tv_status);
            assertEquals(texts[i], status.getText().toString());
            // Compares against the resolved colour int rather than the resource id, because the
            // TextView holds the resolved value.
            assertEquals(context.getResources().getColor(colours[i]), status.getCurrentTextColor());
        }
    }

    @Test
    public void offerIncomeRangeAndDays() {
        RobotAdapter adapter = new RobotAdapter(R.layout.item_robot, items(RobotBean.ListBean.class,
                "{start_money:10,end_money:20,days:'30'}"), context);
        // Traced: start_money 10 and end_money 20 give "10—20+", with an em dash and a trailing
        // plus. days is the string '30' and gets the day suffix.
        assertEquals("10—20+", row(adapter, 0, R.id.tv_income).getText().toString());
        assertEquals("30天", row(adapter, 0, R.id.tv_time).getText().toString());
    }

    @Test
    public void bankAccountMasks() {
        MyBankAdapter adapter = new MyBankAdapter(R.layout.item_mine_bank, items(MyBankBean.class,
                "{account:'123'}", "{account:'6222020200112344321'}"), context);
        // The 3-digit account "123" is shown whole after the four mask groups. The 19-digit
        // account keeps only its last four digits, 4321.
        assertEquals("**** **** **** **** 123", row(adapter, 0, R.id.tv_account).getText().toString());
        assertEquals("**** **** **** **** 4321", row(adapter, 1, R.id.tv_account).getText().toString());
    }

    @Test
    public void robotTypeLabels() {
        List<MyRobotBean.ListBean> robots = items(MyRobotBean.ListBean.class, "{type:0}", "{type:1}");
        // Both adapters get the same list, so both must map types 0 and 1 to the same labels.
        BaseQuickAdapter[] adapters = {new InvalidRobotAdapter(R.layout.item_mine_robot, robots, context),
                new MyRobotAdapter(R.layout.item_mine_robot, robots, context)};
        for (BaseQuickAdapter adapter : adapters) {
            assertEquals("类型: 个人购买", row(adapter, 0, R.id.tv_type).getText().toString());
            assertEquals("类型: 平台奖励", row(adapter, 1, R.id.tv_type).getText().toString());
        }
    }
}
