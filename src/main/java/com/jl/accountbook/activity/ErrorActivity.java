/*
 * Screen with an error layout and no setup of its own. Its showAdFromResume override runs the base
 * version, then starts SplashActivity with isFromOnResume set to true, without finishing itself.
 */
package com.jl.accountbook.activity;

import android.content.Intent;

import com.jarhead.common.base.BaseActivity;
import com.jl.accountbook.R;

public class ErrorActivity extends BaseActivity {
    @Override
    protected void initToobar() {

    }

    @Override
    public void initPresenter() {
        
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_error;
    }

    @Override
    public void showAdFromResume() {
        super.showAdFromResume();
        Intent intent = new Intent(ErrorActivity.this, SplashActivity.class);
        intent.putExtra("isFromOnResume", true);
        startActivity(intent);
    }
}
