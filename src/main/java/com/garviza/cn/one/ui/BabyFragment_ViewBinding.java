package com.garviza.cn.one.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.cn.one.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wires BabyFragment's text views, refresh layout and container from the inflated view, and
 * attaches click listeners to the two transfer buttons that call onViewClicked. unbind reverses
 * this: it clears the fields and removes both listeners, and it may run only once.
 */
public class BabyFragment_ViewBinding implements Unbinder {
  private BabyFragment target;

  /**
   * Keeps the transfer-out button so unbind can remove its click listener.
   */
  private View view2131231107;

  /**
   * Keeps the transfer-in button for the same reason.
   */
  private View view2131231105;

  @UiThread
  public BabyFragment_ViewBinding(final BabyFragment target, View source) {
    this.target = target;

    View view;
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.baby_amount, "field 'mTvAmount'", TextView.class);
    target.mTvYesterdayFund = Utils.findRequiredViewAsType(source, R.id.tv_yestoday_fund, "field 'mTvYesterdayFund'", TextView.class);
    target.mTvAmountMoney = Utils.findRequiredViewAsType(source, R.id.tv_amount_money, "field 'mTvAmountMoney'", TextView.class);
    target.mTvWeekRate = Utils.findRequiredViewAsType(source, R.id.tv_week_rate, "field 'mTvWeekRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_transferoutfund, "method 'onViewClicked'");
    view2131231107 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then passes the
    // tapped view to onViewClicked, which chooses the screen by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transferfund, "method 'onViewClicked'");
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyFragment target = this.target;
    // Throws if unbind already ran, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeader = null;
    target.mSmartRefreshLayout = null;
    target.mLinearLayout = null;
    target.mTvAmount = null;
    target.mTvYesterdayFund = null;
    target.mTvAmountMoney = null;
    target.mTvWeekRate = null;

    // Removing the listeners drops the buttons' references back to the fragment before the views
    // themselves are released.
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
  }
}
