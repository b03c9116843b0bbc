/*
 * A TextView that reports itself as focused at all times, so a marquee-ellipsized text keeps
 * scrolling even without real focus.
 */
package com.garviza.cn.one.base;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class MarqueeTextView extends AppCompatTextView {
    /**
     * The code-only constructor; the two below let layout files inflate this view.
     */
    public MarqueeTextView(Context context) {
        super(context);
    }

    // 这里，如果希望布局文件使用该控件，必须复写带参数的构造方法
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 系统时发现调用TextView的isFocused()方法获得焦点 -> 跑马灯
    @Override
    public boolean isFocused() {
        return true;
    }
}
