/*
 * Binds SelectMoneyCodeActivity's back label, header and two code image views from the given root
 * view. Clicks on the back label and on both images go to the activity's onViewClicked(View),
 * which switches on the view id. unbind clears the four fields and removes the three click
 * listeners, and it throws IllegalStateException if called twice.
 */
package com.garviza.cn.one.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.cn.one.R;

public class SelectMoneyCodeActivity_ViewBinding implements Unbinder {
  private SelectMoneyCodeActivity target;

  /**
   * Each clickable view is kept here, not only in the activity, so unbind can remove its listener
   * after the activity's fields are nulled.
   */
  private View view2131231083;

  private View view2131230878;

  private View view2131230876;

  @UiThread
  public SelectMoneyCodeActivity_ViewBinding(final SelectMoneyCodeActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up as a plain View first, so the same instance can get the listener and
    // also be cast into the typed field; a wrong type throws and names the field.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on so onViewClicked can tell the three sources apart by id.
        target.onViewClicked(v);
      }
    });
    // The header has no click handler, so it is looked up straight as a TextView and is not kept
    // for unbind.
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zfb, "field 'mIvZfb' and method 'onViewClicked'");
    target.mIvZfb = Utils.castView(view, R.id.iv_zfb, "field 'mIvZfb'", ImageView.class);
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'mIvWx' and method 'onViewClicked'");
    target.mIvWx = Utils.castView(view, R.id.iv_wx, "field 'mIvWx'", ImageView.class);
    view2131230876 = view;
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
    SelectMoneyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvHeader = null;
    target.mIvZfb = null;
    target.mIvWx = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // classes.
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
  }
}
