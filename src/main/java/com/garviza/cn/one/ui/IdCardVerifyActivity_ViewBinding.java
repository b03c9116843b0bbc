/*
 * Connects IdCardVerifyActivity's fields to the views inside source and sends clicks on four views
 * to onViewClicked. unbind reverses this and can be called only once. ButterKnife.bind(this) in
 * the activity creates this object.
 */
package com.garviza.cn.one.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.cn.one.R;

public class IdCardVerifyActivity_ViewBinding implements Unbinder {
  private IdCardVerifyActivity target;

  /**
   * These view references are kept only so unbind can detach their click listeners.
   */
  private View tvLeftView;
  private View btnSaveView;
  private View rlPhoneView;
  private View rlPasswordView;

  public IdCardVerifyActivity_ViewBinding(IdCardVerifyActivity target, View source) {
    this.target = target;

    View view;
    // The description string ends up in the exception message if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    tvLeftView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not send two
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'mEtIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_phone and rl_password get a click handler but no field; they still have to exist in the
    // layout or binding fails.
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password, "method 'onViewClicked'");
    rlPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IdCardVerifyActivity target = this.target;
    // Clearing target makes unbind one-shot, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvHeader = null;
    target.mEtName = null;
    target.mEtIdNumber = null;
    target.mBtnSave = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlPasswordView.setOnClickListener(null);
    rlPasswordView = null;

  }
}
