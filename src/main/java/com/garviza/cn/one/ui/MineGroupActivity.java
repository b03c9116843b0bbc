/*
 * Shows a two-page tab screen for the signed-in user. initParams builds the title list and the two
 * fragments, and initView needs those lists to exist: it hands them to a TabFragmentAdapter on the
 * ViewPager and links the TabLayout to it. The fragments report counts back through the two
 * CallBackValue methods. The header arrow and the back key both close the screen.
 */
package com.garviza.cn.one.ui;

import android.app.Activity;
import android.support.design.widget.TabLayout;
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

public class MineGroupActivity extends BaseActivity
		implements FirstGroupFragment.CallBackValue, SecondGroupFragment.CallBackValue {

	@BindView(R.id.tv_left)
	TextView mTvLeft;
	@BindView(R.id.tv_header)
	TextView mTvHeader;
	@BindView(R.id.tab_layout)
	TabLayout mTabLayout;
	@BindView(R.id.view_pager)
	ViewPager mViewPager;
	@BindView(R.id.linear_layout)
	LinearLayout mLinearLayout;

	private int firstLevel = 0;
	private int secondLevel = 0;
	/**
	 * Assigned only in onTabSelected, so it stays null until a selection event reaches the
	 * listener installed in initView.
	 */
	private Fragment currentFragment;
	private List<String> title;

	private List<Fragment> fragments;

	private String loginName;

	@Override
	protected void requestNetData() {

	}

	@Override
	protected void initParams() {
		title = new ArrayList<>();
		fragments = new ArrayList<Fragment>();
		// The mobile number stands in as the login name here and is used only in the debug log
		// below.
		loginName = getCommonData().getUserInfo().getMobile();
		title.add("直接下级");
		title.add("间接下级");
		FirstGroupFragment firstFragment = new FirstGroupFragment();
		SecondGroupFragment secondFragment = new SecondGroupFragment();
		// Insertion order matters: position 0 is the first fragment and position 1 the second,
		// matching the order of the titles above.
		fragments.add(firstFragment);
		fragments.add(secondFragment);
		L.d("TAG", "登陆用户:" + loginName);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_mine_group);
		ButterKnife.bind(this);
		mTvLeft.setVisibility(View.VISIBLE);
		mTvHeader.setText("我的团队");
		// title.get(0) and title.get(1) throw if initParams has not filled the list before this
		// runs.
		mTabLayout.addTab(mTabLayout.newTab().setText(title.get(0)));
		mTabLayout.addTab(mTabLayout.newTab().setText(title.get(1)));
		mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		mTabLayout.setTabMode(TabLayout.MODE_FIXED);
		TabFragmentAdapter adapter = new TabFragmentAdapter(getContext(), fragments, title, getSupportFragmentManager());
		mViewPager.setAdapter(adapter);
		// setupWithViewPager builds the tabs from the adapter's page titles, so tab positions line
		// up with the indexes of fragments and title.
		mTabLayout.setupWithViewPager(mViewPager);
		mTabLayout.setTabsFromPagerAdapter(adapter);
		mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override public void onTabSelected(TabLayout.Tab tab) {
				mViewPager.setCurrentItem(tab.getPosition());
				// The tab position indexes fragments directly, so fragments and the adapter's
				// pages must keep the same order and size.
				currentFragment = fragments.get(tab.getPosition());
			}

			@Override public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	@OnClick(R.id.tv_left)
	public void onViewClicked() {
		// RESULT_OK is set before finishing so a caller that used startActivityForResult sees
		// success.
		setResult(Activity.RESULT_OK);
		getActivity().finish();
	}

	@Override
	public void sendMessageValue(int number) {
		// Only logs the count sent by the first fragment; no field or view is updated.
		L.d("TAG", "查询到的下级:" + number);
	}

	@Override
	public void sendSecondValue(int number) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Back routes through onBackPressed. Returning false for every key, including back,
			// leaves the event marked as not consumed.
			case KeyEvent.KEYCODE_BACK:
				getActivity().onBackPressed();
				break;
		}
		return false;
	}
}
