package com.jl.accountbook.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.adapter.DaiKuanListAdapter;
import com.jl.accountbook.base.BaseBean;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.fragment.DaiKuanFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * A loan category opened from the loan home page: its title and the category's loan products, from
 * the loan server LoanActivity reads; a row opens the product's page. An empty category shows the
 * empty text.
 */
public class HomeListActivity extends ToolBarActivity {
    ListView listView;
    String title;

    public static void startThis(Activity activity, String title, String id) {
        Intent intent = new Intent(activity, HomeListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.lv_home_list);
        listView.setEmptyView(findViewById(R.id.tv_home_list_empty));
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
        toolbar.setTilte(title);
        String category = getIntent().getStringExtra("id");
        OkHttpUtils.get().url("http://loan.example/api/loan/category/" + category).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("数据加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Data data = JSON.parseObject(response, Data.class);
                    if (data.getCode() == 200) {
                        final DaiKuanListAdapter adapter = new DaiKuanListAdapter(HomeListActivity.this, data.body);
                        listView.setAdapter(adapter);
                        adapter.setOnClickLister(new DaiKuanListAdapter.OnClickLister() {
                            @Override
                            public void onClick(int position) {
                                DaiKuanFragment.HotChannel channel = adapter.getItem(position);
                                WebViewActivity.skip(HomeListActivity.this, channel.link, channel.name);
                            }
                        });
                    } else {
                        ToastHelper.toast(data.getMessage());
                    }
                } catch (Exception e) {
                    ToastHelper.toastException(e);
                }
            }
        });
    }

    @Override
    public void onRightClick() {

    }

    static class Data extends BaseBean {
        public List<DaiKuanFragment.HotChannel> body;
    }
}
