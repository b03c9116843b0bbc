/*
 * Lists robots fetched from the server in a RecyclerView with pull-to-refresh, and lets the user
 * buy them through a pay dialog anchored at the bottom. A row's buy button opens the dialog with
 * that row's unit price. The dialog keeps a quantity from 1 to 20 and a total, and writes the
 * payment type to the shared payType field. Paying requires an ID number in the stored user info:
 * with one, buyRobot posts the quantity and payType and opens PaymentActivity on success; without
 * one, IdCardVerifyActivity is started with request code 101. list is created in initData,
 * replaced on each successful fetch and indexed by row position when buying.
 */
package com.garviza.cn.one.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garviza.cn.one.R;
import com.garviza.cn.one.adapter.RobotAdapter;
import com.garviza.cn.one.base.BaseChildFragment;
import com.garviza.cn.one.bean.Bean;
import com.garviza.cn.one.bean.RobotBean;
import com.garviza.cn.one.utils.L;
import com.garviza.cn.one.utils.T;
import com.garviza.cn.one.view.dialog.SweetAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 精灵列表页
 */

public class RobotFragment extends BaseChildFragment {
    private static final String TAG = "RobotFragment";

    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.btn_invite)
    Button mBtnInvite;
    @BindView(R.id.linear_layout)
    LinearLayout mLinearLayout;

    /**
     * Holds 1 for rb_zfb and 2 for rb_wx; the dialog's radio group writes it and the pay button
     * reads it.
     */
    private int payType = 1;
    private List<RobotBean.ListBean> list;
    private RobotAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are bound against the view the base class returns, so they are usable from this
        // point on.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied.
        return inflater.inflate(R.layout.fragment_robot, null);
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
    }

    @Override
    protected void initViewsOnCreate() {
        mTvHeader.setText("精灵");
        // Only pull-down refresh is enabled; the list is never paged.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The fetch starts after a 2000 ms delay, and finishRefresh runs as soon as
                // getRobots returns. That is before the asynchronous reply arrives, so the spinner
                // closes regardless of the result.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRobots();
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with the empty list from initData; data arrives later through
        // replaceData in getRobots.
        adapter = new RobotAdapter(R.layout.item_robot, list, getContext());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btn_buy) {
                    // position indexes list, which getRobots keeps in step with the adapter data;
                    // the price is per unit and passed on as a long.
                    long price = list.get(position).getPrice();
                    showPayDialog(price);
                }
            }
        });
    }

    private void showPayDialog(final long price) {
        final Dialog dialog = new Dialog(getActivity(), R.style.charge_pay_dialog);
        View payView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pay, null);
        dialog.setContentView(payView);
        Window window = dialog.getWindow();
        // BOTTOM gravity, full width and y of 0 make the dialog sit flush along the bottom edge,
        // spanning the screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.y = 0;
        window.setAttributes(params);
        dialog.show();
        final TextView money = payView.findViewById(R.id.tv_money);
        final TextView tvAdd = payView.findViewById(R.id.tv_add);
        final TextView tvDelete = payView.findViewById(R.id.tv_delete);
        final TextView tvNumber = payView.findViewById(R.id.tv_number);
        Button pay = payView.findViewById(R.id.btn_pay);
        RadioGroup rg = payView.findViewById(R.id.rg);
        // Without this reset, a choice of 2 made in an earlier dialog would still be sent while
        // the new dialog shows the first option selected.
        payType = 1; // each new dialog shows rb_zfb checked
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The group's checked id is read rather than checkedId; an id other than the two
                // buttons leaves payType unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_zfb:
                        payType = 1;
                        break;
                    case R.id.rb_wx:
                        payType = 2;
                        break;
                }
            }
        });
        // Quantity starts at 1, so the total first equals the unit price.
        money.setText(price + "");
        tvNumber.setText("1");
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvNumber only ever holds integers written by this dialog, so parsing it gives
                // the current quantity.
                int number = Integer.parseInt(tvNumber.getText().toString());

                // Quantity is capped at 20. With a price of 30, going from 3 to 4 shows 120, and
                // at 20 a tap only shows a toast.
                if (number >= 20) {
                    T.showShort(getContext(), "您最多只能购买20个!");
                    return;
                }
                number += 1;
                tvNumber.setText(number + "");
                // price is a long, so the product is a long and is not limited to the int range.
                money.setText(price * number + "");
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(tvNumber.getText().toString());
                // Quantity never drops below 1; with a price of 30, going from 2 to 1 shows 30.
                if (number <= 1) {
                    T.showShort(getContext(), "不能再减少啦");
                    return;
                }
                number -= 1;
                tvNumber.setText(number + "");
                money.setText(price * number + "");
            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(tvNumber.getText().toString());
                // A purchase is only attempted when the user info held by the base class has a
                // non-empty ID number; otherwise verification is opened.
                String idNumber = getCommonData().getUserInfo().getId_card();
                L.d(TAG, "pay: idNumber" + idNumber);
                //检验有没有实名认证
                if (!TextUtils.isEmpty(idNumber) && idNumber != null) {
                    // Only the quantity and payment type are sent; the unit price and the total
                    // shown in the dialog are not.
                    buyRobot(number, payType);
                } else {
                    //未实名,跳转到实名认证
                    L.d(TAG, "pay-if: idCard" + idNumber);
                    Intent intent = new Intent(getContext(), IdCardVerifyActivity.class);
                    // Request code 101 is matched in onActivityResult.
                    startActivityForResult(intent, 101);
                }
            }
        });
    }

    @Override
    protected void requestNetData() {
        // Performs the initial load of the list; pull-to-refresh calls the same method.
        getRobots();
    }

    /**
     * 获取精灵
     */
    private void getRobots() {
        // The inherited token is the only parameter sent.
        OkGo.<String>post("https://203.0.113.10/api/robot").params("token", token).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.d(TAG, "response.body():" + response.body());
                Gson gson = new Gson();
                Bean<RobotBean> bean = gson.fromJson(response.body(), new TypeToken<Bean<RobotBean>>() {
                }.getType());
                // There are three outcomes: success replaces the list, error is only logged, and
                // an expired login shows a dialog whose confirm opens LoginActivity and finishes
                // the host activity.
                if (bean.isSuccess()) {
                    // list is re-pointed to the new server list and handed to replaceData, so row
                    // positions keep matching list in the buy handler.
                    list = bean.getData().getList();
                    adapter.replaceData(list);
                    adapter.notifyDataSetChanged();
                } else if (bean.isError()) {
                    //获取精灵列表失败
                    L.e(TAG, "获取精灵列表失败:" + bean.getMsg());
                } else if (bean.isLoginExpired()) {
                    dialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                    dialog.setTitleText("登录已过期,请重新登录").show();
                    dialog.setConfirmText("去登录");
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    });
                }
            }

            @Override
            public void onError(Response<String> response) {
                L.e(TAG, response.code() + "=" + response.body());
                T.showLong(getContext(), "Bad request " + response.code());
            }
        });
    }

    /**
     * 实名购买
     * token 用户token
     * number 购买数量 默认1
     * pay_type 支付方式 [1-支付宝 2-微信]
     */
    private void buyRobot(int number, int pay_type) {
        OkGo.<String>post("https://203.0.113.10/api/robot/pay")
                .params("token", token)
                .params("number", number)
                .params("pay_type", pay_type)
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.d(TAG, "response.body():" + response.body());
                Gson gson = new Gson();
                Bean bean = gson.fromJson(response.body(), new TypeToken<Bean>() {
                }.getType());
                if (bean.isSuccess()) {
                    // A success without data shows nothing and does not open the payment screen.
                    if (bean.getData() != null) {
                        T.showLong(getContext(),bean.getMsg());
                        //跳转到支付界面
                        startActivity(new Intent(getActivity(), PaymentActivity.class));
                    }
                } else if (bean.isError()) {
                    T.showLong(getContext(), bean.getMsg());
                    L.e(TAG, "购买失败" + bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // super.onError runs before the logging and the toast.
                super.onError(response);
                L.e(TAG, response.code() + "=" + response.body());
                T.showLong(getContext(), "Bad request " + response.code());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from verification with RESULT_OK and data only logs the stored and returned ID
        // numbers; the purchase is not resumed, and pay must be pressed again.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    //实名认证返回,仅记录日志
                    L.d(TAG, "onActivityResult: idCard:" + getCommonData().getUserInfo().getId_card()
                            + "intent-idcard:" + data.getStringExtra("id_number"));

                }
            }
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

    @OnClick(R.id.btn_invite)
    public void onViewClicked() {
        // The invite button opens MineInviteCodeActivity without extras.
        Intent intentInvite = new Intent(getActivity(), MineInviteCodeActivity.class);
        startActivity(intentInvite);
    }
}
