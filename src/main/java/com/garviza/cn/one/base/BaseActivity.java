/*
 * Base class for activities that does the shared setup in onCreate. It takes the application
 * singleton and its common data, registers a weak reference to itself in the application's task
 * list, and makes the status bar translucent. It then builds a progress dialog and reads the login
 * token, and only then calls initParams, initView and requestNetData in that order. onDestroy
 * removes the same reference it registered.
 */
package com.garviza.cn.one.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.garviza.cn.one.R;
import com.garviza.cn.one.global.CommonJCData;
import com.garviza.cn.one.global.MyApplication;
import com.garviza.cn.one.view.dialog.SweetAlertDialog;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends FragmentActivity {
    // LogCat tag
    protected final String TAG = getClass().getSimpleName();
    /**
     * Created as NORMAL_TYPE in onCreate; showProgressDialog switches it to PROGRESS_TYPE each
     * time before showing.
     */
    public SweetAlertDialog progressDialog;
    /**
     * Copied from MyApplication once in onCreate, before the subclass hooks run.
     */
    public String token;
    /**
     * Private and set to true here with no other assignment in this class, so the status bar block
     * in onCreate runs.
     */
    private boolean isTranslucentStatusBar = true;

    protected Context getContext() {
        return context;
    }

    private Context context;

    public MyApplication getMyApplication() {
        return myApplication;
    }

    public CommonJCData getCommonData() {
        return commonData;
    }

    private MyApplication myApplication;
    private CommonJCData commonData;
    /**
     * A weak reference lets the application's task list hold this activity without keeping it from
     * being collected; the same object is passed to pushTask and removeTask.
     */
    private WeakReference<Activity> activityWeakReference;



    /**
     * The three hooks run once each, at the end of onCreate, in declaration order.
     */
    protected abstract void initParams();

    protected abstract void initView();

    protected abstract void requestNetData();

    /**
     * Returns null before onCreate has run or once the referenced activity has been collected.
     */
    protected Activity getActivity() {
        if (activityWeakReference != null) {
            return activityWeakReference.get();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because the dialog built below is created with getContext().
        context = this;
        myApplication = MyApplication.getJcApplication();
        commonData = myApplication.getCommonData();
        activityWeakReference = new WeakReference<Activity>(this);
        // Paired with removeTask in onDestroy, which passes this same reference.
        myApplication.pushTask(activityWeakReference);

        if (isTranslucentStatusBar) {
            // FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so the flag call is guarded
            // while the tint manager runs on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
            }
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.transparent);
        }
        progressDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE);
        token = myApplication.getToken();
        // By this point context, commonData, progressDialog and token are all set, so subclasses
        // may use them in their hooks.
        initParams();
        initView();
        requestNetData();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        if (on) {
            win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The navigation bar flag is set whether on is true or false; only the status flag depends
        // on it.
        win.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void showProgressDialog() {
        // Showing a dialog on a finishing activity can fail with a bad window token, so it is
        // skipped then.
        if (progressDialog != null && !getActivity().isFinishing()) {
            progressDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.show();
        }
    }

    public void closeProgressDialog() {
        // Dismisses only a showing dialog, so calling this when nothing is shown does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, using the reference pushed in onCreate.
        myApplication.removeTask(activityWeakReference);
        super.onDestroy();
    }
}
