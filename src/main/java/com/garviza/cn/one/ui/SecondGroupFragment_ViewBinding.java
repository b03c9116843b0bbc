/*
 * Finds the recycler and refresh layout in the given root view and stores them in
 * SecondGroupFragment's fields. unbind nulls them and works only once per instance; a second call
 * throws IllegalStateException.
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

public class SecondGroupFragment_ViewBinding implements Unbinder {
  private SecondGroupFragment target;

  @UiThread
  public SecondGroupFragment_ViewBinding(SecondGroupFragment target, View source) {
    this.target = target;

    // Throws if recycleView is absent or is not a RecyclerView, naming the field in the message.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mSmartRefreshLayout = null;
  }
}
