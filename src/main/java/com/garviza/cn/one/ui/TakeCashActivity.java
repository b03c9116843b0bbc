/*
 * Runs a withdrawal screen that shows the available amount, fills it in or takes a typed amount,
 * lets the user pick a bank card, and submits the request. initParams reads the MONEY extra and
 * truncates it to a whole number, which initView shows and the take-all view copies into the
 * input. Tapping the card image opens MyBankCardsActivity for a result with request code 0x40, and
 * a returned bank name replaces the image. applyCash posts token, amount and type, then turns the
 * progress dialog into a success or error alert.
 */
package com.garviza.cn.one.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garviza.cn.one.R;
import com.garviza.cn.one.base.BaseActivity;
import com.garviza.cn.one.bean.Bean;
import com.garviza.cn.one.utils.L;
import com.garviza.cn.one.utils.T;
import com.garviza.cn.one.view.dialog.SweetAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;

public class TakeCashActivity extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_take_all)
    TextView mTvTakeAll;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.btn_apply)
    Button mBtnApply;
    @BindView(R.id.tv_wx)
    TextView mTvWx;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    /**
     * Whole-number string of the available balance, set by initParams.
     */
    private String haveMoney;
    /**
     * Sent unchanged as the type parameter of every withdrawal request; nothing in this class
     * reassigns it.
     */
    private int type = 3;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_take_cash);
        ButterKnife.bind(this);
        mTvLeft.setVisibility(View.VISIBLE);
        mTvHeader.setText("提现");
        mTvMoney.setText(haveMoney);
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initParams() {
        // Example: the extra "125.8" parses to 125.8f, and its string is parsed again and cast to
        // int, giving 125, so haveMoney becomes "125". The cast truncates toward zero, so any
        // fractional part is dropped rather than rounded.
        haveMoney = Float.parseFloat(getIntent().getStringExtra("MONEY")) + "";
        int wholeMoney = (int) Float.parseFloat(haveMoney);
        haveMoney = Integer.toString(wholeMoney);
    }

    @Override
    protected void requestNetData() {

    }

    @OnClick({R.id.tv_left, R.id.tv_take_all, R.id.iv_code, R.id.btn_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_take_all:
                // Copies the truncated balance, so the input shows a whole number even when the
                // balance had a fractional part.
                mEtMoney.setText(haveMoney);
                break;
            case R.id.iv_code://跳转到银行卡
                Intent intent = new Intent(getContext(), MyBankCardsActivity.class);
                intent.putExtra("bank_form_tag", "2");
                // Request code 0x40 must match the check in onActivityResult for the chosen bank
                // name to be applied.
                startActivityForResult(intent, 0x40);
                break;
            case R.id.btn_apply:
                // The amount sent is the trimmed input text, not haveMoney.
                String money = mEtMoney.getText().toString().trim();
                applyCash(money);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any return that carries an intent is handled; a
        // missing bank name shows the card image again.
        if (requestCode == 0x40 && data != null) {
            String bankName = data.getStringExtra("ACTIVITY_BANK_NAME");
            if (bankName != null) {
                mIvCode.setVisibility(View.GONE);
                mTvBankName.setText(bankName);
            } else {
                mIvCode.setVisibility(View.VISIBLE);
            }
        }
    }

    private void applyCash(String money) {
        // Reuses the dialog held by the base activity: it shows progress now and is switched to a
        // success or error alert when the response arrives.
        progressDialog.setTitleText("正在提交申请...");
        showProgressDialog();
        OkGo.<String>post("https://203.0.113.1/api/money/pop")
                .params("token", token)
                .params("money", money)
                .params("type", type)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.d(TAG, "response.body():" + response.body());
                        // Uses the raw Bean type, so only the success flag and the message are
                        // read from the body.
                        Type type = new TypeToken<Bean>() {
                        }.getType();
                        final Bean data = new Gson().fromJson(response.body(), type);
                        if (data.isSuccess()) {
                            progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            // On success the activity finishes only after the user confirms the
                            // alert, returning RESULT_OK to its caller.
                            progressDialog.setTitleText(data.getMsg()).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    progressDialog.dismiss();
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            });
                        } else if (data.isError()) {
                            // On error the alert stays open on this screen with the server's
                            // message.
                            progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            progressDialog.setTitleText(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        L.e(TAG, response.code() + "=" + response.body());
                        // A transport or HTTP failure closes the dialog and shows the status code
                        // in a toast.
                        closeProgressDialog();
                        T.showLong(getApplicationContext(), "Bad request " + response.code());
                    }
                });
    }
}
