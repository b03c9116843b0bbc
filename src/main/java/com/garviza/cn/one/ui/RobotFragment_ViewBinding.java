/*
 * Looks up RobotFragment's header text, recycler, refresh layout, linear layout and invite button
 * in the given root view and stores them in the fragment's fields. It also routes taps on the
 * invite button to the fragment's onViewClicked. unbind reverses this by clearing those fields and
 * the button's listener, and it can succeed only once per binding instance.
 */
package com.garviza.cn.one.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.cn.one.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RobotFragment_ViewBinding implements Unbinder {
  private RobotFragment target;

  /**
   * Keeps the invite button here as well as in the fragment, so unbind can still detach its
   * listener after the fragment's field has been nulled.
   */
  private View view2131230771;

  @UiThread
  public RobotFragment_ViewBinding(final RobotFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'mBtnInvite' and method 'onViewClicked'");
    target.mBtnInvite = Utils.castView(view, R.id.btn_invite, "field 'mBtnInvite'", Button.class);
    view2131230771 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the first one has
    // been handled, so onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RobotFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHeader = null;
    target.mRecycleView = null;
    target.mSmartRefreshLayout = null;
    target.mLinearLayout = null;
    target.mBtnInvite = null;

    // Clearing the listener drops the anonymous class's hold on the fragment.
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
  }
}
