/*
 * Connects TakeCashActivity's nine view fields to views in the source layout and routes clicks on
 * four of them to the single onViewClicked method, which tells them apart by id. The constructor
 * looks up each view and casts it to the field's type. It also keeps the four clickable views, so
 * unbind can remove their listeners after clearing every field.
 */
package com.garviza.cn.one.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.cn.one.R;

public class TakeCashActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, so a second unbind throws IllegalStateException.
   */
  private TakeCashActivity target;

  /**
   * These four fields hold the clickable views (back, take-all, card image and apply, in that
   * order) only so unbind can detach their listeners.
   */
  private View view2131231083;

  private View view2131231100;

  private View view2131230867;

  private View view2131230769;

  public TakeCashActivity_ViewBinding(final TakeCashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used here instead of findRequiredViewAsType because the same view is
    // needed both as the field and as the click source; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    view2131231083 = view;
    // Each listener passes the clicked view through unchanged, so onViewClicked must switch on its
    // id to know which one fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_take_all, "field 'mTvTakeAll' and method 'onViewClicked'");
    target.mTvTakeAll = Utils.castView(view, R.id.tv_take_all, "field 'mTvTakeAll'", TextView.class);
    view2131231100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'mIvCode' and method 'onViewClicked'");
    target.mIvCode = Utils.castView(view, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    view2131230867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'mBtnApply' and method 'onViewClicked'");
    target.mBtnApply = Utils.castView(view, R.id.btn_apply, "field 'mBtnApply'", Button.class);
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
  }

  @Override
  public void unbind() {
    TakeCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvHeader = null;
    target.mEtMoney = null;
    target.mTvMoney = null;
    target.mTvTakeAll = null;
    target.mIvCode = null;
    target.mBtnApply = null;
    target.mTvWx = null;
    target.mTvBankName = null;

    // Listeners are removed after the activity fields are nulled, which works because these fields
    // still reach the views.
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
  }
}
