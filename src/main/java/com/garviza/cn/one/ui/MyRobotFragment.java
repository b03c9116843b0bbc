/*
 * Lists the user's robots with status 1 in a RecyclerView, fetching them one page at a time from
 * robotList. Pull-to-refresh resets page to 1, and that page's result replaces the adapter's data.
 * Load-more increments page and appends the result. Answers arrive later on OkGo's callback, and
 * page is shared by both listeners and requestNetData.
 */
package com.garviza.cn.one.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garviza.cn.one.R;
import com.garviza.cn.one.adapter.MyRobotAdapter;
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

/**
 * The user's running robots (status 1), page by page.
 */
public class MyRobotFragment extends BaseChildFragment {
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefresh;
    private MyRobotAdapter adapter;
    /**
     * The last page requested. It starts at 1 in initData and is raised before each load-more
     * request.
     */
    private int page;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group, null);
    }

    @Override
    protected void initData() {
        page = 1;
    }

    @Override
    protected void initViewsOnCreate() {
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData(page);
                // The indicator is closed as soon as the request is queued, and the list updates
                // whenever the answer arrives.
                refreshLayout.finishRefresh();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after the first load page is 1, so one load-more requests page 2
                // and appends its rows.
                page++;
                getData(page);
                refreshLayout.finishLoadMore();
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyRobotAdapter(R.layout.item_mine_robot, new ArrayList<MyRobotBean.ListBean>(), getContext());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycleView.setAdapter(adapter);
    }

    @Override
    protected void requestNetData() {
        getData(page);
    }

    /**
     * The final parameter shadows the field, so the callback compares the page this request asked
     * for, not whatever value the field holds by the time the answer comes.
     */
    private void getData(final int page) {
        // The host is one that ApiHostInterceptor matches, so api.host can redirect this call.
        // tag(this) marks the request with this fragment as its tag.
        OkGo.<String>post("https://203.0.113.10/api/robot/robotList")
                .params("token", token)
                .params("status", 1)
                .params("page", page)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The TypeToken carries the full Bean<MyRobotBean> type, which a plain
                        // class literal would lose to erasure.
                        Bean<MyRobotBean> bean = new Gson().fromJson(response.body(), new TypeToken<Bean<MyRobotBean>>() {
                        }.getType());
                        // A success reply without data changes nothing, and a reply that is
                        // neither success nor error is dropped without a log line.
                        if (bean.isSuccess() && bean.getData() != null) {
                            // Page 1 replaces the rows so a refresh does not duplicate them; any
                            // other page is added after the rows already shown.
                            if (page == 1) {
                                adapter.replaceData(bean.getData().getList());
                            } else {
                                adapter.addData(bean.getData().getList());
                            }
                        } else if (bean.isError()) {
                            L.e("MyRobotFragment", "获取运行中精灵失败" + bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        L.e("MyRobotFragment", response.code() + "=" + response.body());
                        // The status code goes into a long toast, while the body is only logged.
                        T.showLong(getContext(), "Bad request " + response.code());
                    }
                });
    }
}
