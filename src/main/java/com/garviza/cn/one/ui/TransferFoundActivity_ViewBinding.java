/*
 * Connects TransferFoundActivity's five view fields to the source layout and sends clicks from the
 * back view, the submit button and the take-all view to onViewClicked. The take-all view has no
 * field in the activity, so it is looked up only as a click source and kept here just for unbind.
 * unbind clears the fields, then removes the three listeners.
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

public class TransferFoundActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, so a repeated unbind throws IllegalStateException.
   */
  private TransferFoundActivity target;

  private View view2131231083;

  private View view2131230777;

  private View view2131231104;

  public TransferFoundActivity_ViewBinding(final TransferFoundActivity target, View source) {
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
    target.mEtTransferFoundMoney = Utils.findRequiredViewAsType(source, R.id.et_transfer_found_money, "field 'mEtTransferFoundMoney'", EditText.class);
    target.mTvTransferFoundAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_transferfund_all_money, "field 'mTvTransferFoundAllMoney'", TextView.class);
    // The same view object serves as the mBtTransferFound field and as the click source stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_transfer_found, "field 'mBtTransferFound' and method 'onViewClicked'");
    target.mBtTransferFound = Utils.castView(view, R.id.btn_transfer_found, "field 'mBtTransferFound'", Button.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The message names only the method because no field receives this view; the lookup still
    // fails with an exception if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_transferfound_all, "method 'onViewClicked'");
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferFoundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvHeader = null;
    target.mEtTransferFoundMoney = null;
    target.mTvTransferFoundAllMoney = null;
    target.mBtTransferFound = null;

    // Removing the listeners needs these stored views, because the take-all view cannot be reached
    // through the activity.
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
  }
}
