/*
 * Runs the main tabbed screen. A radio group chooses among five fragments hosted in one container:
 * home is added at startup and each other fragment is added the first time its tab is picked.
 * Switching goes through showFragment, which hides all five and shows the chosen one in a single
 * transaction. initParams requests the user's profile with the stored token and saves it to the
 * shared common data, or prompts for a new login when the server reports an expired session. The
 * back key must be pressed twice within 2000 ms to quit, and a Handler clears the pending flag
 * once that window passes.
 */
package com.garviza.cn.one.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.rb_fragment_home)
    RadioButton mRbFragmentHome;
    @BindView(R.id.rb_fragment_mine)
    RadioButton mRbFragmentMine;
    @BindView(R.id.rg_fragment)
    RadioGroup mRgFragment;

    private boolean isTranslucentStatusBar = true;
    private FragmentManager mFragmentManager;
    /**
     * Each fragment instance is created once in initView and reused for every later tab switch.
     */
    private HomeFragment homeFragment;
    private RobotFragment robotFragment;
    private GameFragment gameFragment;
    private BabyFragment babyFragment;
    private MineFragment mineFragment;

    @Override
    protected void requestNetData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mFragmentManager = getSupportFragmentManager();
        mRgFragment.setOnCheckedChangeListener(this);

        homeFragment = new HomeFragment();
        robotFragment = new RobotFragment();
        gameFragment = new GameFragment();
        babyFragment = new BabyFragment();
        mineFragment = new MineFragment();
        // Only home is attached at startup; currentFragment starts on it so the first switch can
        // pause it.
        addFragment(homeFragment);
        currentFragment = homeFragment;
    }

    @Override
    protected void initParams() {
        //获取用户信息
        getUserInfo();
    }

    /**
     * Posts the token held by the base class. On success with data, the nested profile goes to the
     * common data store. An error flag is only logged. An expired-login flag turns the shared
     * dialog into a warning whose confirm button opens LoginActivity, dismisses the dialog and
     * finishes this screen. Any other reply does nothing.
     */
    private void getUserInfo() {
        OkGo.<String>post("https://203.0.113.10/api/user/getUserInfo")
                .params("token", token)
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                L.d(TAG, "response.body():" + response.body());
                Gson gson = new Gson();
                Bean<UserInfo> bean = gson.fromJson(response.body(), new TypeToken<Bean<UserInfo>>() {
                }.getType());
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {
                        UserinfoBean userInfo = bean.getData().getUserinfo();
                        getCommonData().setUserInfo(userInfo);
                    }
                } else if (bean.isError()) {
                    L.d(TAG,"获取用户信息失败:"+bean.getMsg());
                }else if (bean.isLoginExpired()){
                    progressDialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                    progressDialog.setTitleText("登录已过期,请重新登录").show();
                    progressDialog.setConfirmText("去登录").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            startActivity(new Intent(getContext(),LoginActivity.class));
                            progressDialog.dismiss();
                            finish();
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

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        if (on) {
            win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_fragment_home:
                if (!homeFragment.isVisible()) {
                    showFragment(homeFragment);
                }
                break;
            case R.id.rb_fragment_robot:
                if (!robotFragment.isVisible()) {
                    showFragment(robotFragment);
                }
                break;
            case R.id.rb_fragment_game:
                if (!gameFragment.isVisible()) {
                    showFragment(gameFragment);
                }
                break;
            case R.id.rb_fragment_baby:
                if (!babyFragment.isVisible()) {
                    showFragment(babyFragment);
                }
                break;
            case R.id.rb_fragment_mine:
                if (!mineFragment.isVisible()) {
                    showFragment(mineFragment);
                }
                break;
            default:
                break;
        }
    }

    private void addFragment(Fragment fragment) {
        // Commits its own transaction, separate from the one in showFragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_container, fragment);
        transaction.commit();
    }

    private Fragment currentFragment;
    /**
     * Calls onPause and onResume on the fragments directly. A fragment not yet added gets its own
     * add transaction, committed before the show transaction below, so the add runs first. Then
     * every non-null fragment is hidden and the target is shown in one transaction, leaving only
     * the target visible. For example, the first switch from home to robot pauses home, adds
     * robot, hides all five and shows robot with a fade. commitAllowingStateLoss avoids an
     * exception when this runs after the state has been saved.
     */
    private void showFragment(Fragment fragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in,R.anim.fade_out);
        if (currentFragment!= null){
            currentFragment.onPause();
        }
        if (fragment.isAdded()){
            fragment.onResume();
        }else {
            addFragment(fragment);
        }
        if (homeFragment!= null){
            transaction.hide(homeFragment);
        }
        if (mineFragment!= null){
            transaction.hide(mineFragment);
        }
        if (robotFragment != null){
            transaction.hide(robotFragment);
        }
        if (gameFragment != null){
            transaction.hide(gameFragment);
        }
        if (babyFragment != null){
            transaction.hide(babyFragment);
        }
        currentFragment = fragment;
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stays true for 2000 ms after the first back press.
     */
    private boolean isExit;
    /**
     * 两次点击退出程序
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            myHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * The Handler is built without a Looper, so it posts to the thread that constructs the
     * activity. Any message, whatever its contents, clears the exit flag.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
