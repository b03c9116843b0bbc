/*
 * Shows a paged, pull-to-refresh list of MyRobotBean rows and reports how many rows are loaded to
 * the host activity. Refresh resets page to 1 and load-more increments it; both go through
 * getData, which posts the page and either replaces or appends the adapter's rows. The page field
 * and list are shared between the listeners and the asynchronous response callback, and the
 * indicators are finished before that callback runs.
 */
package com.garviza.cn.one.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garviza.cn.one.R;
import com.garviza.cn.one.adapter.ApplyRobotAdapter;
import com.garviza.cn.one.base.BaseChildFragment;
import com.garviza.cn.one.bean.Bean;
import com.garviza.cn.one.bean.MyRobotBean;
import com.garviza.cn.one.utils.L;
import com.garviza.cn.one.utils.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ApplyingRobotFragment extends BaseChildFragment {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Starts as the list handed to the adapter; each successful response replaces it with that
     * page's rows.
     */
    private List<MyRobotBean.ListBean> list;
    private ApplyRobotAdapter adapter;
    /**
     * Next page to fetch, counted from 1; load-more increments it and a failed request steps it
     * back.
     */
    private int page;
    CallBackValue callBackValue;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CallBackValue, otherwise this cast throws
        // ClassCastException on attach.
        callBackValue = (CallBackValue) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds against the view from the base class, so R.id.recycleView and
        // R.id.smart_refresh_layout must exist in it or binding throws.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View createView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group, null);
    }

    @Override
    protected void initData() {
        // initViewsOnCreate passes this list to the adapter, so it must exist before that method
        // runs.
        list = new ArrayList<>();
        page = 1;
    }

    @Override
    protected void initViewsOnCreate() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The reload starts only after 2000 ms, and finishRefresh runs as soon as the
                // asynchronous request is sent, not when its response arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        // paging restarts from the first page after a refresh
                        page = 1;
                        getData(1);
                        refreshlayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances before the request so getData sees the new page: after page 2,
                // load-more asks for page 3, and if that fails onError steps the field back to 2.
                page++;
                getData(page);
                mRefreshLayout.finishLoadMore();
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ApplyRobotAdapter(R.layout.item_apply_robot, list, getContext());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void requestNetData() {
        getData(page);
    }

    private void getData(int page) {
        // Posts the token inherited from BaseChildFragment and the page; tagging with this
        // fragment lets OkGo find or cancel the request by tag.
        OkGo.<String>post("https://203.0.113.10/api/robot/orderList")
                .params("token", token)
                .params("page", page)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.d("ApplyingRobotFragment", "response.body():" + response.body());
                        Bean<MyRobotBean> bean = new Gson().fromJson(response.body(), new TypeToken<Bean<MyRobotBean>>() {
                        }.getType());
                        // Only code 1 changes the list; code 0 is logged, and 401 or any other
                        // code is ignored here.
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                list = bean.getData().getList();
                                // Page 1 replaces the adapter's rows and later pages append: 10
                                // rows on page 1 then 5 on page 2 leave 15 rows.
                                if (page == 1) {
                                    adapter.replaceData(list);
                                } else {
                                    adapter.addData(list);
                                }
                                adapter.notifyDataSetChanged();
                                // Reports the adapter's total row count, 15 in that example, not
                                // just the size of this page.
                                callBackValue.sendMiddleValue(adapter.getData().size());
                            }
                        } else if (bean.isError()) {
                            L.e("ApplyingRobotFragment", "获取申请中精灵失败" + bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e("ApplyingRobotFragment", response.code() + "=" + response.body());
                        // Rolls back from the page argument, not the field; a failed page 1 leaves
                        // the field at 1.
                        if (page > 1) ApplyingRobotFragment.this.page = page - 1;
                        T.showLong(getContext(), "Bad request " + response.code());
                    }
                });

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
     * Implemented by the host activity to receive the loaded row count after each successful
     * response.
     */
    public interface CallBackValue {
        public void sendMiddleValue(int countNum);
    }

}
