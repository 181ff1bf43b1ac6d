package com.jl.accountbook.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.ImageLoader;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.adapter.DaiKuanListAdapter;
import com.jl.accountbook.base.BaseBean;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.fragment.DaiKuanFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import butterknife.Bind;
import okhttp3.Call;

/**
 * 贷款页面
 */
public class LoanActivity extends ToolBarActivity {
    @Bind(R.id.listView)
    ListView scrollViewWithListView;
    @Bind(R.id.mSwipeBikeFriendRefresh)
    SwipeRefreshLayout mSwipeBikeFriendRefresh;
    @Bind(R.id.iv_loan_back)
    ImageView iv_loan_back;
    boolean isRefresh = false;
    boolean isFirst = true;

    ImageView iv_01;
    ImageView iv_02;
    ImageView iv_03;
    ImageView iv_04;
    TextView tv_01;
    TextView tv_02;
    TextView tv_03;
    TextView tv_04;
    View headerView;
    LayoutInflater layoutInflater;
    @Override
    public int getLayoutId() {
        return R.layout.activity_loan;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        layoutInflater = LayoutInflater.from(this);
        headerView = layoutInflater.inflate(R.layout.daikuan_header,null);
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
        llContain04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeListActivity.startThis(LoanActivity.this,tv_04.getText().toString(),"4");
            }
        });
        llContain01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeListActivity.startThis(LoanActivity.this,tv_01.getText().toString(),"1");
            }
        });
        llContain02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeListActivity.startThis(LoanActivity.this,tv_02.getText().toString(),"2");
            }
        });
        llContain03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeListActivity.startThis(LoanActivity.this,tv_03.getText().toString(),"3");
            }
        });
        scrollViewWithListView.addHeaderView(headerView);
        mSwipeBikeFriendRefresh.setColorSchemeResources(R.color.main_color);
        mSwipeBikeFriendRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                initData();
            }
        });
    }

    @Override
    public void onRightClick() {

    }

    public void iv_loan_back() {
        finish();
    }

    @Override
    public void initData() {
        if (isFirst) {
            isFirst = false;
            mSwipeBikeFriendRefresh.setRefreshing(true);
        }
        OkHttpUtils.get().url("http://loan.example/api/loan/home").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (null != mSwipeBikeFriendRefresh && mSwipeBikeFriendRefresh.isRefreshing()) {
                    mSwipeBikeFriendRefresh.setRefreshing(false);
                }
                ToastHelper.toast("首页数据加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (null != mSwipeBikeFriendRefresh && mSwipeBikeFriendRefresh.isRefreshing()) {
                    mSwipeBikeFriendRefresh.setRefreshing(false);
                }
                try {
                    Data data = JSON.parseObject(response, Data.class);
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

    private void initList(final List<DaiKuanFragment.HotChannel> hotChannels) {
        if (hotChannels == null || hotChannels.size() == 0) {
            return;
        }
        final DaiKuanListAdapter adapter = new DaiKuanListAdapter(this, hotChannels);
        scrollViewWithListView.setAdapter(adapter);
        adapter.setOnClickLister(new DaiKuanListAdapter.OnClickLister() {
            @Override
            public void onClick(int position) {
                Log.i("aaa", "channel1.name=" + hotChannels.get(position).name);
                DaiKuanFragment.HotChannel channel = adapter.getItem(position);
                Log.i("aaa", "channel.name=" + channel.name);
                if (TextUtils.isEmpty(channel.link)) {
                    return;
                }
                WebViewActivity.skip(LoanActivity.this, channel.link, channel.name);
            }
        });
    }

    LinearLayout llContain01,llContain02,llContain03,llContain04;
    private void initCategory(List<Category> category) {
        if (category == null || category.size() == 0) {
            return;
        }
        if (category.size() == 1) {
            llContain01.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this,category.get(0).logo,iv_01);
            tv_01.setText(category.get(0).name);
        }
        if (category.size() == 2) {
            llContain01.setVisibility(View.VISIBLE);
            llContain02.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this,category.get(0).logo,iv_01);
            tv_01.setText(category.get(0).name);
            ImageLoader.loadImage(this,category.get(1).logo,iv_02);
            tv_02.setText(category.get(1).name);
        }
        if (category.size() == 3) {
            llContain01.setVisibility(View.VISIBLE);
            llContain02.setVisibility(View.VISIBLE);
            llContain03.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this,category.get(0).logo,iv_01);
            tv_01.setText(category.get(0).name);
            ImageLoader.loadImage(this,category.get(1).logo,iv_02);
            tv_02.setText(category.get(1).name);
            ImageLoader.loadImage(this,category.get(2).logo,iv_03);
            tv_03.setText(category.get(2).name);
        }
        if (category.size() == 4) {
            llContain01.setVisibility(View.VISIBLE);
            llContain02.setVisibility(View.VISIBLE);
            llContain03.setVisibility(View.VISIBLE);
            llContain04.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this,category.get(0).logo,iv_01);
            tv_01.setText(category.get(0).name);
            ImageLoader.loadImage(this,category.get(1).logo,iv_02);
            tv_02.setText(category.get(1).name);
            ImageLoader.loadImage(this,category.get(2).logo,iv_03);
            tv_03.setText(category.get(2).name);
            ImageLoader.loadImage(this,category.get(3).logo,iv_04);
            tv_04.setText(category.get(3).name);
        }
    }

    List<Banner> banners;
    private void initBanner(List<Banner> banners) {
        this.banners = banners;
        if (banners == null || banners.size() == 0) {
            return;
        }
        final String[] images = new String[banners.size()];
        for (int i = 0; i < banners.size(); i++) {
            images[i] = banners.get(i).picture;
        }
    }




   static class Data extends BaseBean {
        public Body body;
    }

    static class Body {
        public List<Banner> banners;//轮播图
        public List<Category> categorys;
        public List<DaiKuanFragment.HotChannel> hotChannels;//列表
    }

    static class Banner {
        public Integer id;
        public String picture;
        public String link;
        public String name;

    }

    static class Category {
        public Integer id;
        public String info;
        public String name;
        public String logo;


    }
}
