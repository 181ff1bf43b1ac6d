/* Stand-in for TwinklingRefreshLayout's LoadingView footer (the library is not served here):
   a small spinning progress circle shown while more rows load. */
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context, null, android.R.attr.progressBarStyleSmall);
    }
}
