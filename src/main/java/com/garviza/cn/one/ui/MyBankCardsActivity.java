/*
 * Hosts a one-tab ViewPager that holds MyBanksCardsFragment, passing it the bank_form_tag from the
 * launching intent, or "1" if the intent has none. initParams builds the title list and the
 * fragment list, and initView hands both to TabFragmentAdapter, so the lists must already exist
 * when initView runs.
 */
package com.garviza.cn.one.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.cn.one.R;
import com.garviza.cn.one.adapter.TabFragmentAdapter;
import com.garviza.cn.one.base.BaseActivity;
import com.garviza.cn.one.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the fragment's CallBackValue interface; sendMessageValue ignores the count it is
 * given.
 */
public class MyBankCardsActivity extends BaseActivity implements MyBanksCardsFragment
        .CallBackValue {

    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_header)
    TextView mTvHeader;
@BindView(R.id.view_pager)
ViewPager mViewPager;
@BindView(R.id.linear_layout)
LinearLayout mLinearLayout;

    private List<Fragment> fragments;
    private List<String> title;
    private String loginName;

    /**
     * Default tag passed to the fragment when the intent has no bank_form_tag extra.
     */
    private String fromTag="1";


    @Override
    protected void requestNetData() {


    }

    @Override
    protected void initParams() {

        title = new ArrayList<>();
        fragments = new ArrayList<>();

        loginName=getCommonData().getUserInfo().getMobile();
        // The title list and the fragment list are matched by position, so each tab needs one
        // entry in each.
        title.add("银行");

        try {
            Intent intent = getIntent();
            // If the extra is absent, the default is kept; any exception while reading the intent
            // is swallowed, which also leaves the default.
            fromTag = intent.hasExtra("bank_form_tag") ? intent.getStringExtra("bank_form_tag") : fromTag;
            L.e("--------",fromTag);
        } catch (Exception e) {

        }

        MyBanksCardsFragment fragmentBanks = new MyBanksCardsFragment();
        Bundle bundle=new Bundle();
        // The fragment receives the tag under the same key it came in with.
        bundle.putString("bank_form_tag",fromTag);
        fragmentBanks.setArguments(bundle);
        fragments.add(fragmentBanks);

        L.d("TAG", "登陆用户:" + loginName);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mine_banks);
        ButterKnife.bind(this);
        mTvLeft.setVisibility(View.VISIBLE);
        mTvHeader.setText("我的银行卡");
        TabFragmentAdapter adapter = new TabFragmentAdapter(getContext(), fragments,
                title, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);

    }
    @OnClick(R.id.tv_left)
    public void onViewClicked() {

        // Closes the screen without setting a result.
        getActivity().finish();
    }

    @Override
    public void sendMessageValue(int count) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes straight to onBackPressed. Returning false for every key reports the
        // event as unhandled and skips Activity's own onKeyDown.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            getActivity().onBackPressed();
        }
        return false;
    }
}
