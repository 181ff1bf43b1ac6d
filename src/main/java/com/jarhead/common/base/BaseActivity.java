package com.jarhead.common.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.jarhead.common.commonutils.AtyContainer;
import com.jarhead.common.commonwidget.LoadingDialog;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sets the layout, binds the views, registers the activity in
 * AtyContainer, sets up the status bar and then calls initToobar, initPresenter, initView and
 * initData in that order.
 * <p>
 * showAdFromResume is called when the app comes back from the background: the started
 * activities are counted app-wide, and the activity whose onStart brings the count from 0 back
 * to 1 after the app went to the background gets the call (never on the first start).
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static int startedCount;
    private static boolean wentToBackground;
    /**
     * The application the counter belongs to; a new one (new process) starts counting afresh.
     */
    private static Application countedApp;

    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        AtyContainer.getInstance().addActivity(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
        initToobar();
        initPresenter();
        initView();
        initData();
    }

    public abstract int getLayoutId();

    protected void initToobar() {
    }

    public abstract void initPresenter();

    public abstract void initView();

    public abstract void initData();

    /**
     * Called when the app returns from the background; subclasses show the splash ad from here.
     */
    public void showAdFromResume() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (countedApp != getApplication()) {
            countedApp = getApplication();
            startedCount = 0;
            wentToBackground = false;
        }
        startedCount++;
        if (startedCount == 1 && wentToBackground) {
            wentToBackground = false;
            showAdFromResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        startedCount--;
        // A configuration change (rotation) stops and restarts the screen; that is not the
        // background.
        if (startedCount == 0 && !isChangingConfigurations()) {
            wentToBackground = true;
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showLoadingDialog() {
        LoadingDialog.showDialogForLoading(this, "加载中...", true);
    }

    public void dismissLoadingDialog() {
        LoadingDialog.cancelDialogForLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        AtyContainer.getInstance().removeActivity(this);
    }
}
