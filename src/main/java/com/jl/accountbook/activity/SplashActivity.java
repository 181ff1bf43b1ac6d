package com.jl.accountbook.activity;

import android.content.Intent;
import android.os.Handler;

import com.jarhead.common.base.BaseActivity;
import com.jl.accountbook.MainActivity;
import com.jl.accountbook.R;

/**
 * Launcher: shows the app name for a moment, then opens MainActivity and closes.
 * <p>
 * Started with isFromOnResume=true (the app came back from the background) it only closes, so
 * the screen that was open shows again. The splash ad of that case goes in initData, before the
 * finish. The splash itself never reopens a splash: it keeps BaseActivity's empty
 * showAdFromResume.
 */
public class SplashActivity extends BaseActivity {
    private static final long DELAY_MILLIS = 1500;

    private final Handler handler = new Handler();
    private final Runnable openMain = new Runnable() {
        @Override
        public void run() {
            startActivity(MainActivity.class);
            finish();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        if (getIntent().getBooleanExtra("isFromOnResume", false)) {
            // Back from the background: the ad will be shown here; for now return at once.
            finish();
            return;
        }
        handler.postDelayed(openMain, DELAY_MILLIS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the delay ended (e.g. back pressed): do not open the main screen.
        handler.removeCallbacks(openMain);
    }
}
