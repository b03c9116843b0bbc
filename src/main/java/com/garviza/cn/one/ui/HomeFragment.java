package com.garviza.cn.one.ui;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.viewlib.NumberRunningTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garviza.cn.one.R;
import com.garviza.cn.one.adapter.RobotAdapter;
import com.garviza.cn.one.base.BaseChildFragment;
import com.garviza.cn.one.base.MarqueeTextView;
import com.garviza.cn.one.bean.Bean;
import com.garviza.cn.one.bean.HomeBannerBean;
import com.garviza.cn.one.bean.RobotBean;
import com.garviza.cn.one.bean.ServiceHomeBean;
import com.garviza.cn.one.utils.L;
import com.garviza.cn.one.utils.T;
import com.garviza.cn.one.view.AutoScrollViewPager;
import com.garviza.cn.one.view.ViewStyleSetter;
import com.garviza.cn.one.view.dialog.SweetAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseChildFragment {
    @BindView(R.id.tv_header)
    TextView mTvHeader;

    @BindView(R.id.view_pager)
    AutoScrollViewPager mViewPager;
    private BannerAdapter bannerAdapter;
    @BindView(R.id.indicator)
    CirclePageIndicator mIndicator;
    @BindView(R.id.tv_number1)
    NumberRunningTextView mTvNumber1;
    @BindView(R.id.tv_number2)
    NumberRunningTextView mTvNumber2;
    @BindView(R.id.tv_number3)
    NumberRunningTextView mTvNumber3;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.tv_text_message)
    MarqueeTextView mTvMessage;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    private int payType = 1;

    private List<RobotBean.ListBean> list;
    private RobotAdapter adapter;
    @BindView(R.id.robotGifImageView)
    ImageView robotGifImageView;
    List<HomeBannerBean> bannerImgs;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        bannerImgs = new ArrayList<>();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initViewsOnCreate() {
        mTvHeader.setText("掌趣精灵");
        bannerAdapter = new BannerAdapter();
        mViewPager.setAdapter(bannerAdapter);
        mViewPager.setCurrentItem(0);
        mIndicator.setViewPager(mViewPager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewStyleSetter viewStyleSetter = new ViewStyleSetter(mRlContainer);
            viewStyleSetter.setRound(10);
        }
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        getData();
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        mSmartRefreshLayout.setEnableLoadMore(false);
        //recycleview--------------initRobotAdapter------------------------------
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RobotAdapter(R.layout.item_robot, list, getContext());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_buy:
                        //购买精灵
                        long price = list.get(position).getPrice();
                        showPayDialog(price);
                        break;
                }
            }
        });
        Glide.with(this).load(R.drawable.robot)
                .into(robotGifImageView);
    }

    @Override
    protected void requestNetData() {
        getData();
    }

    @OnClick({R.id.lv_new_user_guid, R.id.lv_main_function_indroduce, R.id.lv_main_function_invite, R.id.lv_main_function_start_invite})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lv_new_user_guid:
                intent = new Intent(getActivity(), ShowTextActivity.class);
                intent.putExtra("ACTIVITY_WEB_TITLE", "新手引导");
                intent.putExtra("ACTIVITY_WEB_CONTEST", "一，注册登录后请先进行实名认证。\n\n二，选择购买数量进行付款即可\n\n三，微信转账教程\n支付-收付款-转账到银行卡-填写收款账户金额-付款-联系客服激活。\n\n四，支付宝转账教程 \n转账-转到银行卡-填写收款账户金额-付款-联系客服激活。");
                startActivity(intent);
                break;
            case R.id.lv_main_function_indroduce:
                intent = new Intent(getActivity(), ShowTextActivity.class);
                intent.putExtra("ACTIVITY_WEB_TITLE", "项目介绍");
                intent.putExtra("ACTIVITY_WEB_CONTEST", "掌趣精灵是一款智能游戏挂机APP。\n\n掌趣精灵后端服务器接入最新主流火爆网页游戏，手机游戏，进行自动打怪，自动挂机，自动出金交易。");
                startActivity(intent);
                break;
            case R.id.lv_main_function_invite:
                intent = new Intent(getActivity(), ShowTextActivity.class);
                intent.putExtra("ACTIVITY_WEB_TITLE", "邀请介绍");
                intent.putExtra("ACTIVITY_WEB_CONTEST", "掌趣智能挂机精灵邀请您一起赚钱!\n\n1，每成功邀请一人 立返5-8.88元红包。\n\n2，直推一个好友，每日可获得该好友20%收益。\n\n3，间推一个好友，每日可获得该好友10%收益。\n\n4，直推单个好友掌趣精灵满10个，可额外获赠一个掌趣精灵，推广奖励精灵数量无上限。");
                startActivity(intent);
                break;
            case R.id.lv_main_function_start_invite:
                startActivity(new Intent(getContext(), MineInviteCodeActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * 购买精灵的dialog
     */
    private void showPayDialog(final long price) {
        final Dialog dialog = new Dialog(getActivity(),
                R.style.charge_pay_dialog);

        View payView = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_pay, null);
        dialog.setContentView(payView);
        // 根据屏幕大小设置宽度
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 0; // 新位置Y坐标
        window.setAttributes(lp);
        dialog.show();

        final TextView money = payView.findViewById(R.id.tv_money);
        TextView tvAdd = payView.findViewById(R.id.tv_add);
        TextView tvDelete = payView.findViewById(R.id.tv_delete);
        final TextView tvNumber = payView.findViewById(R.id.tv_number);
        Button button = payView.findViewById(R.id.btn_pay);
        RadioGroup rg = payView.findViewById(R.id.rg);
        payType = 1; // each new dialog shows rb_zfb checked
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_zfb:
                        payType = 1;
                        break;
                    case R.id.rb_wx:
                        payType = 2;
                        break;
                    case R.id.rb_bank:
                        payType = 1;
                        break;
                }
            }
        });

        money.setText(price + "");
        tvNumber.setText("1");

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(tvNumber.getText().toString());
                if (number >= 50) {
                    T.showShort(getContext(), "您最多只能购买50个!");
                    return;
                }
                number++;
                tvNumber.setText(number + "");
                money.setText((price * number) + "");
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(tvNumber.getText().toString());
                if (number <= 1) {
                    T.showShort(getContext(), "不能再减少啦");
                    return;
                }
                number--;
                tvNumber.setText(number + "");
                money.setText((price * number) + "");
            }
        });

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //判断用户是否实名认证
                int number = Integer.parseInt(tvNumber.getText().toString());
                String idCard = getCommonData().getUserInfo().getId_card();
                L.d("HomeFragment", "pay: idNumber" + idCard);
                if (!TextUtils.isEmpty(idCard) && idCard != null) {
                    //以认证成功购买精灵
                    buyRobot(number, payType);
                } else {
                    //如果未实名认证.跳转实名认证界面
                    L.d("HomeFragment", "pay-if: idCard" + idCard);
                    Intent intent = new Intent(getContext(), IdCardVerifyActivity.class);
                    startActivityForResult(intent, 101);
                }

            }
        });
    }

    /**
     * 购买精灵-post
     *
     * @param number
     */
    private void buyRobot(int number, int pay_type) {
        OkGo.<String>post("https://203.0.113.10/api/robot/pay")
                .params("token", token)
                .params("number", number)
                .params("pay_type", pay_type)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.d("HomeFragment", "response.body():" + response.body());
                        Bean bean = new Gson().fromJson(response.body(), new TypeToken<Bean>() {
                        }.getType());
                        if (bean.isSuccess()) {
                            //购买成功
                            if (bean.getData() != null) {
                                T.showLong(getContext(), bean.getMsg());
                                //跳转至支付界面
                                startActivity(new Intent(getActivity(), PaymentActivity.class));
                            }

                        } else if (bean.isError()) {
                            T.showLong(getContext(), bean.getMsg());
                            L.e("HomeFragment", "购买失败" + bean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        L.e("HomeFragment", response.code() + "=" + response.body());
                        T.showLong(getContext(), "Bad request " + response.code());
                    }
                });
    }

    /**
     * 请求首页数据
     */
    private void getData() {
        OkGo.<String>post("https://203.0.113.10/api/index/index")
                .params("token", token)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.d("HomeFragment", "response.body():" + response.body());
                        Bean<ServiceHomeBean> bean = new Gson().fromJson
                                (response.body(), new TypeToken<Bean<ServiceHomeBean>>() {
                                }.getType());
                        if (bean.isSuccess()) {
                            //data不为空
                            if (bean.getData() != null) {
                                ServiceHomeBean data = bean.getData();
                                //设置数据
                                bannerImgs = data.getBaner();
                                bannerAdapter.notifyDataSetChanged();
                                mTvNumber1.playNumAnim(data.getUser_number() + "");
                                mTvNumber2.playNumAnim(data.getRun_number() + "");
                                mTvNumber3.playNumAnim(data.getDay_add() + "");
                                if (data.getAnnouncement() != null && (!"".equalsIgnoreCase(data.getAnnouncement()))) {
                                    mTvMessage.setText(data.getAnnouncement());
                                }
                                list = data.getRobot().getList();
                                //把更新的数据赋值即可
                                adapter.replaceData(list);
                                adapter.notifyDataSetChanged();

                            } else if (bean.isLoginExpired()) {
                                dialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                                dialog.setTitleText("登录已过期,请重新登录").show();
                                dialog.setConfirmText("去登录").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        //重新去登录
                                        startActivity(new Intent(getContext(), LoginActivity.class));
                                        dialog.dismiss();
                                        getActivity().finish();
                                    }
                                });
                            }
                        } else if (bean.isError()) {
                            L.d("HomeFragment", "获取首页数据失败:" + bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        L.e("HomeFragment", response.code() + "=" + response.body());
                        T.showLong(getContext(), "Bad request " + response.code());
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bannerImgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            String url = "https://203.0.113.10/" + bannerImgs.get(position).getPath();
            Glide.with(getContext()).load(url).placeholder(null).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }


}
