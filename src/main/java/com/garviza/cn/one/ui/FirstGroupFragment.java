/*
 * Shows a paged list of sub-user entries in a RecyclerView with pull-to-refresh and load-more.
 * Each page is posted with the token and page number, and the JSON reply is parsed into
 * Bean<MySubBean>. Page 1 replaces the adapter's rows and later pages are appended. The reported
 * count is passed to the hosting activity through CallBackValue. The page field is shared by the
 * refresh and load-more listeners and the error callback. initData must create list before
 * initViewsOnCreate hands it to the adapter.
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
import com.garviza.cn.one.adapter.GroupAdapter;
import com.garviza.cn.one.base.BaseChildFragment;
import com.garviza.cn.one.bean.Bean;
import com.garviza.cn.one.bean.MySubBean;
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

public class FirstGroupFragment extends BaseChildFragment {

    /**
     * Number of the page most recently requested, starting at 1: refresh sets it back to 1,
     * load-more raises it before sending, and a failed request for a page above 1 lowers it again.
     */
    private int page;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    private GroupAdapter adapter;
    private List<MySubBean.ListBean> list;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Hosting activity, which receives the total count after each successful page.
     */
    CallBackValue callBackValue;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the hosting activity does not implement
        // CallBackValue.
        callBackValue = (CallBackValue) getActivity();
    }

    //定义回调接口
    public interface CallBackValue {
        //回调函数
        public void sendMessageValue(int count);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields are filled here from the view built by the base class, so they stay
        // null until onCreateView has run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_group, null);
    }

    @Override
    protected void initData() {

        list = new ArrayList<>();
        page = 1;
    }

    @Override
    protected void initViewsOnCreate() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // The reload of page 1 starts 2000 ms after the pull. The request is asynchronous,
                // so finishRefresh runs as soon as it is sent, not when the new rows arrive.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData(page);
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });

        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is raised before the request so that getData sends the next page
                // number; onError rolls it back if that page fails.
                page = page + 1;
                getData(page);
                // Load-more is closed right away, while the page is still loading in the
                // background.
                mSmartRefreshLayout.finishLoadMore();

            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with the list created in initData, which is empty at this point;
        // getData later fills it through replaceData and addData.
        adapter = new GroupAdapter(R.layout.item_group, list, getContext());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        mRecycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void requestNetData() {
        // The first load uses the page value set in initData, which is 1.
        getData(page);
    }

    /**
     * The parameter hides the field, so inside the callbacks page means the requested page, and
     * the field has to be written as FirstGroupFragment.this.page.
     */
    private void getData(final int page) {
        OkGo.<String>post("https://203.0.113.1/api/user/nextUser")
                .params("token", token)
                .params("page", page)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        L.d("FirstGroupFragment", "response.body():" + response.body());

                        // The TypeToken keeps the generic MySubBean type so that Gson can build
                        // the nested data object.
                        Bean<MySubBean> bean = new Gson().fromJson(response.body(),
                                new TypeToken<Bean<MySubBean>>() {
                                }.getType());
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                list = bean.getData().getList();
                                // For example, a refresh asks for page 1 and its rows replace
                                // everything shown, while a load-more for page 3 adds its rows
                                // below those of pages 1 and 2.
                                if (page == 1) {
                                    adapter.replaceData(list);//替换数据
                                } else {
                                    adapter.addData(list);//加载更多
                                }
                                adapter.notifyDataSetChanged();
                                int count=bean.getData().getCount();
                                // The count from the latest successful page is sent every time,
                                // whichever page it was.
                                callBackValue.sendMessageValue(count);
                            }
                        } else {
                            // An unsuccessful reply is only logged when isError is true; nothing
                            // is shown to the user.
                            if (bean.isError()) {
                                L.e("FirstGroupFragment", "获取一级下级失败" + bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e("FirstGroupFragment", response.code() + "=" + response.body());
                        // For example, if a load-more for page 3 fails, the field goes back to 2,
                        // so the next load-more asks for page 3 again; a failed page 1 leaves it
                        // at 1.
                        if (page > 1) FirstGroupFragment.this.page = page - 1;
                        T.showLong(getContext(), "Bad request " + response.code());
                    }
                });
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
