/*
 * Shows a paged, pull-to-refresh list of robots requested with status 2, inside a child fragment.
 * initData sets up an empty list and page 1, and initViewsOnCreate wires the refresh and load-more
 * listeners and the adapter. requestNetData loads the current page. Each successful reply either
 * replaces the adapter's rows (page 1) or appends them (later pages). It then reports the total
 * row count to the host activity through CallBackValue, so the host must implement that interface.
 */
package com.garviza.cn.one.ui;

import android.content.Context;
import android.os.Bundle;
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
import com.garviza.cn.one.adapter.InvalidRobotAdapter;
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

public class InvalidRobotFragment extends BaseChildFragment{
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    private List<MyRobotBean.ListBean> list;
    private InvalidRobotAdapter adapter;
    private int page;
    /**
     * Assigned in onAttach and used after every successful load.
     */
    CallBackValue callBackValue;

    //回调函数值传递
    public interface CallBackValue {
        void sendSecondValue(int counts);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //获取activity
        callBackValue = (CallBackValue) getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields against the view returned by the base class's onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    protected void requestNetData() {
        getData(page);
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_ attributes from the XML
        // are not applied.
        return inflater.inflate(R.layout.fragment_group, null);
    }
    @Override
    protected void initData() {
        list = new ArrayList<>();
        page = 1;
    }
    @Override
    protected void initViewsOnCreate() {
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // After a 2-second delay the list is reset to page 1 and reloaded. getData is
                // asynchronous, so notifyDataSetChanged and finishRefresh run before the reply
                // arrives; the reply then swaps rows in through replaceData.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        page = 1;
                        getData(page);
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the reply takes the addData branch.
                // The indicator stops at once, without waiting for the reply.
                page++;
                getData(page);
                mSmartRefresh.finishLoadMore();
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with the empty list created in initData.
        adapter = new InvalidRobotAdapter(R.layout.item_mine_robot, list,getContext());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }
    /**
     * 获取已过期的精灵
     *
     * @param page 页码
     */
    private void getData(final int page) {
        // The page number selects which page comes back: page 1 replaces the shown rows, and any
        // other page appends to them.
        OkGo.<String>post("https://203.0.113.10/api/robot/robotList")
                .params("token", token)
                .params("status", 2)
                .params("page",page)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.d("InvalidRobotFragment", "response.body():" + response.body());
                        Bean<MyRobotBean> bean = new Gson().fromJson(response.body(), new TypeToken<Bean<MyRobotBean>>() {
                        }.getType());
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                // The list field now points at the list of this page's items from
                                // the reply.
                                list=bean.getData().getList();
                                if (page==1){
                                    adapter.replaceData(list);
                                }else {
                                    adapter.addData(list);
                                }
                                adapter.notifyDataSetChanged();
                                // The count covers every loaded row across pages; for example,
                                // pages of 10 and then 4 items report 14.
                                callBackValue.sendSecondValue(adapter.getData().size());
                            }
                        } else if (bean.isError()) {
                            L.e("InvalidRobotFragment", "获取已过期精灵失败" + bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failures are logged and shown in a toast with the status
                        // code, and the rows already shown stay in place.
                        super.onError(response);
                        L.e("InvalidRobotFragment", response.code() + "=" + response.body());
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
}
