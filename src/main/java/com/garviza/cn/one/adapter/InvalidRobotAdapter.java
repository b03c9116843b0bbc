/*
 * Binds each MyRobotBean.ListBean to a row with a type label, the item id and its expiry time.
 */
package com.garviza.cn.one.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garviza.cn.one.R;
import com.garviza.cn.one.bean.MyRobotBean;

import java.util.List;

public class InvalidRobotAdapter extends BaseQuickAdapter<MyRobotBean.ListBean, BaseViewHolder> {
    private Context context;
    public InvalidRobotAdapter(int layoutResId, List<MyRobotBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MyRobotBean.ListBean item) {

        int type = item.getType();
        // Only type 0 and type 1 write a label; any other value sets no text on tv_type in this
        // call.
        if (type == 0) {
            helper.setText(R.id.tv_type, "类型: 个人购买");
        } else if (type == 1) {
            helper.setText(R.id.tv_type, "类型: 平台奖励");
        }
        // Prefixing with "" turns the id into a String, so the CharSequence overload of setText is
        // used and not the one taking a string resource id.
        helper.setText(R.id.tv_number, ""+item.getId());
        helper.setText(R.id.tv_date, item.getExpire_time());


    }
}
