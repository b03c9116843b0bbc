/*
 * Binds each MyRobotBean.ListBean to a row with a fixed robot image, a type label, the item id and
 * its expiry time. It fills the same text fields as InvalidRobotAdapter, plus the image.
 */
package com.garviza.cn.one.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garviza.cn.one.R;
import com.garviza.cn.one.bean.MyRobotBean;

import java.util.List;

public class MyRobotAdapter extends BaseQuickAdapter<MyRobotBean.ListBean, BaseViewHolder> {
    private Context context;
    public MyRobotAdapter(int layoutResId, List<MyRobotBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MyRobotBean.ListBean item) {

        ImageView headImg = helper.getView(R.id.iv_head);
        // Every row loads the same drawable, R.drawable.robot; nothing from the item picks the
        // image.
        Glide.with(context)
                .load(R.drawable.robot)
                .into(headImg);

        int type = item.getType();
        // Types 0 and 1 get labels; other values leave tv_type without new text here.
        if (type == 0) {
            helper.setText(R.id.tv_type, "类型: 个人购买");
        } else if (type == 1) {
            helper.setText(R.id.tv_type, "类型: 平台奖励");
        }

        // Concatenating with "" makes the id a String, so setText does not read it as a resource
        // id.
        helper.setText(R.id.tv_number, ""+item.getId());
        helper.setText(R.id.tv_date, item.getExpire_time());


    }
}
