/*
 * Shows a title and a block of text passed in by the starting Intent under ACTIVITY_WEB_TITLE and
 * ACTIVITY_WEB_CONTEST; the back label closes the screen with RESULT_OK.
 */
package com.garviza.cn.one.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.cn.one.R;
import com.garviza.cn.one.base.BaseActivity;

public class ShowTextActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.showStrTextViewID)
    TextView showStrTextView;
    /**
     * Both start empty and are overwritten by the extras; a missing extra makes them null, and
     * TextView then shows empty text.
     */
    private String mTitle = "";
    private String mContent = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_show_text);
        ButterKnife.bind(this);
        mTvLeft.setVisibility(View.VISIBLE);
        // Any exception while reading the extras or setting the text is swallowed, leaving the
        // screen partly filled instead of crashing.
        try {
            mTitle = getIntent().getStringExtra("ACTIVITY_WEB_TITLE");
            mContent = getIntent().getStringExtra("ACTIVITY_WEB_CONTEST");
            mTvHeader.setText(mTitle);
            showStrTextView.setText(mContent);
        } catch (Exception e) {

        }

    }


    @Override
    protected void initParams() {
    }

    @Override
    protected void requestNetData() {
    }

    @OnClick(R.id.tv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Back reports RESULT_OK with no result data.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

}
