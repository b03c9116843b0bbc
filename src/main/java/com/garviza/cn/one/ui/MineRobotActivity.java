/*
 * Shows three tabs backed by MyRobotFragment, ApplyingRobotFragment and InvalidRobotFragment, and
 * wires them to a ViewPager and TabLayout in initView. It also takes counts from the last two
 * fragments through their CallBackValue interfaces and only logs them.
 */
package com.garviza.cn.one.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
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
 * 账户精灵: the user's running robots, applying orders and expired robots, one tab each.
 */
public class MineRobotActivity extends BaseActivity
        implements ApplyingRobotFragment.CallBackValue, InvalidRobotFragment.CallBackValue {

    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private List<String> title;
    private List<Fragment> fragments;

    /**
     * Nothing to fetch here; MyRobotFragment, for one, requests its own list.
     */
    @Override
    protected void requestNetData() {

    }

    /**
     * Titles and fragments are added in matching order because TabFragmentAdapter pairs them by
     * index. initView reads fragments.size(), so these lists must be filled before it runs.
     */
    @Override
    protected void initParams() {
        title = new ArrayList<>();
        fragments = new ArrayList<Fragment>();
        title.add("运行中");
        title.add("申请中");
        title.add("已过期");
        fragments.add(new MyRobotFragment());
        fragments.add(new ApplyingRobotFragment());
        fragments.add(new InvalidRobotFragment());
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mine_group);
        ButterKnife.bind(this);
        mTvLeft.setVisibility(View.VISIBLE);
        mTvHeader.setText("账户精灵");
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With a limit of 3 and three pages, every page stays retained off screen instead of being
        // torn down when the user moves two tabs away.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new TabFragmentAdapter(getContext(), fragments, title, getSupportFragmentManager()));
        // Called after setAdapter, so the TabLayout builds one tab per page from the adapter's
        // page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick(R.id.tv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void sendMiddleValue(int countNum) {
        L.d(TAG, "申请中的精灵:" + countNum);
    }

    @Override
    public void sendSecondValue(int counts) {
        L.d(TAG, "已过期的精灵:" + counts);
    }
}
