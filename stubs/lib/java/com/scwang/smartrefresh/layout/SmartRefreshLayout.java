// Stand-in for the SmartRefreshLayout library: pull the single content child down to refresh, up to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final int touchSlop;
    private final float threshold;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean busy; // refreshing or loading more
    private float downY;
    private int direction; // 1 pulling down, -1 pulling up, 0 no drag

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = true;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        busy = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        busy = false;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildAt(0);
        if (child == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(child.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(child.getMeasuredHeight(), heightMeasureSpec));
        child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        if (child != null) {
            // Only the content child is laid out in this stub, and no header or footer view is
            // drawn, whereas SmartRefreshLayout shows a refresh header and a load-more footer
            // while pulling.
            child.layout(0, 0, r - l, b - t);
        }
    }

    /** Starts a drag once the finger passed the touch slop towards a side the content cannot scroll to. */
    private boolean startDrag(float y) {
        View child = getChildAt(0);
        float dy = y - downY;
        if (dy > touchSlop && !child.canScrollVertically(-1)) {
            direction = 1;
        } else if (-dy > touchSlop && enableLoadMore && !child.canScrollVertically(1)) {
            direction = -1;
        }
        return direction != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (busy || getChildCount() == 0) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            direction = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return direction != 0 || startDrag(ev.getY());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        if (child == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                direction = 0;
                return !busy;
            case MotionEvent.ACTION_MOVE:
                if (direction != 0 || (!busy && startDrag(ev.getY()))) {
                    float dy = ev.getY() - downY;
                    // The content moves one to one with the finger here; SmartRefreshLayout damps
                    // the drag, by default moving the content about half the finger's distance.
                    child.setTranslationY(direction > 0 ? Math.max(dy, 0) : Math.min(dy, 0));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Distance pulled in the drag's direction.
                float pulled = ev.getActionMasked() == MotionEvent.ACTION_UP ? (ev.getY() - downY) * direction : 0;
                int pulledDirection = direction;
                direction = 0;
                child.setTranslationY(0);
                if (pulled >= threshold && pulledDirection > 0 && refreshListener != null) {
                    busy = true;
                    refreshListener.onRefresh(this);
                } else if (pulled >= threshold && pulledDirection < 0 && loadMoreListener != null) {
                    busy = true;
                    loadMoreListener.onLoadMore(this);
                }
                return true;
        }
        return true;
    }
}
