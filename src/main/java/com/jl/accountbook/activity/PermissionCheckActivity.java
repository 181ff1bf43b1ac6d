package com.jl.accountbook.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jl.accountbook.R;
import com.jl.accountbook.base.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the permissions the app's manifest asks for, each marked 已授权 (granted) or 未授权 (not
 * granted). The marks are read again every time the screen comes to the front.
 */
public class PermissionCheckActivity extends ToolBarActivity {
    ListView listView;
    List<String> rows = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_check;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.lv_permission_check);
        listView.setEmptyView(findViewById(R.id.tv_permission_check_empty));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        rows.clear();
        for (String permission : requestedPermissions()) {
            boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            // "android.permission.INTERNET" is shown as "INTERNET".
            String name = permission.substring(permission.lastIndexOf('.') + 1);
            rows.add(name + "    " + (granted ? "已授权" : "未授权"));
        }
        adapter.notifyDataSetChanged();
    }

    private String[] requestedPermissions() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new String[0];
    }

    @Override
    public void onRightClick() {

    }
}
