package com.jl.accountbook.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.jl.accountbook.R;
import com.jl.accountbook.base.ToolBarActivity;

/**
 * A loan category opened from the loan home page: shows the category's title. Nothing in the app
 * says where the category's rows come from, so the list stays empty and shows its empty text.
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
    }

    @Override
    public void onRightClick() {

    }
}
