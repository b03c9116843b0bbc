/*
 * Shows a lottery web page in a WebView under a fixed header title. When a token is present, it is
 * sent as a request header on the first page load. The fragment itself is exposed to the page's
 * JavaScript under the name "android". JavaScript is enabled, caching is turned off, and pinch
 * zoom is allowed without on-screen buttons. requestNetData does nothing, since all loading
 * happens in initViewsOnCreate.
 */
package com.garviza.cn.one.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garviza.cn.one.R;
import com.garviza.cn.one.base.BaseChildFragment;

import java.util.HashMap;
import java.util.Map;

public class GameFragment extends BaseChildFragment {

    private Context mContext;
    /**
     * Name of the HTTP header that carries the token to the web page.
     */
    private String webViewHeaderKey = "token";

    @BindView(R.id.webview)
    WebView webView;
    private WebChromeClient webChromeClient;
    private WebViewClient webViewClient;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tv_header)
    TextView mTvHeader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game, null);
    }

    @Override
    protected void initData() {
        mContext = getContext();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initViewsOnCreate() {
        mTvHeader.setText("掌趣抽奖");
        // Extra headers passed to loadUrl apply only to that one request; later navigations inside
        // the page do not carry the token header.
        if (!"".equals(token)) {
            //添加请求头
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put(webViewHeaderKey, token);
            webView.loadUrl("https://203.0.113.1/index/lottery", extraHeaders);// 请求网络
        } else {
            webView.loadUrl("https://203.0.113.1/index/lottery");// 请求网络
        }
        // Page scripts reach this fragment through the global name "android".
        webView.addJavascriptInterface(this, "android");//添加js监听 这样html就能调用客户端
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //打开js支持
        // The cache is bypassed, so every load fetches the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //缩放操作
        webSettings.setSupportZoom(true);  //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
    }

    @Override
    protected void requestNetData() {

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
