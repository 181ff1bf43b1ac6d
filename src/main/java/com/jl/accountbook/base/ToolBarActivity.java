/*
 * Base activity that sets up a shared title bar. initToobar finds the toolbar and the status-bar
 * spacer, applies immersive status-bar styling, and sends left taps to onLeftClick, which finishes
 * by default, and right taps to the abstract onRightClick. showAdFromResume also opens
 * SplashActivity unless a subclass clears isResume.
 */
package com.jl.accountbook.base;

import android.content.Intent;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.jarhead.common.base.BaseActivity;
import com.jl.accountbook.R;
import com.jl.accountbook.activity.SplashActivity;
import com.stx.xhb.commontitlebar.CustomTitlebar;

public abstract class ToolBarActivity extends BaseActivity{
    public CustomTitlebar toolbar;
    public View view;

    @Override
    protected void initToobar(){
        // The layout must contain toolbar and top_view; without the toolbar, setAction below
        // throws a NullPointerException.
        toolbar = (CustomTitlebar) findViewById(R.id.toolbar);
        view = findViewById(R.id.top_view);
        mImmersionBar.statusBarView(view).init();

        ImmersionBar.with(this).statusBarDarkFont(false,0.2f).init();

        // The text and icon variants on each side share one handler, and taps on any other id are
        // ignored.
        toolbar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.tv_left:
                    case R.id.iv_left:
                        onLeftClick();
                        break;
                    case R.id.tv_right:
                    case R.id.iv_right:
                        onRightClick();
                        break;
                }
            }
        });

    }

    public void onLeftClick() {
        finish();
    }

    public abstract void onRightClick();

    /**
     * Defaults to true; a subclass sets it to false to stop the splash screen opening on resume.
     */
    protected boolean isResume = true;
    @Override
    public void showAdFromResume(){
        super.showAdFromResume();
        if(isResume){
            // Launches SplashActivity with isFromOnResume set to true for it to read.
            Intent intent = new Intent(ToolBarActivity.this, SplashActivity.class);
            intent.putExtra("isFromOnResume",true);
            startActivity(intent);
        }

    }

}
