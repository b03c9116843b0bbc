/*
 * Binds each RobotBean.ListBean offer to a row showing count, income range, price and duration. It
 * also registers the buy button so the hosting screen can react through the adapter's child-click
 * listener.
 */
package com.garviza.cn.one.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garviza.cn.one.R;
import com.garviza.cn.one.bean.RobotBean;

import java.util.List;

public class RobotAdapter extends BaseQuickAdapter<RobotBean.ListBean, BaseViewHolder> {
    private Context context;

    public RobotAdapter(int layoutResId, List<RobotBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RobotBean.ListBean item) {

        helper.setText(R.id.tv_number, "" + item.getNumber());
        // The income range is built as start, a dash, end and a plus sign, e.g. 10 and 20 give
        // "10—20+".
        helper.setText(R.id.tv_income, item.getStart_money() + "—" + item.getEnd_money() + "+");
        helper.setText(R.id.tv_price, "" + item.getPrice());
        helper.setText(R.id.tv_time, item.getDays() + "天");

        // Taps on btn_buy are sent to the OnItemChildClickListener set on this adapter, not to the
        // row click.
        helper.addOnClickListener(R.id.btn_buy);

    }
}
