/*
 * Wires RegisterActivity's fields to views found by id under a source view, and routes clicks on
 * the back control, the register button and the SMS link to onViewClicked. Every lookup is
 * required: a missing id or a view of the wrong class throws, with the quoted field description in
 * the message. unbind undoes all of this once and cannot be called twice.
 */
package com.garviza.cn.one.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.cn.one.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View tvLeftView;
  private View btnRegisterView;
  private View tvGetSmsView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener lets one click through and ignores further clicks until it is
    // re-enabled on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mRlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    target.mEtRegisterSms = Utils.findRequiredViewAsType(source, R.id.et_register_sms, "field 'mEtRegisterSms'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mRlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'mRlPassword'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_sms_get, "field 'mTvGetSms' and method 'onViewClicked'");
    target.mTvGetSms = Utils.castView(view, R.id.tv_register_sms_get, "field 'mTvGetSms'", TextView.class);
    tvGetSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'mTvError'", TextView.class);
    // The invite-code field is bound to the view with id et_name.
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtInviteCode'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared just below, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvHeader = null;
    target.mEtPhone = null;
    target.mRlPhone = null;
    target.mEtRegisterSms = null;
    target.mEtPassword = null;
    target.mRlPassword = null;
    target.mBtnRegister = null;
    target.mTvGetSms = null;
    target.mTvError = null;
    target.mEtInviteCode = null;

    // Removing the listeners drops their hidden references to the activity, along with the
    // references to the views themselves.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvGetSmsView.setOnClickListener(null);
    tvGetSmsView = null;
  }
}
