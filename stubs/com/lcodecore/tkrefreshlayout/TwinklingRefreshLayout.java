/* Stand-in for the TwinklingRefreshLayout library (not served here): a FrameLayout around its one
   content view. Pulling down while the content is at its top starts a refresh; pulling up while
   it is at its end starts a load-more (when enabled). The header / bottom view is shown until
   finishRefreshing / finishLoadmore. */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private View content;
    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean busy;
    private float downY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public void setHeaderView(View view) {
        headerView = replace(headerView, view, Gravity.TOP);
    }

    public void setBottomView(View view) {
        bottomView = replace(bottomView, view, Gravity.BOTTOM);
    }

    /** Only pulls start refreshes here; there is no over-scroll bounce to show them on. */
    public void setOverScrollRefreshShow(boolean show) {
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void startRefresh() {
        busy = true;
        setShown(headerView, true);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        busy = false;
        setShown(headerView, false);
    }

    public void finishLoadmore() {
        busy = false;
        setShown(bottomView, false);
    }

    private void startLoadMore() {
        busy = true;
        setShown(bottomView, true);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !busy && content != null) {
            float dy = event.getY() - downY;
            return dy > touchSlop && !content.canScrollVertically(-1)
                    || dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !busy) {
            float dy = event.getY() - downY;
            if (dy > touchSlop) {
                startRefresh();
            } else if (dy < -touchSlop && enableLoadmore) {
                startLoadMore();
            }
        }
        return true;
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    private static void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }
}
