/*
 * Wires ApplyingRobotFragment's two view fields: the constructor looks up each required view by id
 * and assigns it to the target, and unbind clears both so the fragment drops its view references.
 */
package com.garviza.cn.one.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.cn.one.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyingRobotFragment_ViewBinding implements Unbinder {
  private ApplyingRobotFragment target;

  @UiThread
  public ApplyingRobotFragment_ViewBinding(ApplyingRobotFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyingRobotFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefreshLayout = null;
  }
}
