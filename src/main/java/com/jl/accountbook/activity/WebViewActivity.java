/*
 * Shows a web page whose URL and title come from the intent extras written by skip. initView reads
 * the extras, sets up the web view and then the title, in that order, because the later steps use
 * the values read first. The back key and the toolbar's left button step back through web history
 * and finish the activity when there is nothing to go back to. Download links ending in ".apk" are
 * handed to an ACTION_VIEW intent, and other downloads are ignored.
 */
package com.jl.accountbook.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.LinearLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.utils.NetWorkUtils;
import com.jl.accountbook.widget.TinyWebView;
import com.stx.xhb.commontitlebar.CustomTitlebar;

public class WebViewActivity extends ToolBarActivity {
    CustomTitlebar toolbar;
    private TinyWebView progressWebview;
    private String webViewUrl;
    private String title;
    LinearLayout llNoNet;

    @Override
    public void initView() {
        mImmersionBar.statusBarView(view).init();
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .init();
        // getData must run first: initViews loads webViewUrl and loadData uses title.
        getData();
        initViews();
        loadData();
    }

    private void getData() {
        webViewUrl = getIntent().getStringExtra("webview_url");
        title = getIntent().getStringExtra("webview_title");
    }

    private void initViews() {
        // The web view is found by id here, not assigned by the view binder.
        progressWebview = (TinyWebView) findViewById(R.id.progress_webview);
        progressWebview.setDownloadListener(new MyDownLoad());
        // The page loads only when NetWorkUtils.isConnected is true. Otherwise the
        // no-network panel is shown, and tapping it retries.
        if (NetWorkUtils.isConnected(this)) {
            progressWebview.setVisibility(View.VISIBLE);
            progressWebview.loadUrl(webViewUrl);
            llNoNet.setVisibility(View.GONE);
        } else {
            progressWebview.setVisibility(View.GONE);
            llNoNet.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Tap handler for the no-network panel: while still offline it only shows a toast and keeps
     * the panel, otherwise it loads the page and hides the panel.
     */
    public void llNoNet() {
        if (!NetWorkUtils.isConnected(this)) {
            ToastHelper.toast("无网络链接");
            return;
        }
        progressWebview.setVisibility(View.VISIBLE);
        progressWebview.loadUrl(webViewUrl);
        llNoNet.setVisibility(View.GONE);
    }


    private void loadData() {
        // An empty or missing title leaves the toolbar's title as the layout set it.
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTilte(title);
        }
        if (TextUtils.isEmpty(webViewUrl)) {
            progressWebview.loadUrl(webViewUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one page back and consumes the key when history exists; otherwise the activity
        // finishes and the key still reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (progressWebview.canGoBack()) {
                progressWebview.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    class MyDownLoad implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {

            // endsWith is case-sensitive, so only URLs ending in lowercase ".apk" open outside the
            // app.
            if (url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onLeftClick() {
        if (progressWebview.canGoBack()) {
            progressWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onRightClick() {

    }

    /**
     * The extra keys must match the ones getData reads.
     */
    public static void skip(Activity act, String url, String title) {
        Intent intent = new Intent(act, WebViewActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("webview_title", title);
        act.startActivity(intent);
    }
}
