/*
 * Connects ModifyPasswordActivity's layout views to its seven fields and sends taps on the left
 * header button, the code request button and the save button to its onViewClicked through
 * debouncing listeners. The constructor keeps a reference to each clickable view so that unbind
 * can detach its listener. unbind clears every field and listener once, and a second call throws.
 */
package com.garviza.cn.one.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.cn.one.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View tvLeftView;
  private View tvRegisterSmsGetView;
  private View btnSaveView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view produces an error
    // that says what needed it.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtRegisterSms = Utils.findRequiredViewAsType(source, R.id.et_register_sms, "field 'mEtRegisterSms'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // The code request button is both stored in the mTvGetSms field and given a click listener;
    // the countdown timer toggles whether it can be clicked.
    view = Utils.findRequiredView(source, R.id.tv_register_sms_get, "field 'mTvGetSms' and method 'onViewClicked'");
    target.mTvGetSms = Utils.castView(view, R.id.tv_register_sms_get, "field 'mTvGetSms'", TextView.class);
    tvRegisterSmsGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvError = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'mTvError'", TextView.class);
    // btn_save has no field, only a click handler, so just its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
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
    ModifyPasswordActivity target = this.target;
    // Clearing target before the views are released makes any repeated unbind call fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvHeader = null;
    target.mEtPhone = null;
    target.mEtRegisterSms = null;
    target.mEtPassword = null;
    target.mTvGetSms = null;
    target.mTvError = null;

    // Each listener set in the constructor is removed, so the views no longer hold references to
    // the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRegisterSmsGetView.setOnClickListener(null);
    tvRegisterSmsGetView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
