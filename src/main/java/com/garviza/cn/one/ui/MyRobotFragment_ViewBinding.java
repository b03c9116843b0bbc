/*
 * Assigns MyRobotFragment's RecyclerView and SmartRefreshLayout from the inflated view, and throws
 * if either id is missing or has another type. unbind sets both fields back to null.
 */
package com.garviza.cn.one.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.cn.one.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRobotFragment_ViewBinding implements Unbinder {
  private MyRobotFragment target;

  public MyRobotFragment_ViewBinding(MyRobotFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyRobotFragment target = this.target;
    // A second unbind throws rather than doing nothing. Clearing target first means this binding
    // no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mSmartRefresh = null;
  }
}
