/* Stand-in for SmoothRefreshLayout's RefreshingListenerAdapter (the library is not served here):
   told when a refresh begins (isRefresh true) or a load-more begins (isRefresh false). */
package me.dkzwm.smoothrefreshlayout;

public abstract class RefreshingListenerAdapter {

    public void onRefreshBegin(boolean isRefresh) {
    }
}
