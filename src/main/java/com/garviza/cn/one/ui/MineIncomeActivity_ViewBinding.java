/*
 * Binds MineIncomeActivity's annotated fields to views under the given root. It routes clicks on
 * both tv_left and btn_money to the single onViewClicked(View), which tells them apart by view id.
 * unbind clears every field and both listeners and may be called only once.
 */
package com.garviza.cn.one.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaychan.viewlib.NumberRunningTextView;
import com.garviza.cn.one.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineIncomeActivity_ViewBinding implements Unbinder {
  private MineIncomeActivity target;

  /**
   * This field and btnMoneyView keep the clickable views so unbind can detach their listeners.
   */
  private View tvLeftView;

  private View btnMoneyView;

  @UiThread
  public MineIncomeActivity_ViewBinding(final MineIncomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the layout has no tv_left.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity's switch on getId() can pick the back or
        // cash-out branch.
        target.onViewClicked(p0);
      }
    });
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mTvIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tv_income_total, "field 'mTvIncomeTotal'", NumberRunningTextView.class);
    target.mTvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number1, "field 'mTvNumber1'", NumberRunningTextView.class);
    target.mTvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number2, "field 'mTvNumber2'", NumberRunningTextView.class);
    target.mTvNumber3 = Utils.findRequiredViewAsType(source, R.id.tv_number3, "field 'mTvNumber3'", NumberRunningTextView.class);
    // The local view variable is reused for the second clickable view; the reference was already
    // saved in tvLeftView.
    view = Utils.findRequiredView(source, R.id.btn_money, "field 'mBtnMoney' and method 'onViewClicked'");
    target.mBtnMoney = Utils.castView(view, R.id.btn_money, "field 'mBtnMoney'", Button.class);
    btnMoneyView = view;
    // The same handler as tv_left, so a single method serves both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineIncomeActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so this binding stops holding the activity even if a
    // later step fails.
    this.target = null;

    target.mTvLeft = null;
    target.mTvHeader = null;
    target.mTvIncomeTotal = null;
    target.mTvNumber1 = null;
    target.mTvNumber2 = null;
    target.mTvNumber3 = null;
    target.mBtnMoney = null;
    target.mSmartRefreshLayout = null;
    target.mRecycleView = null;

    // Both listeners reference target, so each is removed and each saved view reference is
    // dropped.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    btnMoneyView.setOnClickListener(null);
    btnMoneyView = null;
  }
}
