/*
 * Binds each MySubBean.ListBean to a row showing the member's avatar, mobile number as the name,
 * and robot count. Glide fetches the avatar into iv_head while the text fields are set directly.
 */
package com.garviza.cn.one.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garviza.cn.one.R;
import com.garviza.cn.one.bean.MySubBean;

import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<MySubBean.ListBean, BaseViewHolder> {
    private Context context;
    public GroupAdapter(int layoutResId, List<MySubBean.ListBean> data, Context context){
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MySubBean.ListBean item) {

        ImageView headImg = helper.getView(R.id.iv_head);
        // Glide loads asynchronously, so the text fields below are filled before the image
        // appears.
        Glide.with(context)
                .load(item.getAvatar())
                .into(headImg);
        helper.setText(R.id.tv_name, item.getMobile());
        helper.setText(R.id.tv_number, "精灵数量: "+item.getRobot_count());
    }

}
