/*
 * Reuses TransferFoundActivity's screen for the transfer-out direction. initView relabels the
 * header and points transferUrl at the transferoutfund endpoint, and requestNetData fetches the
 * fund balance. That balance is stored in takeMoney and shown as the total that can be moved out.
 */
package com.garviza.cn.one.ui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garviza.cn.one.bean.BabyMoneyBean;
import com.garviza.cn.one.bean.Bean;
import com.garviza.cn.one.utils.L;
import com.garviza.cn.one.utils.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 功能描述：转出掌趣宝. The transfer-in screen and its checks, moving the amount from the fund back to the balance.
 */
public class TransferOutFoundActivity extends TransferFoundActivity {

    @Override
    protected void initView() {
        // The parent's setup runs first, so the header text and URL set below replace any values
        // it assigned.
        super.initView();
        mTvHeader.setText("转出掌趣宝");
        transferUrl = "https://203.0.113.1/api/money/transferoutfund";
    }

    @Override
    protected void requestNetData() {
        getFund();
    }

    /**
     * 功能描述：查询掌趣宝余额
     */
    private void getFund() {
        OkGo.<String>post("https://203.0.113.10/api/money/fund")
                .params("token", token)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Bean<BabyMoneyBean> bean = new Gson().fromJson(response.body(), new TypeToken<Bean<BabyMoneyBean>>() {
                        }.getType());
                        // On success takeMoney and the label are updated together. On an error
                        // reply only a log line is written, and both keep their previous values.
                        if (bean.isSuccess()) {
                            takeMoney = bean.getData().getFund();
                            mTvTransferFoundAllMoney.setText("可转出总金额: " + takeMoney + " 元");
                        } else if (bean.isError()) {
                            L.d(TAG, "获取掌趣宝数据失败:" + bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        L.e(TAG, response.code() + "=" + response.body());
                        // The toast uses the application context rather than the activity.
                        T.showLong(getApplicationContext(), "Bad request " + response.code());
                    }
                });
    }
}
