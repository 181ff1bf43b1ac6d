/*
 * Shows a loan home screen: a list whose header holds up to four category shortcuts, filled from
 * one JSON response fetched over HTTP GET. initView inflates the header, binds its slot views and
 * click handlers, and hooks pull-to-refresh to initData, so the ViewBinder must already have
 * filled the list and refresh-layout fields. initData sends the request and, on a success code,
 * hands the parsed Body to initBanner, initCategory and initList in that order. The nested static
 * classes mirror the response's JSON keys so that fastjson can map it. Category clicks open
 * HomeListActivity with the slot label and slot number, and list clicks open WebViewActivity with
 * the item's link.
 */
package com.jl.accountbook.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.base.BaseFragment;
import com.jarhead.common.commonutils.ImageLoader;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.activity.HomeListActivity;
import com.jl.accountbook.activity.WebViewActivity;
import com.jl.accountbook.adapter.DaiKuanListAdapter;
import com.jl.accountbook.base.BaseBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class DaiKuanFragment extends BaseFragment {
    /**
     * Bound to the view with id listView; it receives both the header view and the hot-channel
     * adapter.
     */
    ListView scrollViewWithListView;
    SwipeRefreshLayout mSwipeBikeFriendRefresh;
    /**
     * Last banner list received, kept even when it is null or empty.
     */
    List<Banner> banners;
    View headerView;
    LayoutInflater layoutInflater;

    boolean isRefresh = false;
    /**
     * Stays true until the first initData call, and that call is the only one that turns the
     * refresh spinner on by itself.
     */
    boolean isFirst = true;
    ImageView iv_01;
    ImageView iv_02;
    ImageView iv_03;
    ImageView iv_04;
    TextView tv_01;
    TextView tv_02;
    TextView tv_03;
    TextView tv_04;
    LinearLayout llContain01;
    LinearLayout llContain02;
    LinearLayout llContain03;
    LinearLayout llContain04;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        layoutInflater = LayoutInflater.from(getActivity());
        // The header is inflated with no parent, so its root layout attributes are ignored and the
        // ListView supplies its own when the header is added below.
        headerView = layoutInflater.inflate(R.layout.daikuan_header, null);
        iv_01 = (ImageView) headerView.findViewById(R.id.iv_01);
        iv_02 = (ImageView) headerView.findViewById(R.id.iv_02);
        iv_03 = (ImageView) headerView.findViewById(R.id.iv_03);
        iv_04 = (ImageView) headerView.findViewById(R.id.iv_04);
        tv_01 = (TextView) headerView.findViewById(R.id.tv_01);
        tv_02 = (TextView) headerView.findViewById(R.id.tv_02);
        tv_03 = (TextView) headerView.findViewById(R.id.tv_03);
        tv_04 = (TextView) headerView.findViewById(R.id.tv_04);
        llContain01 = (LinearLayout) headerView.findViewById(R.id.llContain01);
        llContain02 = (LinearLayout) headerView.findViewById(R.id.llContain02);
        llContain03 = (LinearLayout) headerView.findViewById(R.id.llContain03);
        llContain04 = (LinearLayout) headerView.findViewById(R.id.llContain04);
        // Each slot passes its current label and a fixed slot number from "1" to "4". The label is
        // read at click time, so it shows whatever initCategory last set.
        llContain04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeListActivity.startThis(getActivity(), tv_04.getText().toString(), "4");
            }
        });
        llContain01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeListActivity.startThis(getActivity(), tv_01.getText().toString(), "1");
            }
        });
        llContain02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeListActivity.startThis(getActivity(), tv_02.getText().toString(), "2");
            }
        });
        llContain03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeListActivity.startThis(getActivity(), tv_03.getText().toString(), "3");
            }
        });
        // The header is added here, before initList ever calls setAdapter, so it is in place when
        // the list first gets its adapter.
        scrollViewWithListView.addHeaderView(headerView);
        mSwipeBikeFriendRefresh.setColorSchemeResources(R.color.main_color);
        mSwipeBikeFriendRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // A pull re-runs the same request; the layout shows its own spinner, and the
                // callbacks below turn it off.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        if (isFirst) {
            isFirst = false;
            mSwipeBikeFriendRefresh.setRefreshing(true);
        }
        OkHttpUtils
                .get()
                .url("http://home.sample-lender.example/api/loan/home")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The spinner is stopped on both outcomes; the null check covers a
                        // callback that arrives after unbind has cleared the field.
                        if (mSwipeBikeFriendRefresh != null && mSwipeBikeFriendRefresh.isRefreshing()) {
                            mSwipeBikeFriendRefresh.setRefreshing(false);
                        }
                        ToastHelper.toast("首页数据加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mSwipeBikeFriendRefresh != null && mSwipeBikeFriendRefresh.isRefreshing()) {
                            mSwipeBikeFriendRefresh.setRefreshing(false);
                        }
                        try {
                            // A null or malformed response, or a missing body, throws inside this
                            // try and ends up in toastException instead of crashing.
                            Data data = JSON.parseObject(response, Data.class);
                            // Only code 200 counts as success; any other code shows the server's
                            // message.
                            if (data.getCode() == 200) {
                                initBanner(data.body.banners);
                                initCategory(data.body.categorys);
                                initList(data.body.hotChannels);
                            } else {
                                ToastHelper.toast(data.getMessage());
                            }
                        } catch (Exception e) {
                            ToastHelper.toastException(e);
                        }
                    }
                });
    }

    /**
     * Builds a new adapter for each non-empty list. A null or empty list returns early and leaves
     * the previous adapter, if any, on screen.
     */
    private void initList(List<HotChannel> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        final DaiKuanListAdapter adapter = new DaiKuanListAdapter(getActivity(), list);
        scrollViewWithListView.setAdapter(adapter);
        adapter.setOnClickLister(new DaiKuanListAdapter.OnClickLister() {
            @Override
            public void onClick(int position) {
                // The item is looked up through the adapter at click time. A null or empty link
                // makes the click do nothing; otherwise WebViewActivity opens with the link and
                // the channel name.
                HotChannel item = adapter.getItem(position);
                if (TextUtils.isEmpty(item.link)) {
                    return;
                }
                WebViewActivity.skip(getActivity(), item.link, item.name);
            }
        });
    }

    /**
     * Fills slots in order, one per category. For 3 categories, slots 1 to 3 are made visible and
     * take their logo and name from entries 0 to 2, while slot 4 is left as it was. Only sizes 1
     * to 4 match a branch, so any other size changes nothing.
     */
    private void initCategory(List<Category> categorys) {
        if (categorys == null || categorys.size() == 0) {
            return;
        }
        if (categorys.size() == 1) {
            llContain01.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getActivity(), categorys.get(0).logo, iv_01);
            tv_01.setText(categorys.get(0).name);
        }
        if (categorys.size() == 2) {
            llContain01.setVisibility(View.VISIBLE);
            llContain02.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getActivity(), categorys.get(0).logo, iv_01);
            tv_01.setText(categorys.get(0).name);
            ImageLoader.loadImage(getActivity(), categorys.get(1).logo, iv_02);
            tv_02.setText(categorys.get(1).name);

        }
        if (categorys.size() == 3) {
            llContain01.setVisibility(View.VISIBLE);
            llContain02.setVisibility(View.VISIBLE);
            llContain03.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getActivity(), categorys.get(0).logo, iv_01);
            tv_01.setText(categorys.get(0).name);
            ImageLoader.loadImage(getActivity(), categorys.get(1).logo, iv_02);
            tv_02.setText(categorys.get(1).name);
            ImageLoader.loadImage(getActivity(), categorys.get(2).logo, iv_03);
            tv_03.setText(categorys.get(2).name);

        }
        if (categorys.size() == 4) {
            llContain01.setVisibility(View.VISIBLE);
            llContain02.setVisibility(View.VISIBLE);
            llContain03.setVisibility(View.VISIBLE);
            llContain04.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getActivity(), categorys.get(0).logo, iv_01);
            tv_01.setText(categorys.get(0).name);
            ImageLoader.loadImage(getActivity(), categorys.get(1).logo, iv_02);
            tv_02.setText(categorys.get(1).name);
            ImageLoader.loadImage(getActivity(), categorys.get(2).logo, iv_03);
            tv_03.setText(categorys.get(2).name);
            ImageLoader.loadImage(getActivity(), categorys.get(3).logo, iv_04);
            tv_04.setText(categorys.get(3).name);
        }
    }

    /**
     * Stores the list in the banners field and returns early when it is null or empty.
     */
    private void initBanner(List<Banner> banners) {
        this.banners = banners;
        if (this.banners == null || this.banners.size() == 0) {
            return;
        }

        String[] strings = new String[banners.size()];
        for (int i = 0; i < banners.size(); i++) {
            strings[i] = banners.get(i).picture;
        }
    }

    /**
     * Top-level response: code and message come from BaseBean, and body holds the three lists.
     */
    static class Data extends BaseBean {
        public Body body;
    }

    /**
     * Field names must match the JSON keys, including the spelling categorys, because fastjson
     * maps public fields by name.
     */
    static class Body {
        public List<Banner> banners;
        public List<Category> categorys;
        public List<HotChannel> hotChannels;
    }

    /**
     * One banner entry; initBanner reads its picture field.
     */
    static class Banner {
        public Integer id;
        public String name;
        public String picture;
        public String link;
    }

    /**
     * One category shortcut; initCategory uses name for the slot label and logo as the image
     * source.
     */
    static class Category {
        public Integer id;
        public String name;
        public String info;
        public String logo;
    }

    /**
     * Public because DaiKuanListAdapter, in another package, is built from a list of these and
     * returns them from getItem.
     */
    public static class HotChannel {
        public Integer id;
        public String name;
        public String quotaRange;
        public String successRate;
        public String logo;
        public String link;
        public String tags;
    }
}
