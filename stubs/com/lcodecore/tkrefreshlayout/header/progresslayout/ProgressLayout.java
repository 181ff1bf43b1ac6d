/* Stand-in for TwinklingRefreshLayout's ProgressLayout header (the library is not served here):
   a spinning progress circle centred in a strip, shown while a refresh runs. */
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ProgressLayout extends FrameLayout {

    public ProgressLayout(Context context) {
        super(context);
        int pad = (int) (getResources().getDisplayMetrics().density * 8);
        setPadding(0, pad, 0, pad);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
