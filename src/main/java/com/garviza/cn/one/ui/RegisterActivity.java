/*
 * Registers a new account from four inputs: invite code, phone number, password and an SMS code.
 * Tapping the SMS link checks the phone format and posts the number to the SMS endpoint. Tapping
 * register checks all four fields and, only if they pass, posts them to the register endpoint.
 * Both replies are parsed into a Bean, and the inherited progressDialog is reused to show the
 * outcome. A successful registration hands the phone and password back to the caller as result
 * extras before finishing. initView has to run first, since every handler reads the fields it
 * binds.
 */
package com.garviza.cn.one.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.garviza.cn.one.utils.L;
import com.garviza.cn.one.utils.StringUtil;
import com.garviza.cn.one.utils.T;
import com.garviza.cn.one.view.dialog.SweetAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 注册页
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout mRlPhone;
    @BindView(R.id.et_register_sms)
    EditText mEtRegisterSms;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.rl_password)
    RelativeLayout mRlPassword;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    @BindView(R.id.tv_register_sms_get)
    TextView mTvGetSms;
    @BindView(R.id.tv_error_msg)
    TextView mTvError;
    @BindView(R.id.et_name)
    EditText mEtInviteCode;
    /**
     * 手机号是否已注册
     */
    private boolean phoneIsRegistered = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register);
        // Binding looks up views in the layout just set, so it must follow setContentView; every
        // bound field is null until this returns.
        ButterKnife.bind(this);
        mTvLeft.setVisibility(View.VISIBLE);
        mTvHeader.setText(R.string.register);

        mEtInviteCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        // Whenever the SMS field gains focus, its text is erased and its text color is reset to
        // black, so a code typed before leaving the field is lost on return; validateRegister
        // relies on this to clear a rejected code.
        mEtRegisterSms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEtRegisterSms.setText("");
                    mEtRegisterSms.setTextColor(getResources().getColor(R.color.word_black));
                }
            }
        });

    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void requestNetData() {

    }

    /**
     * One click handler serves the back control, the register button and the SMS link, dispatched
     * by view id; the generated binding routes all three here.
     */
    @OnClick({R.id.tv_left, R.id.btn_register, R.id.tv_register_sms_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Back still reports RESULT_OK but passes no intent, so the caller receives OK
                // with null data.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_register:
                //用户注册
                String inviteCode = mEtInviteCode.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                String password = mEtPassword.getText().toString().trim();
                //验证码
                String smsRegister = mEtRegisterSms.getText().toString().trim();
                // validateRegister stops at the first bad field and has already marked it, so
                // nothing more is needed on failure.
                if (validateRegister(inviteCode, phone, password, smsRegister)) {
                    verifySMS(phone, password, smsRegister, inviteCode);
                }
                break;
            case R.id.tv_register_sms_get:
                if (validatePhone()) {
                    sendSMS();
                }
                break;
        }
    }

    /**
     * 校验验证码,确认注册
     *
     * @param phone       手机号
     * @param password    密码
     * @param smsCode 验证码
     */
    private void verifySMS(final String phone, final String password, String smsCode, final String inviteCode) {
        // The same progressDialog object serves as the spinner and, once the reply arrives, is
        // switched in place to a success or warning alert.
        progressDialog.setTitleText(getString(R.string.common_submit_data));
        showProgressDialog();
        // The values are sent as form parameters; tag(this) labels the request with this activity
        // so OkGo can cancel it by tag.
        OkGo.<String>post("https://203.0.113.10/api/user/register").params("mobile", phone)
                .params("password", password)
                .params("captcha", smsCode)
                .params("invite_code",inviteCode).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                closeProgressDialog();
                L.d(TAG, "response.body():" + response.body());
                Gson gson = new Gson();
                // The anonymous TypeToken keeps the generic type Bean<UserInfo> through erasure,
                // so Gson can build the nested data.
                Bean<UserInfo> bean = gson.fromJson(response.body(), new TypeToken<Bean<UserInfo>>() {
                }.getType());

                // Only success and error statuses are handled; any other status ends with the
                // spinner closed at the top of this method and nothing else shown.
                if (bean.isSuccess()) {
                    progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    progressDialog.setTitleText(bean.getMsg()).show();
                    // On confirm, the phone and password entered here are returned with RESULT_OK
                    // under the extras user_name and password.
                    progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            progressDialog.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("user_name", phone);
                            intent.putExtra("password", password);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                } else if (bean.isError()) {
                    closeProgressDialog();
                    mBtnRegister.setEnabled(true);
                    progressDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                    progressDialog.setTitleText(bean.getMsg()).show();
                }

            }

            @Override
            public void onError(Response<String> response) {
                // On a transport or HTTP failure, a 500 reply, for example, logs 500=<body>,
                // closes the spinner and toasts Bad request 500.
                L.e(TAG, response.code() + "=" + response.body());
                closeProgressDialog();
                T.showLong(getApplicationContext(), "Bad request " + response.code());
            }
        });
    }

    /**
     * 校验输入
     *
     * @param inviteCode  邀请码
     * @param phone       手机号
     * @param password    密码
     * @param smsCode 验证码
     * @return boolean
     */
    private boolean validateRegister(String inviteCode, String phone, String password, String smsCode) {
        // Fields are checked in a fixed order (invite code, phone, password, SMS code), and the
        // first failure wins. Inputs arrive trimmed, so an invite code made only of spaces counts
        // as empty.
        if (inviteCode.length() <= 0) {
            mEtInviteCode.setError(getResources().getString(R.string.register_validate_invite_code));
            mEtInviteCode.setFocusable(true);
            mEtInviteCode.setFocusableInTouchMode(true);
            mEtInviteCode.requestFocus();
            mEtInviteCode.findFocus();
            return false;
        }
        if (!StringUtil.isPhoneNum(phone)) {
            mEtPhone.setError(getResources().getString(R.string.register_validate_phone_num));
            mEtPhone.setFocusable(true);
            mEtPhone.setFocusableInTouchMode(true);
            mEtPhone.requestFocus();
            mEtPhone.findFocus();
            return false;
        }
        // Length is counted after trimming: 12345 is rejected, 123456 passes, and there is no
        // upper limit.
        if (password.length() < 6) {
            //密码至少6位
            mEtPassword.setError(getResources().getString(R.string.register_validate_password_6));
            mEtPassword.setFocusable(true);
            mEtPassword.setFocusableInTouchMode(true);
            mEtPassword.requestFocus();
            mEtPassword.findFocus();
            return false;
        }
        // isDigitsOnly returns true for an empty string, so it is the length test that rejects an
        // empty code. 12a4 fails the digit test, 123 fails on length, and 1234 or 123456 passes.
        if (!TextUtils.isDigitsOnly(smsCode) || smsCode.length() < 4) {
            //校验验证码
            mEtRegisterSms.requestFocus();
            mEtRegisterSms.setFocusable(true);
            mEtRegisterSms.findFocus();
            mEtRegisterSms.setFocusableInTouchMode(true);
            mEtRegisterSms.setHint(getResources().getString(R.string.register_validate_sms_error));
            mEtRegisterSms.setHintTextColor(getResources().getColor(R.color.word_red));
            return false;
        }
        return true;
    }

    /**
     * 校验手机号的格式
     */
    private boolean validatePhone() {
        // This is the same phone check and error marking as the second step of validateRegister,
        // run alone before asking for an SMS code.
        String phone = mEtPhone.getText().toString().trim();
        if (!StringUtil.isPhoneNum(phone)) {
            mEtPhone.setError(getResources().getString(R.string.register_validate_phone_num));
            mEtPhone.setFocusable(true);
            mEtPhone.setFocusableInTouchMode(true);
            mEtPhone.requestFocus();
            mEtPhone.findFocus();
            return false;
        }
        return true;
    }


    /**
     * 发送验证码
     */
    private void sendSMS() {
        final String phoneNumber = mEtPhone.getText().toString().trim();
        // No spinner is shown while this request runs; on success the inherited progressDialog is
        // switched to a success alert and shown directly.
        OkGo.<String>post("https://203.0.113.10/api/sms/send").params("mobile", phoneNumber).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                Bean bean = gson.fromJson(response.body(), new TypeToken<Bean>() {
                }.getType());
                if (bean.isSuccess()) {
                    progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    progressDialog.setTitleText("发送短信验证码成功").show();
                    progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            progressDialog.dismiss();
                        }
                    });
                    L.d(TAG, "发送验证码成功:" + phoneNumber);
                } else if (bean.isError()) {
                    // The error line is made visible on the first failure and then kept visible;
                    // later failures only replace its text, and a later success does not hide it.
                    if (mTvError.getVisibility() != View.VISIBLE) {
                        mTvError.setVisibility(View.VISIBLE);
                    }
                    mTvError.setText(bean.getMsg());
                    L.d(TAG, "发送验证码失败" + bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                L.e(TAG, response.code() + "=" + response.body());
                T.showLong(getApplicationContext(), "Bad request " + response.code());
            }
        });
    }
}
