/*
 * Connects LoginActivity's bound fields to views found in the given source tree and routes clicks
 * on six of those views to its onViewClicked. The constructor looks up each required view, casts
 * it into the target field and keeps its own reference to every clickable view. unbind reverses
 * all of this: it clears the target's fields and detaches each listener through those kept
 * references. It may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.garviza.cn.one.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.cn.one.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag; unbind sets it to null.
   */
  private LoginActivity target;

  /**
   * The six view fields hold the clickable views separately from the target's fields, so their
   * listeners can still be removed after those fields are nulled.
   */
  private View view2131230969;

  private View view2131230872;

  private View view2131230968;

  private View view2131231084;

  private View view2131230772;

  private View view2131231085;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'mEtLoginName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_login_user, "field 'mRlLoginUser' and method 'onViewClicked'");
    target.mRlLoginUser = Utils.castView(view, R.id.rl_login_user, "field 'mRlLoginUser'", RelativeLayout.class);
    view2131230969 = view;
    // The debouncing listener drops a click that arrives right after another one. It passes the
    // clicked view on, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_password_show, "field 'mIvLoginPasswordShow' and method 'onViewClicked'");
    target.mIvLoginPasswordShow = Utils.castView(view, R.id.iv_login_password_show, "field 'mIvLoginPasswordShow'", ImageView.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_login_password, "field 'mRlLoginPassword' and method 'onViewClicked'");
    target.mRlLoginPassword = Utils.castView(view, R.id.rl_login_password, "field 'mRlLoginPassword'", RelativeLayout.class);
    view2131230968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_password, "field 'mTvLoginForgetPassword' and method 'onViewClicked'");
    target.mTvLoginForgetPassword = Utils.castView(view, R.id.tv_login_forget_password, "field 'mTvLoginForgetPassword'", TextView.class);
    view2131231084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'mTvLoginRegister' and method 'onViewClicked'");
    target.mTvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'mTvLoginRegister'", TextView.class);
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtLoginName = null;
    target.mRlLoginUser = null;
    target.mIvLoginPasswordShow = null;
    target.mEtLoginPassword = null;
    target.mRlLoginPassword = null;
    target.mTvLoginForgetPassword = null;
    target.mBtnLogin = null;
    target.mTvLoginRegister = null;

    view2131230969.setOnClickListener(null);
    view2131230969 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131231084.setOnClickListener(null);
    view2131231084 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
  }
}
