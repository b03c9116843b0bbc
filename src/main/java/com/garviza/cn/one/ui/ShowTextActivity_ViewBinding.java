/*
 * Connects ShowTextActivity's views to its fields and routes clicks on the back view to
 * onViewClicked. The constructor looks up three views by id in the source view, casting each to
 * the field's type. unbind nulls those fields and removes the click listener, so neither the
 * activity nor the listener keeps holding the views.
 */
package com.garviza.cn.one.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.cn.one.R;

public class ShowTextActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws IllegalStateException instead of running
   * twice.
   */
  private ShowTextActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View view2131231083;

  public ShowTextActivity_ViewBinding(final ShowTextActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.showStrTextView = Utils.findRequiredViewAsType(source, R.id.showStrTextViewID, "field 'showStrTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvHeader = null;
    target.showStrTextView = null;

    view2131231083.setOnClickListener(null);
    view2131231083 = null;
  }
}
