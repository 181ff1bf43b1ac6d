/*
 * Shows one news article in a WebView. initData picks one of two endpoint templates by the "type"
 * intent extra, appends the "url" extra, and stores the result in the url field, which initToutiao
 * then fetches as JSON behind a loading dialog. The first "text" entry's title, time and content
 * are merged into the stock_news.html asset template and loaded into webView. webView must already
 * be bound and configured in initView before a response arrives.
 */
package com.jl.accountbook.activity;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gyf.barlibrary.ImmersionBar;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsInfoActivity extends ToolBarActivity {

    WebView webView;
    String url = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_info;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mImmersionBar.statusBarView(view).init();
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        WebSettings webSettings = webView.getSettings();
        // A wide viewport together with overview mode makes wide pages fit the screen width when
        // they first load.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webSettings.setDomStorageEnabled(true);//支持数据存储
        webSettings.setSupportZoom(true);
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void initData() {
        // A missing extra gives -1, so it takes the else branch, as does any value other than 6.
        int type = getIntent().getIntExtra("type", -1);
        if (type == 6) {
            // The url extra is concatenated without encoding, and a null extra appends the text
            // "null".
            url = "http://app.finance.sina.com.cn/toutiao/content?app_key=YOUR_APP_KEY&cooked=cooked&filter=1&stockkeywords=&version=4.0.7&url=" + getIntent().getStringExtra("url");
        } else {
            url = "http://platform.sina.com.cn/news/news?app_key=YOUR_APP_KEY&format=json&wapH5=y&cooked=cooked&from=7040793012&stockkeywords=&imei=YOUR_DEVICE_ID&uid=&zxtype=&wm=b122&chwm=3045_0100&url=" + getIntent().getStringExtra("url");
        }
        initToutiao();
    }

    @Override
    public void onRightClick() {

    }

    private void initToutiao() {
        showLoadingDialog();
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The dialog is dismissed first on both the error and the response path, so it
                // never stays up after the request ends.
                dismissLoadingDialog();
                ToastHelper.toast("获取详情失败");
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoadingDialog();
                try {
                    // This expects {"result":{"data":[...]}}. A missing key or a non-JSON body
                    // throws into the catch below, which shows the failure toast.
                    JSONArray jsonArray = new JSONObject(response)
                            .getJSONObject("result")
                            .getJSONArray("data");
                    // Entries are scanned in order and only the first one whose content-type is
                    // "text" is rendered. If none match, nothing is loaded and no toast appears.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String type = jsonObject.getString("content-type");
                        if ("text".equals(type)) {
                            String content = jsonObject.getString("content");
                            String title = jsonObject.getString("title");
                            String time = jsonObject.getString("menddatetime");
                            loadNews("新浪财经", time, content, title);
                            return;
                        }
                    }
                } catch (Exception e) {
                    ToastHelper.toast("获取详情失败");
                }
            }
        });
    }

    public void loadNews(String source, String time, String content, String title) {
        // The template is read again on every call. An empty result means the asset failed, and
        // readFromAssets has already shown a toast.
        String html = readFromAssets();
        if (TextUtils.isEmpty(html)) {
            ToastHelper.toast("本地模板加载失败");
            return;
        }
        // The raw time value is reformatted by StringUtils.formData before it is substituted.
        String StrTime = StringUtils.formData(time);
        // String.replace swaps every occurrence of each placeholder, not just the first.
        html = html.replace("[NEWSTITLE]", title);
        html = html.replace("[NEWSTIME]", StrTime);
        html = html.replace("[NEWSSOURCE]", source);
        html = html.replace("[NEWSCONTENTS]", content);
        // With a null base URL, relative links in the template have nothing to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private String readFromAssets() {
        try {
            // Any open or read error returns "", so loadNews sees an empty template and stops.
            InputStream inputStream = getAssets().open("stock_news.html");
            return readTextFromStream(inputStream);
        } catch (Exception e) {
            ToastHelper.toast("银行信息解析有误");
            return "";
        }

    }

    private String readTextFromStream(InputStream is) throws Exception {
        InputStreamReader reader = new InputStreamReader(is, "UTF-8");
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        try {
            // readLine strips line endings, so "\n" is added back after each line, and non-empty
            // output always ends with a newline.
            while ((str = bufferedReader.readLine()) != null) {
                buffer.append(str);
                buffer.append("\n");
            }
        } finally {
            // Closing the BufferedReader also closes the wrapped reader and input stream, even
            // when reading throws.
            bufferedReader.close();
        }
        return buffer.toString();
    }
}
