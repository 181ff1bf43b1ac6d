/* Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (the library is not served here):
   the listener for a refresh (pull down) and a load-more (pull up); both do nothing by default. */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
