/*
 * Runs the login screen. It fills the name and password fields from shared preferences and keeps
 * the login button enabled only while both trimmed fields are non-empty. On a login tap or the
 * keyboard's Done action, it saves the entries and posts them to the server. A successful reply
 * stores the returned token in the application object and in preferences, then replaces this
 * screen with MainActivity. The register and forgot-password screens are opened for a result, and
 * the name and password they return refill the fields. The fields loginName and loginPassword are
 * shared and are rewritten from the text boxes by the text watcher, the button click and the Done
 * action.
 */
package com.garviza.cn.one.ui;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.garviza.cn.one.utils.NetUtil;
import com.garviza.cn.one.utils.SharedPrefsUtil;
import com.garviza.cn.one.utils.T;
import com.garviza.cn.one.view.dialog.SweetAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Both edit texts register this activity as their TextWatcher, so a change in either field runs
 * the same three callbacks below.
 */
public class LoginActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_login_name)
    EditText mEtLoginName;
    @BindView(R.id.rl_login_user)
    RelativeLayout mRlLoginUser;
    @BindView(R.id.iv_login_password_show)
    ImageView mIvLoginPasswordShow;
    @BindView(R.id.et_login_password)
    EditText mEtLoginPassword;
    @BindView(R.id.rl_login_password)
    RelativeLayout mRlLoginPassword;
    @BindView(R.id.tv_login_forget_password)
    TextView mTvLoginForgetPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_login_register)
    TextView mTvLoginRegister;
    /**
     * Tracks whether the password field shows plain text; initParams resets it to false, which
     * means masked.
     */
    private boolean isPasswordShow;
    /**
     * Trimmed copies of the two fields. initParams seeds them from preferences, which can give
     * null, and every edit, button tap or Done action overwrites them with the current field text.
     */
    private String loginName;
    private String loginPassword;

    @Override
    protected void requestNetData() {

    }

    @Override
    protected void initView() {
        // The pan mode makes the soft keyboard shift the window instead of resizing it, and it is
        // set before the layout is inflated.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView because it looks the views up in the inflated layout;
        // until then every @BindView field is null.
        ButterKnife.bind(this);
        // The translucent status bar flag exists only from KitKat on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.transparent);

        // With no saved value the default is null, and TextUtils.isEmpty treats null and "" alike,
        // so an empty field stays untouched.
        String savedName = SharedPrefsUtil.getValue(getContext(), "SHARED_KEY_USERNAME", null);
        String savedPassword = SharedPrefsUtil.getValue(getContext(), "SHARED_KEY_PASSWORD", null);
        if (!TextUtils.isEmpty(savedName)) {
            mEtLoginName.setText(savedName);
        }
        if (!TextUtils.isEmpty(savedPassword)) {
            mEtLoginPassword.setText(savedPassword);
        }
        // The watchers are attached after the prefill above, so those setText calls do not run
        // validateParamsNull.
        mEtLoginName.addTextChangedListener(this);
        mEtLoginPassword.addTextChangedListener(this);
        // The Done key on the password keyboard repeats the login button's steps: trim, save both
        // values even when empty, and log in only if neither is empty. Returning false leaves the
        // action unconsumed so the default Done handling still runs.
        mEtLoginPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginName = mEtLoginName.getText().toString().trim();
                    loginPassword = mEtLoginPassword.getText().toString().trim();
                    SharedPrefsUtil.putValue(getContext(), "SHARED_KEY_USERNAME", loginName);
                    SharedPrefsUtil.putValue(getContext(), "SHARED_KEY_PASSWORD", loginPassword);
                    if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(loginPassword)) {
                        doLogin(loginName, loginPassword);
                    }
                }
                return false;
            }
        });
        // The name field swaps its own background on focus, while the password field swaps the
        // background of its surrounding container instead.
        mEtLoginName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEtLoginName.setBackgroundResource(R.drawable.sh_bg_et_press);
                } else {
                    mEtLoginName.setBackgroundResource(R.drawable.sh_bg_et_normal);
                }
            }
        });
        mEtLoginPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mRlLoginPassword.setBackgroundResource(R.drawable.sh_bg_et_press);
                } else {
                    mRlLoginPassword.setBackgroundResource(R.drawable.sh_bg_et_normal);
                }
            }
        });
    }

    /**
     * Checks connectivity first and only shows a toast when offline, with no dialog. Otherwise it
     * shows the shared progress dialog and posts account and password, tagged with this activity
     * so OkGo can cancel the request by tag. On success the dialog is closed before the body is
     * parsed as Bean<UserInfo>. A success flag with data saves the token, opens MainActivity and
     * finishes this screen; the transition animation is set right after finish so it applies to
     * that switch. An error flag turns the same dialog into an error alert showing the server's
     * message. Any other reply, or success with null data, closes the dialog and leaves the user
     * here.
     */
    private void doLogin(String username, String password) {
        if (!NetUtil.isConnected(getContext())) {
            T.showShort(getApplicationContext(), "请检查网络连接");
            return;
        }
        progressDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText("正在登录...");
        showProgressDialog();

        OkGo.<String>post("https://203.0.113.10/api/user/login").
                params("account", username).params("password", password).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                closeProgressDialog();
                L.d(TAG, "login response code:" + response.code());
                Gson gson = new Gson();
                Bean<UserInfo> bean = gson.fromJson(response.body(), new TypeToken<Bean<UserInfo>>() {
                }.getType());
                if (bean.isSuccess()) {//表示成功
                    if (bean.getData() != null) {
                        String token = bean.getData().getToken();
                        getMyApplication().setToken(token);
                        SharedPrefsUtil.putValue(getContext(), "SHARED_TOKEN", token);
                        startActivity(new Intent(getContext(), MainActivity.class));
                        finish();
                        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
                    }
                } else if (bean.isError()) {//失败
                    progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    progressDialog.setTitleText(bean.getMsg()).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                L.e(TAG, response.code() + "=" + response.body());
                closeProgressDialog();
                T.showLong(getApplicationContext(), "Bad request " + response.code());
            }
        });
    }

    @Override
    protected void initParams() {
        isPasswordShow = false;
        loginName = SharedPrefsUtil.getValue(getContext(), "SHARED_KEY_USERNAME", null);
        loginPassword = SharedPrefsUtil.getValue(getContext(), "SHARED_KEY_PASSWORD", null);
    }

    /**
     * One handler serves six views. Tapping a row container moves focus into its edit text. The
     * eye icon toggles the mask: when hidden (false) it switches to
     * HideReturnsTransformationMethod to show plain text and sets the flag to true; the next tap
     * restores PasswordTransformationMethod. Request codes 509 and 501 must match the cases in
     * onActivityResult.
     */
    @OnClick({R.id.rl_login_user, R.id.iv_login_password_show, R.id.rl_login_password, R.id.tv_login_forget_password,
            R.id.btn_login, R.id.tv_login_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_login_user:
                mEtLoginName.requestFocus();
                mEtLoginName.setFocusable(true);
                break;
            case R.id.iv_login_password_show:
                if (isPasswordShow) {
                    mEtLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvLoginPasswordShow.setImageResource(R.mipmap.editor_password_show_normal);
                    isPasswordShow = false;
                } else {
                    mEtLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvLoginPasswordShow.setImageResource(R.mipmap.editor_password_show_press);
                    isPasswordShow = true;
                    mRlLoginPassword.requestFocus();
                }
                break;
            case R.id.rl_login_password:
                mEtLoginPassword.requestFocus();
                mEtLoginPassword.setFocusable(true);
                break;
            case R.id.tv_login_forget_password://忘记密码
                startActivityForResult(new Intent(getActivity(), ModifyPasswordActivity.class),509);
                break;
            // Does the same as the Done action: it saves the trimmed values even when empty and
            // calls doLogin only when both are non-empty.
            case R.id.btn_login://登录
                loginName = mEtLoginName.getText().toString().trim();
                loginPassword = mEtLoginPassword.getText().toString().trim();
                SharedPrefsUtil.putValue(getContext(), "SHARED_KEY_USERNAME", loginName);
                SharedPrefsUtil.putValue(getContext(), "SHARED_KEY_PASSWORD", loginPassword);
                if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(loginPassword)) {
                    doLogin(loginName, loginPassword);
                }
                break;
            case R.id.tv_login_register://注册
                startActivityForResult(new Intent(getActivity(), RegisterActivity.class),501);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 501://注册完成回调
                    if (data != null) {
                        String userName=data.getStringExtra("user_name");
                        String password=data.getStringExtra("password");
                        mEtLoginName.setText(userName);
                        mEtLoginPassword.setText(password);
                    }
                    break;
                case 509://修改密码完成回调
                    if (data!= null){
                        String userName=data.getStringExtra("user_name");
                        String password=data.getStringExtra("password");
                        mEtLoginName.setText(userName);
                        mEtLoginPassword.setText(password);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        validateParamsNull();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    //验证参数为不为空
    private void validateParamsNull() {
        loginName = mEtLoginName.getText().toString().trim();
        loginPassword = mEtLoginPassword.getText().toString().trim();
        if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(loginPassword)) {
            mBtnLogin.setEnabled(true);
            mBtnLogin.setBackgroundResource(R.drawable.bg_button_orange);
        } else {
            mBtnLogin.setEnabled(false);
            mBtnLogin.setBackgroundResource(R.drawable.bg_button_orange);
        }
    }
}
