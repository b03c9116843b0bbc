/*
 * Connects MineAddBankCardActivity to its layout. The constructor looks up each view by id in
 * source, assigns it to the matching activity field, and attaches click listeners on the left text
 * and the save button that forward to onViewClicked. The two clickable views are kept in fields so
 * that unbind can detach their listeners. unbind clears every field and the target, and calling it
 * a second time throws.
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

public class MineAddBankCardActivity_ViewBinding implements Unbinder {
  private MineAddBankCardActivity target;

  private View view2131231083;

  private View view2131230776;

  public MineAddBankCardActivity_ViewBinding(final MineAddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    view2131231083 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // save does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bankname, "field 'mEtBankName'", EditText.class);
    target.mEtOpeningBank = Utils.findRequiredViewAsType(source, R.id.et_opening_bank, "field 'mEtOpeningBank'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineAddBankCardActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLeft = null;
    target.mTvHeader = null;
    target.mEtBankName = null;
    target.mEtOpeningBank = null;
    target.mEtAccount = null;
    target.mBtnSave = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;

    this.target = null;
  }
}
