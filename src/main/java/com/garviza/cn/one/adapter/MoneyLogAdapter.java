/*
 * Binds each MoneyLogBean to a log row: the type name, the creation time turned into a date
 * string, the amount changed, and the resulting pending-withdrawal balance.
 */
package com.garviza.cn.one.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garviza.cn.one.R;
import com.garviza.cn.one.bean.MoneyLogBean;
import com.garviza.cn.one.utils.DateFormateUtils;

import java.util.List;

public class MoneyLogAdapter extends BaseQuickAdapter<MoneyLogBean, BaseViewHolder> {
    private Context context;

    public MoneyLogAdapter(int layoutResId, List<MoneyLogBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyLogBean item) {

        helper.setText(R.id.tv_typename, item.getTypename());

        // The raw createtime is passed through DateFormateUtils.stampToDate before display; it is
        // not shown as stored.
        helper.setText(R.id.tv_createtime, DateFormateUtils.stampToDate(item.getCreatetime()));
        helper.setText(R.id.tv_change, item.getMoney());
        // getAfter holds the balance after this entry and is shown behind the "待提现：" label.
        helper.setText(R.id.tv_money, "待提现：" + item.getAfter());


    }
}
