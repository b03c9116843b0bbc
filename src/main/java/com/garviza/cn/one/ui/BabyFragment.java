/*
 * Shows fund figures from one request: getBabyMoney posts the session token and writes the
 * balance, the previous day's amount, cumulative income and a weekly rate into text views. It runs
 * when the base class asks for network data, after a delayed pull-to-refresh, and when either
 * transfer screen returns RESULT_OK under request code 101. A login-expired response turns the
 * inherited dialog into a prompt that opens LoginActivity and finishes the host activity.
 */
package com.garviza.cn.one.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garviza.cn.one.R;
import com.garviza.cn.one.base.BaseChildFragment;
import com.garviza.cn.one.bean.BabyMoneyBean;
import com.garviza.cn.one.bean.Bean;
import com.garviza.cn.one.utils.L;
import com.garviza.cn.one.utils.T;
import com.garviza.cn.one.view.dialog.SweetAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class BabyFragment extends BaseChildFragment {
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.linear_layout)
    LinearLayout mLinearLayout;
    @BindView(R.id.baby_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_yestoday_fund)
    TextView mTvYesterdayFund;
    @BindView(R.id.tv_amount_money)
    TextView mTvAmountMoney;
    @BindView(R.id.tv_week_rate)
    TextView mTvWeekRate;


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View createView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_baby, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewsOnCreate() {
        mTvHeader.setText("掌趣宝");
        // Only pull-to-refresh is used; this screen has no paging.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The reload waits 2000 ms, and finishRefresh runs as soon as the asynchronous
                // request is sent.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getBabyMoney();
                        refreshlayout.finishRefresh();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void requestNetData() {
        getBabyMoney();
    }

    private void getBabyMoney() {
        // Posts only the inherited token, and the body is parsed as a Bean wrapping BabyMoneyBean.
        OkGo.<String>post("https://203.0.113.10/api/money/fund")
                .params("token",token)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.d("BabyFragment", "response.body():" + response.body());
                        Bean<BabyMoneyBean> bean = new Gson().fromJson(response.body(), new TypeToken<Bean<BabyMoneyBean>>() {
                        }.getType());
                        // Success expects data to be present and rate to be numeric text, since
                        // rate goes through Float.parseFloat.
                        if (bean.isSuccess()) {
                            mTvAmount.setText(bean.getData().getFund());
                            mTvYesterdayFund.setText(bean.getData().getYestoday_fund());
                            mTvAmountMoney.setText(bean.getData().getCumulative_income());
                            // The rate is multiplied by 7 as a float and suffixed with %, so a
                            // rate of "0.5" shows as 3.5%.
                            mTvWeekRate.setText(Float.parseFloat(bean.getData().getRate()) * 7 + "%");
                        } else if (bean.isError()) {
                            L.e("BabyFragment","获取掌趣宝数据失败:" + bean.getMsg());
                        } else if (bean.isLoginExpired()) {
                            dialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                            dialog.setTitleText("登录已过期,请重新登录").show();
                            dialog.setConfirmText("去登录").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Opens LoginActivity, then dismisses the dialog and finishes
                                    // the host activity, so pressing back from login does not
                                    // return to this screen.
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                    dialog.dismiss();
                                    getActivity().finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Failures pass the HTTP code and body to L and T; nothing is retried and
                        // the text views keep their old values.
                        L.e("BabyFragment",response.code()+"="+response.body());
                        T.showLong(getContext(),"Bad request "+response.code());
                    }
                });
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both transfer screens use request code 101, so RESULT_OK from either reloads the fund
        // figures; any other result leaves them unchanged.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            getBabyMoney();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_transferoutfund, R.id.tv_transferfund})
    public void onViewClicked(View view) {
        // Each button opens its transfer screen for a result under code 101, which
        // onActivityResult checks.
        switch (view.getId()) {
            case R.id.tv_transferoutfund:
                startActivityForResult(new Intent(getActivity(), TransferOutFoundActivity.class), 101);
                break;
            case R.id.tv_transferfund:
                startActivityForResult(new Intent(getActivity(), TransferFoundActivity.class), 101);
                break;
        }
    }


}
