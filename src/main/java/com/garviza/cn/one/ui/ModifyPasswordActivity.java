/*
 * Resets a forgotten password using an SMS code. Requesting a code starts a two-minute countdown
 * that locks the request button, then posts the phone number to the SMS endpoint. An SMS content
 * observer, registered in initParams and removed in onDestroy, can pass a received code back
 * through the handler into the code field. Saving checks the phone, password and code locally,
 * then posts all three to the reset endpoint; on success the confirmed dialog returns the phone
 * and new password to the caller. The inherited progress dialog is also used as the result dialog,
 * by switching its alert type.
 */
package com.garviza.cn.one.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.garviza.cn.one.utils.SMSContentObserver;
import com.garviza.cn.one.utils.StringUtil;
import com.garviza.cn.one.utils.T;
import com.garviza.cn.one.view.dialog.SweetAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_register_sms)
    EditText mEtRegisterSms;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_register_sms_get)
    TextView mTvGetSms;
    @BindView(R.id.tv_error_msg)
    TextView mTvError;

    private boolean phoneIsRegistered = false;

    /**
     * Created in initParams and cancelled in onDestroy; the failure paths in sendSMS reset it
     * early.
     */
    private TimeCount timeCount;
    private SMSContentObserver smsContentObserver;

    @Override
    protected void requestNetData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);

        mTvLeft.setVisibility(View.VISIBLE);
        mTvHeader.setText(R.string.forget_password);
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        //输入验证码获取焦点时--上次可能出现的错误
        mEtRegisterSms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // validateRegister writes its code error into this field in red, so focusing the
                // field clears that text and restores black before the user types.
                if (hasFocus) {
                    mEtRegisterSms.setText("");
                    mEtRegisterSms.setTextColor(getResources().getColor(R.color.word_black));
                }
            }
        });
    }

    @Override
    protected void initParams() {
        // Runs 2 * 60 * 1000 = 120000 ms in steps of 1000 ms, so the button counts down from about
        // 119 seconds to 0.
        timeCount = new TimeCount(2 * 60 * 1000, 1000);
        smsContentObserver = new SMSContentObserver(ModifyPasswordActivity
                .this, handler);

        //   注册内容观察者
        getContentResolver().registerContentObserver(Uri
                .parse("content://sms/"), true, smsContentObserver);
    }

    @Override
    protected void onDestroy() {
        // The observer is unregistered and the timer cancelled before the super call, so neither
        // can write into this activity's views after it is destroyed.
        getContentResolver().unregisterContentObserver(smsContentObserver);
        timeCount.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.tv_left, R.id.tv_register_sms_get, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:

                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_register_sms_get:
                // The code is requested only when the trimmed phone text passes
                // StringUtil.isPhoneNum.
                if (validatePhone()) {
                    sendSMS();
                }

                break;
            case R.id.btn_save:
                // These values are not trimmed, unlike the phone check before a code request, so a
                // phone number with trailing spaces can pass there and then fail here.
                final String phone = mEtPhone.getText().toString();
                final String password = mEtPassword.getText().toString();
                final String smsCode = mEtRegisterSms.getText().toString();

                if (validateRegister(phone, password, smsCode)) {
                    verifySMS(phone, password, smsCode);
                }
                break;
        }
    }

    private void verifySMS(final String phone, final String password, String smsCode) {

        // The title is set before the dialog is shown, so "submitting" text appears at once.
        progressDialog.setTitleText(getString(R.string.common_submit_data));
        showProgressDialog();
        // The server receives the phone as mobile, the new password as newpassword and the SMS
        // code as captcha.
        OkGo.<String>post("https://203.0.113.10/api/user/resetpwd")
                .params("mobile", phone)
                .params("newpassword", password)
                .params("captcha", smsCode)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.d(TAG, "response.code() :" + response.code() + "response.message():" + response.message());
                        L.d(TAG, "response.body():" + response.body());
                        Gson gson = new Gson();
                        Bean bean =
                                gson.fromJson(response.body(), new
                                        TypeToken<Bean>() {
                                        }
                                                .getType());

                        // On success the progress dialog becomes a success dialog with the
                        // server's message; its confirm handler returns the phone as user_name and
                        // the new password as password, for the caller to use.
                        if (bean.isSuccess()) {
                            progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            progressDialog.setTitleText(bean.getMsg())//修改密码成功
                                    .show();
                            progressDialog.setConfirmClickListener(new SweetAlertDialog
                                    .OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    progressDialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.putExtra("user_name", phone);
                                    intent.putExtra("password", password);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                    L.d(TAG, "密码修改成功");
                                }
                            });
                        } else if (bean.isError()) {
                            // On failure the dialog becomes a warning with the server's message
                            // and stays open, and the screen stays as it is so the user can
                            // correct the input.
                            progressDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                            progressDialog.setTitleText(bean.getMsg()).show();//密码修改失败
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        L.e(TAG, response.code() + "=" + response.body());
                        closeProgressDialog();
                        T.showLong(getApplicationContext(), "Bad request " +
                                response.code());
                    }
                });
    }


    /**
     * Checks in order and stops at the first failure: phone format, password of at least 6
     * characters, then a code of at least 4 characters that are digits only. Examples: "12a4"
     * fails the digit test, and "123" fails the length test.
     */
    private boolean validateRegister(String phone, String pwd, String smsCode) {

        if (!StringUtil.isPhoneNum(phone)) {
            mEtPhone.setError(getResources().getString(R.string.register_validate_phone_num));
            mEtPhone.setFocusable(true);
            mEtPhone.setFocusableInTouchMode(true);
            // Focusing the failed field brings the setError popup into view and puts the cursor
            // where the user has to type.
            mEtPhone.requestFocus();
            mEtPhone.findFocus();
            return false;
        }
        if (pwd.length() < 6) {
            mEtPassword.setError(getResources().getString(R.string.register_validate_password_6));
            mEtPassword.setFocusable(true);
            mEtPassword.setFocusableInTouchMode(true);
            mEtPassword.requestFocus();
            mEtPassword.findFocus();
            return false;
        }
        // An empty code passes isDigitsOnly but is rejected by the length test.
        if (!TextUtils.isDigitsOnly(smsCode) || smsCode.length() < 4) {
            mEtRegisterSms.clearFocus();
            // setFocusableInTouchMode(true) makes the field focusable again, so a later tap
            // focuses it and the focus listener clears this error text.
            mEtRegisterSms.setFocusable(false);
            mEtRegisterSms.setFocusableInTouchMode(true);
            mEtRegisterSms.setText(getResources().getString(R.string.register_validate_sms_error));
            mEtRegisterSms.setTextColor(getResources().getColor(R.color.word_red));
            return false;
        }
        return true;
    }

    /**
     * Same phone rule as validateRegister, applied to the trimmed text before a code is requested.
     */
    private boolean validatePhone() {

        if (!StringUtil.isPhoneNum(mEtPhone.getText().toString().trim())) {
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
     * An inner (non-static) class, so its callbacks can update the activity's request button
     * directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
            // 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // 计时完毕时触发
            mTvGetSms.setClickable(true);
            // Restores the request button to clickable with its normal look; sendSMS also calls
            // this directly to unlock the button as soon as a request fails.
            mTvGetSms.setBackgroundResource(R.drawable.sl_common_et);
            mTvGetSms.setTextColor(getResources().getColor(R.color.word_orange));
            mTvGetSms.setText(getString(R.string.register_sms_get));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 计时过程显示
            mTvGetSms.setClickable(false);
            mTvGetSms.setBackgroundResource(R.drawable.sh_bg_sms_disable);
            mTvGetSms.setTextColor(getResources().getColor(R.color.word_red_light));
            // Integer division drops the fraction, so 59500 ms left shows as 59 followed by the
            // "getting" suffix.
            mTvGetSms.setText(
                    millisUntilFinished / 1000 + getString(R.string.register_sms_getting));

        }
    }

    //用来接收handler消息  更新UI
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 1 carries a code, in obj; it is written into the code field, and
            // any other message is ignored.
            if (msg.what == 1) {
                mEtRegisterSms.setText(msg.obj.toString());
            }
        }
    };

    private void sendSMS() {
        //计时 短信验证码
        timeCount.start();
        showProgressDialog();
        String phoneNumber = mEtPhone.getText().toString().trim();
        OkGo.<String>post("https://203.0.113.10/api/sms/send")
                .params("mobile", phoneNumber)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDialog();
                        L.d(TAG,
                                "response.code() :" + response.code() + "response.message():" +
                                        response.message());
                        L.d(TAG, "response.body():" + response.body());
                        Gson gson = new Gson();
                        Bean bean = gson.fromJson(response.body(), new
                                TypeToken<Bean>() {
                                }.getType());

                        if (bean.isSuccess()) {
                            // On success the same progress dialog is turned into a success notice,
                            // and a line is appended to the error view's existing text.
                            progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            progressDialog.setTitleText(getString(R.string
                                    .register_sms_send_success))//发送验证码成功
                                    .show();
                            mTvError.append("发送验证码成功\n");
                            L.d(TAG, "发送验证码成功:" + phoneNumber);

                        } else if (bean.isError()) {

                            closeProgressDialog();
                            timeCount.cancel();
                            timeCount.onFinish();
                            // The error view is made visible only when it is hidden, and its text
                            // is then replaced with the server's message.
                            if (mTvError.getVisibility() != View.VISIBLE) {
                                mTvError.setVisibility(View.VISIBLE);
                            }
                            mTvError.setText(bean.getMsg());
                            L.d(TAG, "发送验证码失败" + bean.getMsg());
                            timeCount.cancel();
                            timeCount.onFinish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport or HTTP failure also resets the countdown, so the user can
                        // ask for a code again right away.
                        L.e(TAG, response.code() + "=" + response.body());
                        closeProgressDialog();
                        timeCount.cancel();
                        timeCount.onFinish();
                        T.showLong(getApplicationContext(), "Bad request " +
                                response.code());
                    }
                });

    }
}
