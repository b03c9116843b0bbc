/*
 * Shows a payment prompt screen with a WeChat ID and its QR code image, both fetched from the
 * server. initView sets the layout, binds the views and shows the back button and title.
 * requestNetData calls getData, which parses a Bean<ServiceHomeBean> envelope and fills the text
 * view and, through Glide, the image view. The copy button puts the shown ID on the clipboard, and
 * the left header button closes the screen.
 */
package com.garviza.cn.one.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garviza.cn.one.R;
import com.garviza.cn.one.base.BaseActivity;
import com.garviza.cn.one.bean.Bean;
import com.garviza.cn.one.bean.ServiceHomeBean;
import com.garviza.cn.one.utils.L;
import com.garviza.cn.one.utils.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;

public class PaymentActivity extends BaseActivity {


    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_wx_cod)
    ImageView mIvWxCod;
    @BindView(R.id.tv_wx_number)
    TextView mTvWxNumber;

    @Override
    protected void initParams() {
    }

    @Override
    protected void requestNetData() {
        getData();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_ment);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // installs.
        ButterKnife.bind(this);
        mTvLeft.setVisibility(View.VISIBLE);
        mTvHeader.setText("提示");
    }


    @OnClick({R.id.tv_left, R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_copy:
                ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever the text view shows at that moment, so before getData succeeds
                // this is the layout's initial text.
                clip.setText(mTvWxNumber.getText().toString());
                T.showShort(getApplicationContext(), "已复制到剪贴板");
                break;
        }
    }

    private void getData() {
        OkGo.<String>post("https://203.0.113.10/api/index/index")
                .params("token", token)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The progress dialog is closed on both success and error, so it does not
                        // stay up after the request ends.
                        closeProgressDialog();
                        L.d(TAG, "response.body():" + response.body());
                        Gson gson = new Gson();
                        Type beanType = new TypeToken<Bean<ServiceHomeBean>>() {
                        }.getType();
                        Bean<ServiceHomeBean> bean = gson.fromJson(response.body(), beanType);
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                ServiceHomeBean data = bean.getData();
                                String wxCode = data.getWx_code();//微信号
                                String wxImage = data.getWx_image();//微信收款二维码

                                mTvWxNumber.setText(wxCode);
                                // A null image URL leaves the image view untouched. Otherwise
                                // Glide shows the launcher icon until the QR image has loaded.
                                if (wxImage != null) {
                                    Glide.with(getActivity())
                                            .load(wxImage)
                                            .placeholder(R.mipmap.ic_launcher)
                                            .into(mIvWxCod);
                                }

                            }
                        } else {
                            bean.isError();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        L.e(TAG, response.code() + "=" + response.body());
                        closeProgressDialog();
                        // Unlike the success path, failures are shown to the user with the HTTP
                        // status code, for example "Bad request 500" for a status of 500.
                        T.showLong(getApplicationContext(), "Bad request " + response.code());
                    }
                });
    }

}
