/*
 * Wallet screen: it shows the user's balance breakdown and a paged list of money changes.
 * requestNetData fetches the user info and a log page. getUserInfo sums three amount strings with
 * BigDecimal and keeps the spendable one in takeMoney for the cash-out screen. getMoneyLog
 * replaces the adapter's rows for page 1 and appends them for higher pages. Pull-to-refresh,
 * load-more and a return from TakeCashActivity all set page and call getMoneyLog again.
 */
package com.garviza.cn.one.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.viewlib.NumberRunningTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garviza.cn.one.R;
import com.garviza.cn.one.adapter.MoneyLogAdapter;
import com.garviza.cn.one.base.BaseActivity;
import com.garviza.cn.one.bean.Bean;
import com.garviza.cn.one.bean.MoneyLogBean;
import com.garviza.cn.one.bean.UserInfo;
import com.garviza.cn.one.bean.UserinfoBean;
import com.garviza.cn.one.utils.L;
import com.garviza.cn.one.utils.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * describe：我的钱包
 */
public class MineIncomeActivity extends BaseActivity {

	@BindView(R.id.tv_left)
	TextView mTvLeft;
	@BindView(R.id.tv_header)
	TextView mTvHeader;
	@BindView(R.id.tv_income_total)
	NumberRunningTextView mTvIncomeTotal;
	@BindView(R.id.tv_number1)
	NumberRunningTextView mTvNumber1;
	@BindView(R.id.tv_number2)
	NumberRunningTextView mTvNumber2;
	@BindView(R.id.tv_number3)
	NumberRunningTextView mTvNumber3;
	@BindView(R.id.btn_money)
	Button mBtnMoney;
	@BindView(R.id.smart_refresh_layout)
	SmartRefreshLayout mSmartRefreshLayout;
	@BindView(R.id.recycleView)
	RecyclerView mRecycleView;

    /**
     * One-based page number sent to the server. 1 means replace the rows, and any larger value
     * means append.
     */
    private int page;
    private MoneyLogAdapter adapter;
    /**
     * Raw money string from the last successful user-info response. It is null until then and is
     * passed as the MONEY extra.
     */
    private String takeMoney;

	@Override
	protected void requestNetData() {
		getUserInfo();
        getMoneyLog(page);
	}

	@Override
	protected void initParams() {

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_mine_income);
		ButterKnife.bind(this);
		mTvLeft.setVisibility(View.VISIBLE);
		mTvHeader.setText("我的钱包");
		// The adapter below is built on this list, so it must exist before the adapter is created.
		list = new ArrayList<>();

        // Set to 1 here so the first log request replaces the rows rather than appending them.
        page = 1;
		mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload starts 2000 ms after the pull. finishRefresh is called right after
                // the request is sent, so the spinner closes without waiting for the response.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run () {
                        list.clear();
                        page = 1;
                        getMoneyLog(page);
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request: after page 1, the next pull asks for page 2 and
                // its rows are appended.
                page++;
                getMoneyLog(page);
                mSmartRefreshLayout.finishLoadMore();
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MoneyLogAdapter(R.layout.item_mine_money_log, list, getContext());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
		mRecycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
	}

	@OnClick({R.id.tv_left, R.id.btn_money})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_left:
				setResult(Activity.RESULT_OK);
				finish();
				break;
			case R.id.btn_money:
                Intent intent = new Intent(getContext(), TakeCashActivity.class);
                intent.putExtra("MONEY", takeMoney);
                // Request code 48 is matched in onActivityResult to reload after cash-out.
                startActivityForResult(intent, 48);
				break;
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any result code, including a cancel, reloads the
        // balance and resets the list to page 1.
        if (requestCode == 48) {
            getUserInfo();
            page = 1;
            getMoneyLog(page);
        }
    }

    /**
     * Starts as the adapter's backing list. Each successful log response then points it at that
     * response's page data.
     */
    private List<MoneyLogBean> list;
    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        OkGo.<String>post("https://203.0.113.10/api/user/getUserInfo")
                .params("token", token)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDialog();
                        L.d(TAG, "response.body():" + response.body());
                        // Parses the body into a generic wrapper. The TypeToken keeps the nested
                        // UserInfo type, which a plain class literal would lose.
                        Bean<UserInfo> bean = new Gson().fromJson(response.body(),
                                new TypeToken<Bean<UserInfo>>() {
                                }.getType());

                        if(bean.isSuccess()) {
                            UserinfoBean userinfo = bean.getData().getUserinfo();
                            takeMoney = userinfo.getMoney();
                            String freezeMoney = userinfo.getFreeze_money();
                            String overMoney = userinfo.getOver_money();

                            // Each missing or empty amount counts as zero. For example, money
                            // "10.5", freeze "" and over "2.25" sum to 12.75 and display as
                            // "12.75".
                            BigDecimal takeBig = BigDecimal.valueOf(0.0);
                            if (takeMoney != null && !takeMoney.isEmpty())
                                takeBig = new BigDecimal(takeMoney);
                            BigDecimal freezeBig = BigDecimal.valueOf(0.0);
                            if (freezeMoney != null && !freezeMoney.isEmpty())
                                freezeBig = new BigDecimal(freezeMoney);
                            BigDecimal overBig = BigDecimal.valueOf(0.0);
                            if (overMoney != null && !overMoney.isEmpty())
                                overBig = new BigDecimal(overMoney);
                            BigDecimal sumBig = takeBig.add(freezeBig).add(overBig);
                            // The sum is rounded half-up to two places before converting to
                            // double. A sum of 1.005 becomes 1.01, and 12.00 prints as "12.0".
                            mTvIncomeTotal.playMoneyAnim(
                                    sumBig.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
                            // Passes the raw string, while the other two fields get the parsed
                            // BigDecimal's text. An empty freeze amount therefore shows as "0.0".
                            mTvNumber1.playMoneyAnim(takeMoney);
                            mTvNumber2.playMoneyAnim(freezeBig + "");
                            mTvNumber3.playMoneyAnim(overBig + "");
                        } else if(bean.isError()) {
                            L.d(TAG, "获取用户信息失败:" + bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        L.e(TAG, response.code() + "=" + response.body());
                        // Any HTTP or network failure shows a long toast with the response code
                        // and leaves the current values on screen.
                        T.showLong(getApplicationContext(), "Bad request " + response.code());
                    }
                });
    }

    /**
     * 获取金额变动
     */
    private void getMoneyLog(final int page) {

        // The page parameter is sent as given; the server decides what each page holds.
        OkGo.<String>post("https://203.0.113.10/api/money/log")
                .params("token", token)
                .params("page", page)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        closeProgressDialog();
                        L.d(TAG, "response.body():" + response.body());
                        final Bean<List<MoneyLogBean>> bean = new Gson().fromJson(response.body(),
                                new TypeToken<Bean<List<MoneyLogBean>>>() {
                                }.getType());

                        if(bean.isSuccess()) {
                            // Null data leaves the adapter's rows as they were.
                            if (bean.getData() != null) {
                                list = bean.getData();
                                // This reads the final parameter captured when the request was
                                // made, not the field, so a later change to the field cannot flip
                                // replace and append.
                                if (page == 1)
                                    adapter.replaceData(list);
                                else
                                    adapter.addData(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else if(bean.isError()) {
                            L.d(TAG, "获取资金变动失败:" + bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        L.e(TAG, response.code() + "=" + response.body());
                        T.showLong(getApplicationContext(), "Bad request " + response.code());
                    }
                });
    }
}
