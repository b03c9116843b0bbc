/*
 * Binds each MyBankBean to a card row showing the bank name, the opening branch and a masked
 * account number. The masking depends on the account length.
 */
package com.garviza.cn.one.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garviza.cn.one.R;
import com.garviza.cn.one.bean.MyBankBean;
import com.garviza.cn.one.utils.StringUtil;

import java.util.List;

public class MyBankAdapter extends BaseQuickAdapter<MyBankBean, BaseViewHolder> {
    private Context context;

    /**
     * The list and layout id go to BaseQuickAdapter; the context is kept in a field.
     */
    public MyBankAdapter(int layoutResId, List<MyBankBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBankBean item) {

        // Bank name and opening branch are shown exactly as stored in the bean.
        helper.setText(R.id.tv_bankname, item.getBankname());
        helper.setText(R.id.tv_opening_bank, item.getOpening_bank());
        // Accounts longer than three characters go through StringUtil.hideBankCard. Shorter ones
        // are shown in full after a fixed mask, e.g. "123" as "**** **** **** **** 123".
        if(item.getAccount().length()>3)
           helper.setText(R.id.tv_account, StringUtil.hideBankCard(item.getAccount()));
        else
            helper.setText(R.id.tv_account, "**** **** **** **** "+ item.getAccount());


    }
}
