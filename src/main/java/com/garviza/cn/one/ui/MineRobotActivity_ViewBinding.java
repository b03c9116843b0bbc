/*
 * Binds MineRobotActivity's annotated views from a source view and routes clicks on tv_left to
 * onViewClicked. unbind clears those fields and the listener again. The constructor fails at once
 * if a required view is missing or has the wrong type, and the message names the field.
 */
package com.garviza.cn.one.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.cn.one.R;

public class MineRobotActivity_ViewBinding implements Unbinder {
  private MineRobotActivity target;

  /**
   * Kept so unbind can take the click listener off the same view it was set on.
   */
  private View tvLeftView;

  @UiThread
  public MineRobotActivity_ViewBinding(final MineRobotActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable it
    // posts after a click, so a fast double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRobotActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvHeader = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
  }
}
