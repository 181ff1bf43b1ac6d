package com.jl.accountbook.activity;

import android.widget.ListView;

import com.jl.accountbook.R;
import com.jl.accountbook.adapter.HighPayTaskListAdapter;
import com.jl.accountbook.base.HighPayTaskBean;
import com.jl.accountbook.base.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * High-pay tasks (opened from 集客赚钱), listed through HighPayTaskListAdapter. No source of
 * tasks exists in the app yet, so the list starts empty and shows its empty text.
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

    }

    @Override
    public void onRightClick() {

    }
}
