/*
 * Binds each MyRobotBean.ListBean to one row: a colored status label, the robot count with a label
 * prefix, the total and the creation time. The stored context is used only to look up the status
 * text colors.
 */
package com.garviza.cn.one.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garviza.cn.one.R;
import com.garviza.cn.one.bean.MyRobotBean;

import java.util.List;

public class ApplyRobotAdapter extends BaseQuickAdapter<MyRobotBean.ListBean, BaseViewHolder> {
    private Context context;
    /**
     * The layout id and list go straight to BaseQuickAdapter, which calls convert once per visible
     * row.
     */
    public ApplyRobotAdapter(int layoutResId, List<MyRobotBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MyRobotBean.ListBean item) {

        int status = item.getStatus();
        // Only 0 and 1 are matched explicitly, so every other value, such as 2 or -1, falls into
        // the last branch and shows "拒绝".
        if (status == 0) {
            helper.setText(R.id.tv_status, "申请中");
            helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.word_blue));
        } else if (status == 1) {
            helper.setText(R.id.tv_status, "通过");
            // The approved and rejected states share word_red_light; only status 0 uses word_blue.
            helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.word_red_light));
        } else {
            helper.setText(R.id.tv_status, "拒绝");
            helper.setTextColor(R.id.tv_status, context.getResources().getColor(R.color.word_red_light));
        }
        helper.setText(R.id.tv_number, "精灵数量: "+item.getNumber());
        helper.setText(R.id.tv_price, item.getTotal());
        helper.setText(R.id.tv_date, item.getCreatetime());


    }
}
