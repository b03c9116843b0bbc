/*
 * Connects PaymentActivity's annotated fields and its two click targets to views found in the
 * source view. tv_left is both a field and a click target, so it is looked up once and then cast,
 * while tv_copy only gets a listener. Both listeners forward to onViewClicked, which switches on
 * the view id. unbind nulls all fields, removes both listeners and throws if it is called a second
 * time.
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

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View tvLeftView;

  private View tvCopyView;

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    // The view is cast after the lookup because the same view serves as both the field and the
    // click target.
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvWxCod = Utils.findRequiredViewAsType(source, R.id.iv_wx_cod, "field 'mIvWxCod'", ImageView.class);
    target.mTvWxNumber = Utils.findRequiredViewAsType(source, R.id.tv_wx_number, "field 'mTvWxNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    // Debounced like tv_left, so repeated taps do not copy and show the toast more than once per
    // handled click.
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
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvHeader = null;
    target.mTvRight = null;
    target.mIvWxCod = null;
    target.mTvWxNumber = null;

    // Both listeners are removed as well as the fields, so the views no longer hold a reference
    // back to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
