/*
 * Collects a bank name, opening bank and account number from three text fields, checks that each
 * is non-empty, and posts them with the session token to a bank-card endpoint through OkGo. Taps
 * on the left header text and on the save button both arrive at onViewClicked. For save, the
 * trimmed inputs go through validateBank, and addBankCard runs only if all three pass. addBankCard
 * shows the shared progressDialog while the request runs, then turns that same dialog into a
 * success or warning alert based on the parsed Bean. The activity finishes with RESULT_OK only
 * after the user confirms the success alert, and with RESULT_CANCELED when the left text is
 * tapped.
 */
package com.garviza.cn.one.ui;

import android.content.Intent;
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
import com.garviza.cn.one.utils.L;
import com.garviza.cn.one.utils.T;
import com.garviza.cn.one.view.dialog.SweetAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class MineAddBankCardActivity extends BaseActivity {


    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.et_bankname)
    EditText mEtBankName;
    @BindView(R.id.et_opening_bank)
    EditText mEtOpeningBank;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    @Override
    protected void initParams() {

    }

    @Override
    protected void initView() {
        // setContentView must come before ButterKnife.bind, because binding looks the views up in
        // the inflated layout and would find none otherwise.
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
        // Makes the left header text visible so it can act as the back control handled in
        // onViewClicked.
        mTvLeft.setVisibility(View.VISIBLE);
        mTvHeader.setText("添加银行卡");
        mEtBankName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        mEtOpeningBank.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

    }

    @Override
    protected void requestNetData() {

    }

    @OnClick({R.id.tv_left, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left://返回上一页
                // RESULT_CANCELED lets the calling activity tell a cancel apart from the RESULT_OK
                // that is set after a successful add.
                setResult(RESULT_CANCELED);
                MineAddBankCardActivity.this.finish();
                break;
            case R.id.btn_save://确认保存更改
                // Trimming turns input made only of spaces into an empty string, so validateBank
                // rejects it; for example, "   " becomes "".
                String bankname = mEtBankName.getText().toString().trim();
                String openBank = mEtOpeningBank.getText().toString().trim();
                String account = mEtAccount.getText().toString().trim();
                //数据提交校验验证
                if (validateBank(bankname, openBank, account)) {
                    addBankCard(bankname, openBank, account);
                }
                break;
        }
    }

    /**
     * 提交验证数据到服务器
     *
     * @param bankname
     * @param openBank
     * @param account
     */
    private void addBankCard(String bankname, String openBank, String account) {
        // The title is set before the dialog is shown so the submit text appears while the request
        // is pending; the same dialog object later becomes the result alert.
        progressDialog.setTitleText(getString(R.string.common_submit_data));
        showProgressDialog();
        // The values are sent as form parameters, and tag(this) ties the request to this activity
        // so OkGo can cancel it by that tag.
        OkGo.<String>post("https://203.0.113.10/api/bank/add")//
                .params("token", token)//
                .params("bankname", bankname)//
                .params("opening_bank", openBank)//
                .params("account", account)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.d(TAG, "response.code() :" + response.code() + "response.message():" + response.message());
                        String body = response.body();
                        L.d(TAG, "response.body():" + body);
                        Gson gson = new Gson();
                        // The body is parsed into a Bean, and its isSuccess and getMsg values
                        // decide which alert is shown.
                        Bean bean = gson.fromJson(body, new TypeToken<Bean>() {//使用 Gson 解析数据
                        }.getType());
                        if (bean.isSuccess()) {//执行成功
                            // The progress dialog is not closed here; its type is changed in
                            // place, so it stays on screen as the success alert until the user
                            // confirms.
                            progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            progressDialog.setTitleText("银行卡添加成功")//
                                    .show();
                            // Finishing waits for the confirm click: the dialog is closed, then
                            // RESULT_OK is returned with an empty Intent so the caller knows a
                            // card was added.
                            progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    closeProgressDialog();
                                    Intent addIntent = new Intent();
                                    setResult(RESULT_OK, addIntent);
                                    MineAddBankCardActivity.this.finish();
                                    L.d(TAG, "银行卡添加成功");
                                }
                            });
                        } else {//失败处理
                            // When the server reports a failure, the dialog stays open as a
                            // warning that shows the server's message, and the activity stays open
                            // so the user can correct the fields and save again.
                            progressDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                            progressDialog.setTitleText(bean.getMsg())//提示信息
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        L.e(TAG, response.code() + "=" + response.body());
                        // On a request error the dialog is closed rather than converted, and the
                        // status code is reported instead.
                        closeProgressDialog();
                        T.showLong(getApplicationContext(), "Bad request " + response.code());
                    }
                });
    }

    /**
     * [验证数据]
     *
     * @param bankname
     * @param openBank
     * @param account
     * @return
     */
    private boolean validateBank(String bankname, String openBank, String account) {
        // "".equalsIgnoreCase is true only for the empty string, and the trimmed getText strings
        // are never null. Checks run in field order and stop at the first empty one, so only one
        // error shows at a time; for example, if the bank name is filled and the opening bank is
        // empty, the error goes on the opening bank field and the account is not checked.
        if ("".equalsIgnoreCase(bankname)) {
            //获取view焦点，输入为空进行拦截并提醒
            mEtBankName.setError("请核对银行名称");
            // The field is made focusable in both modes before requestFocus so the focus request
            // is accepted, which moves the cursor and the error popup to the field that needs
            // fixing.
            mEtBankName.setFocusable(true);
            mEtBankName.setFocusableInTouchMode(true);
            mEtBankName.requestFocus();
            mEtBankName.findFocus();
            return false;
        } else if ("".equalsIgnoreCase(openBank)) {
            //获取view焦点，输入为空进行拦截并提醒
            mEtOpeningBank.setError("请核对开户行信息");
            mEtOpeningBank.setFocusable(true);
            mEtOpeningBank.setFocusableInTouchMode(true);
            mEtOpeningBank.requestFocus();
            mEtOpeningBank.findFocus();
            return false;
        } else if ("".equalsIgnoreCase(account)) {
            //获取view焦点，输入为空进行拦截并提醒
            mEtAccount.setError("请核对银行卡号名称");
            mEtAccount.setFocusable(true);
            mEtAccount.setFocusableInTouchMode(true);
            mEtAccount.requestFocus();
            mEtAccount.findFocus();
            return false;
        }
        // This is reached only when all three values are non-empty.
        return true;
    }

}
