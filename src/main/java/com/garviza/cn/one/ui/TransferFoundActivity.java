/*
 * Submits a transfer of an entered amount after fetching the user's balance and showing it as the
 * transferable total. requestNetData calls getUserInfo, which stores the balance string in
 * takeMoney, and the take-all view copies that string into the input. The submit button checks
 * that the input is not empty before transferFoundMoney posts it. The button is disabled while a
 * transfer is pending and re-enabled on failure, and a confirmed success finishes the screen with
 * RESULT_OK.
 */
package com.garviza.cn.one.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garviza.cn.one.R;
import com.garviza.cn.one.base.BaseActivity;
import com.garviza.cn.one.bean.Bean;
import com.garviza.cn.one.bean.UserInfo;
import com.garviza.cn.one.bean.UserinfoBean;
import com.garviza.cn.one.utils.L;
import com.garviza.cn.one.utils.T;
import com.garviza.cn.one.view.dialog.SweetAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.math.BigDecimal;

/**
 * 功能描述：转入掌趣宝
 */
public class TransferFoundActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.et_transfer_found_money)
    EditText mEtTransferFoundMoney;
    @BindView(R.id.tv_transferfund_all_money)
    TextView mTvTransferFoundAllMoney;
    @BindView(R.id.btn_transfer_found)
    Button mBtTransferFound;
    /**
     * Balance string from the last user-info response; it is empty until that response arrives, so
     * take-all before then clears the input.
     */
    String takeMoney = "";
    String transferUrl = "https://203.0.113.1/api/money/transferfund";

    @Override
    protected void requestNetData() {
        getUserInfo();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_transfer_found);
        ButterKnife.bind(this);
        mTvLeft.setVisibility(View.VISIBLE);
        mTvHeader.setText("转入掌趣宝");
    }

    @Override
    protected void initParams() {

    }

    @OnClick({R.id.tv_left, R.id.tv_transferfound_all, R.id.btn_transfer_found})
    public void onViewClicked(View view) {
        String money = "";
        switch (view.getId()) {
            case R.id.tv_left:
                // Back also reports RESULT_OK, whether or not a transfer happened.
                setResult(Activity.RESULT_OK);
                this.finish();
                break;
            case R.id.tv_transferfound_all:
                mEtTransferFoundMoney.setText(takeMoney);
                break;
            case R.id.btn_transfer_found:
                money = mEtTransferFoundMoney.getText().toString().trim();
                if (validateAmount(money)) {
                    transferFoundMoney(money);
                }
                break;
        }
    }

    /**
     * 功能描述：查询用户信息
     */
    private void getUserInfo() {
        OkGo.<String>post("https://203.0.113.1/api/user/getUserInfo")
                .params("token", token)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDialog();
                        L.d(TAG, "response.body():" + response.body());
                        Type userinfoType = new TypeToken<Bean<UserInfo>>() {
                        }.getType();
                        Bean<UserInfo> data = new Gson().fromJson(response.body(), userinfoType);
                        if (data.isSuccess()) {
                            // getData is read without a null check, so a success response must
                            // carry a data object with userinfo.
                            UserinfoBean user = data.getData().getUserinfo();
                            takeMoney = user.getMoney();
                            // An empty balance shows as 0.0. Otherwise BigDecimal keeps the
                            // server's digits exactly, so "12.50" shows as 12.50 instead of
                            // passing through a float.
                            BigDecimal allMoney = TextUtils.isEmpty(takeMoney) ? BigDecimal.valueOf(0.0) : new BigDecimal(takeMoney);
                            mTvTransferFoundAllMoney.setText("可转入总金额: " + allMoney + " 元");
                        } else if (data.isError()) {
                            L.d(TAG, "获取用户信息失败:" + data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        L.e(TAG, response.code() + "=" + response.body());
                        T.showLong(getApplicationContext(), "Bad request " + response.code());
                    }
                });
    }

    /**
     * 功能描述: 校验转入金额
     */
    private boolean validateAmount(String amount) {
        // Only emptiness is checked, and the caller passes trimmed text, so an all-spaces entry
        // also fails; the amount's format and size are left to the server.
        if (amount.length() <= 0) {
            mEtTransferFoundMoney.setError("请输出转入金额");
            // The field is made focusable before requestFocus, so focus and the error popup land
            // on it.
            mEtTransferFoundMoney.setFocusable(true);
            mEtTransferFoundMoney.setFocusableInTouchMode(true);
            mEtTransferFoundMoney.requestFocus();
            mEtTransferFoundMoney.findFocus();
            return false;
        }
        return true;
    }

    /**
     * 功能描述：提交转入金额
     */
    private void transferFoundMoney(String money) {
        progressDialog.setTitleText(getString(R.string.common_submit_data));
        showProgressDialog();
        // Disabled before posting, so a second tap cannot send another transfer while this one is
        // pending.
        mBtTransferFound.setEnabled(false);
        OkGo.<String>post(transferUrl)
                .params("token", token)
                .params("amount", money)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The progress dialog is closed first; the same dialog is then switched to
                        // a success or warning alert and shown again.
                        closeProgressDialog();
                        L.d(TAG, "response.body():" + response.body());
                        Type userinfoType = new TypeToken<Bean<UserInfo>>() {
                        }.getType();
                        final Bean<UserInfo> data = new Gson().fromJson(response.body(), userinfoType);
                        if (data.isSuccess()) {
                            progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            progressDialog.setTitleText(data.getMsg()).show();
                            // The confirm listener is attached right after show, on the same
                            // thread, so it is in place before any tap can be handled.
                            progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    progressDialog.dismiss();
                                    // Returns an empty intent with RESULT_OK, so the caller gets
                                    // no amount back.
                                    Intent intent = new Intent();
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            });
                        } else if (data.isError()) {
                            closeProgressDialog();
                            // Re-enabling lets the user change the amount and submit again; on
                            // success the button stays disabled until the activity finishes.
                            mBtTransferFound.setEnabled(true);
                            progressDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                            progressDialog.setTitleText(data.getMsg()).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        L.e(TAG, response.code() + "=" + response.body());
                        // A network or HTTP error also re-enables the button and shows the status
                        // code in a toast.
                        closeProgressDialog();
                        mBtTransferFound.setEnabled(true);
                        T.showLong(getApplicationContext(), "Bad request " + response.code());
                    }
                });
    }
}
