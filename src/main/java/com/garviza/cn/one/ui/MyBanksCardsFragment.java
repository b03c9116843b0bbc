/*
 * Lists the user's bank card in a RecyclerView and lets the user add it, delete it or pick it.
 * initData creates the list that initViewsOnCreate hands to the adapter. getUserBank fills that
 * list from the server and switches between the card panel and the add-card panel. Adding a card
 * starts an activity with request code 16 whose OK result reloads the list, and a long press
 * confirms and then posts a delete, which also reloads on success. The "bank_form_tag" argument
 * decides whether a tap returns the bank name to the host activity, and each successful load
 * reports the card count through CallBackValue.
 */
package com.garviza.cn.one.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garviza.cn.one.R;
import com.garviza.cn.one.adapter.MyBankAdapter;
import com.garviza.cn.one.base.BaseChildFragment;
import com.garviza.cn.one.bean.Bean;
import com.garviza.cn.one.bean.MyBankBean;
import com.garviza.cn.one.utils.L;
import com.garviza.cn.one.view.dialog.SweetAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyBanksCardsFragment extends BaseChildFragment {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.rv_show_bank_card)
    RelativeLayout mRvShowBankCards;
    @BindView(R.id.rv_add_bank_card)
    RelativeLayout mRvAddBankCards;

    /**
     * Backing list shared with the adapter; getUserBank clears it before adding the one card the
     * server returns, so it holds zero or one entry.
     */
    private List<MyBankBean> list;
    private MyBankAdapter adapter;
    private int page;
    CallBackValue callBackValue;
    /**
     * "1" means view-only mode, where taps do nothing; any other value, including null, makes a
     * tap return the bank name.
     */
    private String activityFromTag = "1";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CallBackValue, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        callBackValue = (CallBackValue) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Arguments must be set or this throws. If the key is missing, getString returns null,
        // which replaces the "1" default and turns on picking mode because
        // "1".equalsIgnoreCase(null) is false.
        activityFromTag = getArguments().getString("bank_form_tag");
        return view;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_bankcard, null);
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        page = 1;
    }

    @Override
    protected void initViewsOnCreate() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyBankAdapter(R.layout.item_mine_bank, list, getContext());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only hand the chosen bank back when opened for picking a card
                if (!"1".equalsIgnoreCase(activityFromTag)) {
                    Intent intent = new Intent();
                    // Example: with tag "2", tapping position 0 puts that card's bank name in the
                    // result intent, and the host activity finishes with RESULT_OK.
                    intent.putExtra("ACTIVITY_BANK_NAME", list.get(position).getBankname());
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes the long press. The alert is not given the position, so
                // the delete is not tied to the row that was pressed.
                deleteBankCardAlert();
                return true;
            }
        });

    }

    @Override
    protected void requestNetData() {
        // Loading goes through getUserBank, which is also called again after a card is added or
        // deleted.
        getUserBank();
    }

    @OnClick({R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Request code 16 must match the check in onActivityResult, or the reload after
                // adding a card will not run.
                startActivityForResult(new Intent(getContext(), MineAddBankCardActivity.class), 16);
                break;
        }
    }

    /**
     * Posts the session token kept by the base class. tag(this) marks the request with this
     * fragment so it can be cancelled by tag.
     */
    private void getUserBank() {
        OkGo.<String>post("https://203.0.113.10/api/bank")
                .params("token", token)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.d("MyBanksCardsFragment", "response.body():" + response.body());
                        Gson gson = new Gson();
                        Type beanType = new TypeToken<Bean<MyBankBean>>() {
                        }.getType();
                        // The response is a Bean envelope whose data is a single MyBankBean, not a
                        // list.
                        Bean<MyBankBean> bean = gson.fromJson(response.body(), beanType);
                        if (bean.isSuccess()) {
                            if(bean.getData()!= null){
                                MyBankBean data = bean.getData();
                                // Clearing first makes each reload replace the card instead of
                                // appending it, so repeated loads still show one entry.
                                list.clear();
                                list.add(data);
                                if (list.size() > 0) {
                                    // Shows the card panel and hides the add panel, refreshes the
                                    // adapter, and reports the count to the host, which is 1 on
                                    // this path.
                                    if (mRvShowBankCards.getVisibility() != View.VISIBLE)
                                        mRvShowBankCards.setVisibility(View.VISIBLE);
                                    if (mRvAddBankCards.getVisibility() != View.GONE)
                                        mRvAddBankCards.setVisibility(View.GONE);
                                    adapter.replaceData(list);
                                    adapter.notifyDataSetChanged();
                                    callBackValue.sendMessageValue(list.size());
                                } else {
                                    if (mRvAddBankCards.getVisibility() != View.VISIBLE)
                                        mRvAddBankCards.setVisibility(View.VISIBLE);
                                    if (mRvShowBankCards.getVisibility() != View.GONE)
                                        mRvShowBankCards.setVisibility(View.GONE);
                                }
                            }else{
                                // A success with no data means no card is bound, so the add-card
                                // panel is shown in place of the list.
                                if (mRvAddBankCards.getVisibility() != View.VISIBLE)
                                    mRvAddBankCards.setVisibility(View.VISIBLE);
                                if (mRvShowBankCards.getVisibility() != View.GONE)
                                    mRvShowBankCards.setVisibility(View.GONE);
                            }

                        } else if (bean.isError()) {
                            L.d("MyBanksCardsFragment", "获取用户银行信息失败:" + bean.getMsg());
                        } else if (bean.isLoginExpired()) {
                            // An expired login shows a warning in the shared dialog; its confirm
                            // button opens LoginActivity and dismisses the dialog.
                            dialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                            dialog.setTitleText("登录已过期,请重新登录").show();
                            dialog.setConfirmText("去登录").
                                    setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            startActivity(new Intent(getContext(), LoginActivity.class));
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network failures are only logged, and the panels and list keep their
                        // previous state.
                        L.e("MyBanksCardsFragment", response.code() + "=" + response.body());
                    }
                });
    }

    /**
     * Only the token is sent, so the server decides which card to remove. On success, getUserBank
     * redraws the panels from the server's new state.
     */
    private void deleteBank() {
        OkGo.<String>post("https://203.0.113.10/api/bank/del")
                .params("token", token)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.d("MyBanksCardsFragment", "response.body():" + response.body());
                        Gson gson = new Gson();
                        Type beanType = new TypeToken<Bean>() {
                        }.getType();
                        Bean bean = gson.fromJson(response.body(), beanType);
                        if (bean.isSuccess()) {
                            getUserBank();
                        } else if (bean.isError()) {
                            L.d("MyBanksCardsFragment", "获取用户银行信息失败:" + bean.getMsg());
                        } else if (bean.isLoginExpired()) {
                            dialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                            dialog.setTitleText("登录已过期,请重新登录").show();
                            dialog.setConfirmText("去登录").
                                    setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            startActivity(new Intent(getContext(), LoginActivity.class));
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        L.e("MyBanksCardsFragment", response.code() + "=" + response.body());
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add-card activity started with code 16 returns RESULT_OK; a
        // cancelled add leaves the list as it was.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            getUserBank();
        }
    }

    private void deleteBankCardAlert() {
        // Action sheet with a cancel button and one delete button. The delete button is at
        // position 0, so only it leads to deleteBank, and cancelling does nothing.
        new AlertView("确定要删除银行卡吗?", null, "取消", null, new String[]{"删除"},
                getContext(), AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    deleteBank();
                }
            }
        }).setCancelable(true).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Implemented by the host activity to receive the number of cards after a successful load.
     */
    public interface CallBackValue {
        public void sendMessageValue(int count);
    }
}
