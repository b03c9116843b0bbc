/*
 * Connects MineFragment's layout to its fields and click handler. The constructor looks up each
 * required view by id, casts and assigns the five TextView fields and the ImageView, and adds a
 * debouncing listener to eleven clickable views, each passing the click to target.onViewClicked.
 * The views and the target stay referenced in this binding's fields, and unbind has an empty body,
 * so it releases and detaches nothing.
 */
package com.garviza.cn.one.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garviza.cn.one.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View ivHeadView;
  private View lvMeShimingrenzhengView;
  private View lvMeGroupsView;
  private View rlMineIncomeView;
  private View rlMineRobotView;
  private View lvMeYaoqingView;
  private View rlMineReceiptCodeView;
  private View rlMineBankCodeView;
  private View lvMeZunguijiyudingzhuanxianView;
  private View rlHeadView;
  private View rlMineLoginOutView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error message.
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
    target.mTvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'mTvMeName'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // iv_head is bound twice, as the mIvHead field and as a click source, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    ivHeadView = view;
    // ButterKnife's debouncing listener shares one enabled flag, so a click on any debounced view
    // blocks all of them until the main thread runs the re-enable post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bindings used only for clicks leave the target's fields alone; the view is kept here only as
    // a reference.
    view = Utils.findRequiredView(source, R.id.lv_me_shimingrenzheng, "method 'onViewClicked'");
    lvMeShimingrenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_me_groups, "method 'onViewClicked'");
    lvMeGroupsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_income, "method 'onViewClicked'");
    rlMineIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_robot, "method 'onViewClicked'");
    rlMineRobotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_me_yaoqing, "method 'onViewClicked'");
    lvMeYaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_receipt_code, "method 'onViewClicked'");
    rlMineReceiptCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_bank_code, "method 'onViewClicked'");
    rlMineBankCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_me_zunguijiyudingzhuanxian, "method 'onViewClicked'");
    lvMeZunguijiyudingzhuanxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_head and iv_head get separate listeners, but onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onViewClicked'");
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_login_out, "method 'onViewClicked'");
    rlMineLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The body is empty, so the target and the stored views stay referenced and their listeners stay
   * attached after unbind.
   */
  @Override
  public void unbind() {
  }
}
