/* Stand-in for SmoothRefreshLayout's MaterialSmoothRefreshLayout (the library is not served here):
   a FrameLayout around its one content view. Pulling down while the content is at its top starts
   a refresh, shown by a progress circle at the top (materialStyle) until refreshComplete; pulling
   up while the content is at its end starts a load-more. */
package me.dkzwm.smoothrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class MaterialSmoothRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private View content;
    private View header;
    private RefreshingListenerAdapter listener;
    private boolean refreshing;
    private float downY;

    public MaterialSmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    /** Adds the material progress circle shown at the top during a refresh. */
    public void materialStyle() {
        if (header == null) {
            header = new ProgressBar(getContext());
            header.setVisibility(GONE);
            addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
    }

    public void setOnRefreshListener(RefreshingListenerAdapter listener) {
        this.listener = listener;
    }

    public void refreshComplete() {
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && content != null) {
            return event.getY() - downY > touchSlop && !content.canScrollVertically(-1)
                    || downY - event.getY() > touchSlop && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !refreshing
                && Math.abs(event.getY() - downY) > touchSlop) {
            refreshing = true;
            if (header != null && event.getY() > downY) {
                header.setVisibility(VISIBLE);
            }
            if (listener != null) {
                listener.onRefreshBegin(event.getY() > downY);
            }
        }
        return true;
    }
}
