/*
 * Shows the paged withdrawal history fetched from the server inside a TwinklingRefreshLayout.
 * initView builds the header, bottom view and adapter, then starts a refresh. Pull-down resets the
 * offset and clears the list; pull-up asks for the next page. Both go through withdrawList, which
 * posts app and paging parameters with the stored cookie, appends the returned rows, and then
 * chooses between the empty text and the list and decides whether the end footer shows and
 * load-more stays enabled.
 */
package com.jl.accountbook.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.ToastHelper;
import com.jarhead.common.commonwidget.LoadingDialog;
import com.jl.accountbook.R;
import com.jl.accountbook.adapter.CashListAdapter;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.base.CashBean;
import com.jl.accountbook.base.CashListBean;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.utils.SPHelper;
import com.jl.accountbook.utils.Utils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

public class CashActivity extends ToolBarActivity {
    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    TextView tvNoCash;

    /**
     * Backs the adapter. Pages are only appended to it, and only a refresh empties it.
     */
    private ArrayList<CashListBean> cashListBeanArrayList = new ArrayList<>();
    /**
     * Offset of the last page loaded. limit is the page size.
     */
    private int start = 0;
    /**
     * Sent as the page size, and also used to decide when the end of the data has been reached.
     */
    private int limit = 20;
    /**
     * Inflated once and added as a list footer when the server count shows no rows are left.
     */
    private View footerView;
    private CashListAdapter cashListAdapter;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ProgressLayout headerView = new ProgressLayout(this);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);

        footerView = LayoutInflater.from(CashActivity.this).inflate(R.layout.view_cash_footer, null, false);
        listView.setVisibility(View.VISIBLE);
        tvNoCash.setVisibility(View.GONE);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                tvNoCash.setVisibility(View.GONE);

                // Refresh turns load-more back on, since reaching the end earlier may have
                // switched it off.
                refreshLayout.setEnableLoadmore(true);
                // Offset and list are reset before the request, so the first page replaces the old
                // rows instead of adding to them.
                start = 0;
                cashListBeanArrayList.clear();
                cashListAdapter.notifyDataSetChanged();
                withdrawList(start, limit, true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The step of 20 equals limit, so consecutive pages neither overlap nor skip rows.
                // start moves on only when the page arrives, so a failed page is asked for again.
                withdrawList(start + 20, limit, false);
            }
        });

        cashListAdapter = new CashListAdapter(this, cashListBeanArrayList);
        listView.setAdapter(cashListAdapter);
        // startRefresh runs only after the adapter is set, because onRefresh calls
        // notifyDataSetChanged on it.
        refreshLayout.startRefresh();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    public void onRightClick() {

    }

    //提现列表
    private void withdrawList(final int start, final int limit, final boolean isRefresh) {
        // The dialog opens for every request and is closed in both the error and response
        // callbacks.
        LoadingDialog.showDialogForLoading(this, "获取提现列表...", true);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ApiConst.WITHDRAW_LIST)
                .addParams("boundleId", Utils.getPackageName(CashActivity.this))
                .addParams("version", Utils.getVersion(CashActivity.this))
                .addParams("platform", "android")
                .addParams("start", String.valueOf(start))
                .addParams("limit", String.valueOf(limit));
        postFormBuilder.addHeader("Cookie", SPHelper.getString(this, SPHelper.COOKIE));
        RequestCall requestCall = postFormBuilder
                .build();

        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                CashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each request ends exactly one animation, the header for a refresh or the
                        // bottom view for load-more, matching the gesture that started it.
                        if (isRefresh) {
                            refreshLayout.finishRefreshing();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
                ToastHelper.toast("获取提现列表异常");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                CashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isRefresh) {
                            refreshLayout.finishRefreshing();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                        LoadingDialog.cancelDialogForLoading();
                    }
                });

                Log.i("aaa", "response3=" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("code");
                    // Only code "10200" counts as success; any other code shows the server's msg
                    // and leaves both the list and the offset unchanged.
                    if ("10200".equals(code)) {
                        final CashBean cashBean = JSON.parseObject(jsonObject.getString("data"), CashBean.class);
                        cashListBeanArrayList.addAll(cashBean.getList());
                        // The parameter start shadows the field, so the qualified name is needed
                        // to record this page's offset; this is the only place the field moves
                        // forward.
                        CashActivity.this.start = start;
                        CashActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A successful answer that leaves the list empty shows tvNoCash in
                                // place of the list.
                                if (cashListBeanArrayList.size() == 0) {
                                    listView.setVisibility(View.GONE);
                                    tvNoCash.setVisibility(View.VISIBLE);
                                } else {
                                    listView.setVisibility(View.VISIBLE);
                                    tvNoCash.setVisibility(View.GONE);
                                    int count = cashBean.getCount();
                                    // Example with count 45 and limit 20: at start 40, 45 < 60, so
                                    // the footer is added and load-more is turned off; at start
                                    // 20, 45 < 40 is false, so any footer is removed.
                                    if (count < (start + limit)) {//没有更多数据，加footer控件
                                        // The footer count check keeps the same footer from being
                                        // added twice over successive pages.
                                        if (listView.getFooterViewsCount() < 1) {
                                            listView.addFooterView(footerView);
                                            listView.setFooterDividersEnabled(false);
                                            refreshLayout.setEnableLoadmore(false);
                                        }
                                    } else {//还有更多数据，移除footer控件
                                        if (listView.getFooterViewsCount() == 1) {
                                            listView.removeFooterView(footerView);
                                        }
                                    }
                                }
                                // Runs in every success case after the rows were appended, so the
                                // list redraws whether or not the footer changed.
                                cashListAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        ToastHelper.toast(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    // The dialog and refresh state were already reset above.
                    ToastHelper.toast("获取提现列表异常");
                    e.printStackTrace();
                }
            }
        });
    }

}
