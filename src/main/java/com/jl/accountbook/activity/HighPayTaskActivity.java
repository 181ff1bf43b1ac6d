package com.jl.accountbook.activity;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.adapter.HighPayTaskListAdapter;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.base.HighPayTaskBean;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.utils.SPHelper;
import com.jl.accountbook.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * High-pay tasks (opened from 集客赚钱), loaded from the member's task list and listed through
 * HighPayTaskListAdapter; a list without tasks shows its empty text.
 */
public class HighPayTaskActivity extends ToolBarActivity {
    ListView listView;
    List<HighPayTaskBean> highPayTaskBeanList = new ArrayList<>();
    HighPayTaskListAdapter highPayTaskListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_high_pay_task;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.lv_high_pay_task);
        listView.setEmptyView(findViewById(R.id.tv_high_pay_task_empty));
        highPayTaskListAdapter = new HighPayTaskListAdapter(this, highPayTaskBeanList);
        listView.setAdapter(highPayTaskListAdapter);
    }

    @Override
    public void initData() {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ApiConst.TASK_LIST)
                .addParams("boundleId", Utils.getPackageName(this))
                .addParams("version", Utils.getVersion(this))
                .addParams("platform", "android");
        postFormBuilder.addHeader("Cookie", SPHelper.getString(this, SPHelper.COOKIE));
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("获取任务列表异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("10200".equals(jsonObject.getString("code"))) {
                        highPayTaskBeanList.addAll(JSON.parseObject(jsonObject.getString("data"),
                                new TypeReference<List<HighPayTaskBean>>() {}, Feature.SupportNonPublicField));
                        highPayTaskListAdapter.notifyDataSetChanged();
                    } else {
                        ToastHelper.toast(jsonObject.getString("msg"));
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
}
