/*
 * Lets the user submit a real name and an ID card number, checks both locally, then posts them
 * with the session token to the profile endpoint. Setup happens in initView and initParams, and
 * the back and save clicks arrive through onViewClicked. Save runs validateIdCard first and calls
 * verifyIdCard only when both fields pass. One shared progressDialog is reused throughout: it
 * shows progress, then switches to a success or warning dialog. On confirmed success the number is
 * stored in the shared user info and returned to the caller as the "id_number" extra with
 * RESULT_OK.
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
import com.garviza.cn.one.utils.IDCardUtils;
import com.garviza.cn.one.utils.L;
import com.garviza.cn.one.utils.StringUtil;
import com.garviza.cn.one.utils.T;
import com.garviza.cn.one.view.dialog.SweetAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class IdCardVerifyActivity extends BaseActivity {
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id_number)
    EditText mEtIdNumber;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    private String phoneNum;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_verrfy_id_card);
        // Binding has to come after setContentView, because ButterKnife looks up required views in
        // the inflated layout and fails if any is absent.
        ButterKnife.bind(this);
        mTvLeft.setVisibility(View.VISIBLE);
        mTvHeader.setText(R.string.verify_id);
        mEtName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {

            }
        });
        mEtIdNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });


    }

    @Override
    protected void initParams() {
        // Reads the mobile number from the shared user info held by getCommonData().
        phoneNum = getCommonData().getUserInfo().getMobile();
    }

    @Override
    protected void requestNetData() {

    }

    /**
     * Clicks on rl_phone and rl_password are routed here too, but they fall through to the default
     * branch and do nothing.
     */
    @OnClick({R.id.tv_left,R.id.btn_save,R.id.rl_phone,R.id.rl_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // RESULT_CANCELED tells the launching screen that no ID was verified and no extra
                // is attached.
                setResult(RESULT_CANCELED);
                finish();
                break;

            case R.id.btn_save:
                // Both inputs are trimmed, so leading or trailing spaces neither fail validation
                // nor reach the server.
                String name = mEtName.getText().toString().trim();
                String idNumber = mEtIdNumber.getText().toString().trim();
                if (validateIdCard(name, idNumber)) {
                    verifyIdCard(name, idNumber);
                }
                break;
            default:break;
        }
    }

    /**
     * idNumber is final because the anonymous callbacks below capture it and use it after the
     * request finishes.
     */
    private void verifyIdCard(String name, final String idNumber) {
        progressDialog.setTitleText(getString(R.string.common_submit_data));
        showProgressDialog();
        // token is not declared in this class, so it is inherited. Tagging the request with this
        // activity lets it be cancelled by that tag.
        OkGo.<String>post("https://203.0.113.10/api/user/profile")
                .params("token", token)
                .params("name", name)
                .params("id_card", idNumber)
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.d(TAG, "response.code() :" + response.code() + "response.message():" + response.message());
                        L.d(TAG, "response.body():" + response.body());
                        // The body is parsed into Bean<Object>, and only its success and error
                        // flags and its message are used; the data payload is ignored.
                        Bean<Object> bean = new Gson().fromJson(response.body(), new TypeToken<Bean<Object>>() {
                        }.getType());
                        // On success the progress dialog becomes a success dialog. The activity
                        // closes only when the user presses confirm, not straight away.
                        if (bean.isSuccess()) {
                            progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            progressDialog.setTitleText("认证成功")
                                    .show();
                            progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    closeProgressDialog();
                                    // The verified number is written into the cached user info
                                    // before the result is returned, so other readers of
                                    // getCommonData() see it.
                                    getCommonData().getUserInfo().setId_card(idNumber);
                                    Intent intent = new Intent();
                                    intent.putExtra("id_number", idNumber);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                    L.d(TAG, "认证成功");
                                }
                            });
                        } else if (bean.isError()) {
                            // A server-side rejection shows the server's message and keeps the
                            // activity open, so the user can correct the fields and save again.
                            progressDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                            progressDialog.setTitleText(bean.getMsg())
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport or HTTP failures dismiss the progress dialog and show the
                        // status code in a long toast.
                        L.e(TAG, response.code() + "=" + response.body());
                        closeProgressDialog();
                        T.showLong(getApplicationContext(), "Bad request " + response.code());
                    }
                });
    }

    /**
     * 认证实名认证信息
     *
     * @param name     姓名
     * @param idNumber 身份证号
     * @return 姓名和身份证号是否都有效
     */
    private boolean validateIdCard(String name, String idNumber) {
        // The name is checked first. Only the first failing field gets an error and focus; for
        // example, a bad name with a bad ID number marks only the name.
        if (!StringUtil.isRealName(name)) {
            mEtName.setError(getResources().getString(R.string.verify_true_name_error));
            // Making the field focusable, including in touch mode, lets requestFocus succeed,
            // which moves the cursor there and shows the error popup.
            mEtName.setFocusable(true);
            mEtName.setFocusableInTouchMode(true);
            mEtName.requestFocus();
            mEtName.findFocus();
            return false;
        } else if (!IDCardUtils.isIDCard(idNumber)) {
            mEtIdNumber.setError(getResources().getString(R.string.verify_id_number_error));
            mEtIdNumber.setFocusable(true);
            mEtIdNumber.setFocusableInTouchMode(true);
            mEtIdNumber.requestFocus();
            mEtIdNumber.findFocus();
            return false;
        }
        return true;
    }
}
