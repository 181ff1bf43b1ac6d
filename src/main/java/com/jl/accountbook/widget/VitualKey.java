package com.jl.accountbook.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical root layout that reports the height the window has left above the navigation
 * (virtual) keys each time it is laid out: the screen height when there are no on-screen keys
 * (e.g. 1280 or 1920), less when they are shown. Listeners compare it with the last value to
 * resize their content.
 */
public class VitualKey extends LinearLayout {

    private onLayoutKeyChange listener;

    public VitualKey(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setonLayoutKeyChange(onLayoutKeyChange listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (listener != null) {
            Rect frame = new Rect();
            getWindowVisibleDisplayFrame(frame);
            listener.onLayoutKeyChange(frame.bottom);
        }
    }

    public interface onLayoutKeyChange {
        void onLayoutKeyChange(int height);
    }
}
