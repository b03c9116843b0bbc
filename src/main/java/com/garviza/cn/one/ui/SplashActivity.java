/*
 * Shows a splash image that fades in, then picks the next screen once the fade ends. If no
 * username or password is saved, it opens the login screen. If both are saved and a token is
 * already present, it opens the main screen; otherwise it logs in again with the saved credentials
 * through doLogin. A successful login stores the returned token in the application object and in
 * shared preferences before opening the main screen, and a failed one falls back to the login
 * screen.
 */
package com.garviza.cn.one.ui;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;

/**
 * 功能描述：闪屏页
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_splash)
    ImageView mIvSplash;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        //背景穿透
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        // Both values are read once, before the animation starts, and are final so the listener
        // below can use them when the fade ends.
        final String name = SharedPrefsUtil.getValue(getContext(), "SHARED_KEY_USERNAME", null);
        final String passWord = SharedPrefsUtil.getValue(getContext(), "SHARED_KEY_PASSWORD", null);
        // 渐变动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1.0f);
        // The image fades from 0.8 to full opacity over 1500 ms, and setFillAfter keeps it at full
        // opacity instead of reverting when the animation ends.
        alphaAnimation.setDuration(1500);
        alphaAnimation.setFillAfter(true);
        mIvSplash.startAnimation(alphaAnimation); // 开始动画

        //动画监听
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(passWord)) {
                    doNext(LoginActivity.class);
                } else {
                    // token is inherited, since this class does not declare it; a non-empty value
                    // means a session is already known, so no login request is sent.
                    if (!TextUtils.isEmpty(token)) {
                        doNext(MainActivity.class);
                    } else {
                        doLogin(name, passWord);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 功能描述：登陆
     */
    private void doLogin(String name, String passWord) {
        // With no connection it shows a toast and returns without sending the request.
        if (!NetUtil.isConnected(getContext())) {
            T.showShort(getApplicationContext(), "请检查网络连接");
            return;
        }
        OkGo.<String>post("https://203.0.113.1/api/user/login")
                .params("account", name)
                .params("password", passWord)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // the response carries the session token, so its body is not logged
                        L.d(TAG, "login response received");
                        // TypeToken captures the generic type Bean<UserInfo>, so Gson fills the
                        // data field as a UserInfo rather than a plain map.
                        Type type = new TypeToken<Bean<UserInfo>>() {
                        }.getType();
                        Bean<UserInfo> data = new Gson().fromJson(response.body(), type);
                        if (data.isSuccess()) {
                            if (data.getData() != null) {
                                String token = data.getData().getToken();
                                // The token is kept in the application object and also persisted
                                // in shared preferences under SHARED_TOKEN.
                                getMyApplication().setToken(token);
                                SharedPrefsUtil.putValue(getContext(), "SHARED_TOKEN", token);
                                // This path uses the slide transition, while doNext uses the zoom
                                // transition.
                                startActivity(new Intent(getContext(), MainActivity.class));
                                finish();
                                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
                            }
                        } else if (data.isError()) {
                            doNext(LoginActivity.class);
                            L.e(TAG, "登录失败:" + data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        L.e(TAG, response.code() + "=" + response.body());
                        doNext(LoginActivity.class);
                    }
                });
    }

    /**
     * 功能描述：跳转页面
     */
    private void doNext(Class<?> clazz) {
        // Starts the given activity and finishes the splash so Back does not return to it.
        // overridePendingTransition must come right after startActivity or finish to replace the
        // default animation.
        startActivity(new Intent(getApplicationContext(), clazz));
        finish();
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

    /**
     * Empty because this screen reads no intent extras and makes no request at start.
     */
    @Override
    protected void initParams() {

    }


    @Override
    protected void requestNetData() {

    }
}
