/*
 * Attaches MyBanksCardsFragment's annotated fields and click handler to its inflated view, and
 * detaches them again. The constructor looks up each required id in the source view, assigns the
 * three view fields and routes clicks on iv_add to onViewClicked. unbind may be called only once,
 * and afterwards those fields are null.
 */
package com.garviza.cn.one.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.cn.one.R;

public class MyBanksCardsFragment_ViewBinding implements Unbinder {
  private MyBanksCardsFragment target;

  private View ivAddView;

  @UiThread
  public MyBanksCardsFragment_ViewBinding(final MyBanksCardsFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mRvShowBankCards = Utils.findRequiredViewAsType(source, R.id.rv_show_bank_card, "field 'mRvShowBankCards'", RelativeLayout.class);
    target.mRvAddBankCards = Utils.findRequiredViewAsType(source, R.id.rv_add_bank_card, "field 'mRvAddBankCards'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not start the add-card activity twice.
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
    MyBanksCardsFragment target = this.target;
    // A second unbind throws instead of running again, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRvShowBankCards = null;
    target.mRvAddBankCards = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
