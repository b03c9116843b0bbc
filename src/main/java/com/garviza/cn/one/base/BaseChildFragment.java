/*
 * Base fragment that builds its root view once and reuses it. onCreate takes the application's
 * common data, the host activity, a dialog and the token. The first onCreateView inflates through
 * createView, binds ButterKnife, then runs initData, requestNetData and initViewsOnCreate. Later
 * calls return the cached view, which onDestroyView detaches from its old parent.
 */
package com.garviza.cn.one.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.ButterKnife;

import com.garviza.cn.one.global.CommonJCData;
import com.garviza.cn.one.global.MyApplication;
import com.garviza.cn.one.view.dialog.SweetAlertDialog;

public abstract class BaseChildFragment extends Fragment {

    protected Activity mActivity;

    /**
     * Kept across onDestroyView, so returning to this fragment reuses the same view and bound
     * fields.
     */
    protected View mViewRoot;
    public  SweetAlertDialog dialog;
    public String token;
    private MyApplication myApplication;

    private CommonJCData commonData;

    public CommonJCData getCommonData() {
        return commonData;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void requestNetData();

    protected abstract void initData();

    protected abstract void initViewsOnCreate();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myApplication = MyApplication.getJcApplication();
        commonData = myApplication.getCommonData();
        // The fragment is attached by onCreate, so the host activity is available to build the
        // dialog.
        mActivity = getActivity();

        dialog = new SweetAlertDialog(mActivity, SweetAlertDialog.NORMAL_TYPE);
        token = myApplication.getToken();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds and binds the view; the data and network hooks do not run
        // again when the view is recreated.
        if (mViewRoot == null) {
            mViewRoot = createView(inflater, container, savedInstanceState);
            ButterKnife.bind(this, mViewRoot);
            initData();
            requestNetData();
            initViewsOnCreate();
        }
        return mViewRoot;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mViewRoot != null) {
            ViewParent parent = mViewRoot.getParent();
            // A View can have only one parent, so the cached root must leave its old container
            // before onCreateView returns it to a new one.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mViewRoot);
            }
        }
    }

}
