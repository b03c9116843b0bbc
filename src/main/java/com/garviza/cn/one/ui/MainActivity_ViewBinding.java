/*
 * Fills MainActivity's four bound fields from the given source tree with no click listeners;
 * unbind nulls them and throws IllegalStateException if it is called a second time.
 */
package com.garviza.cn.one.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.cn.one.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mRbFragmentHome = Utils.findRequiredViewAsType(source, R.id.rb_fragment_home, "field 'mRbFragmentHome'", RadioButton.class);
    target.mRbFragmentMine = Utils.findRequiredViewAsType(source, R.id.rb_fragment_mine, "field 'mRbFragmentMine'", RadioButton.class);
    target.mRgFragment = Utils.findRequiredViewAsType(source, R.id.rg_fragment, "field 'mRgFragment'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContainer = null;
    target.mRbFragmentHome = null;
    target.mRbFragmentMine = null;
    target.mRgFragment = null;
  }
}
