/*
 * Lists news for one category chosen by the type argument. initData reads the type, maps it to a
 * first-page URL and to the typeStr key, fetches over HTTP and replaces sinaNewsBeens with the
 * ad-filtered items. A pull to refresh re-runs initData, and loading more appends a page through
 * loadMoreData, or through loadMoreToutiaoData for TOUTIAO. Each reply is read through the same
 * result.status.code envelope, only code 0 counts as success, and parse errors are dropped
 * silently.
 */
package com.jl.accountbook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jarhead.common.base.BaseFragment;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.activity.NewsInfoActivity;
import com.jl.accountbook.adapter.NewsListAdapter;
import com.jl.accountbook.base.SinaNewsBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.dkzwm.smoothrefreshlayout.MaterialSmoothRefreshLayout;
import me.dkzwm.smoothrefreshlayout.RefreshingListenerAdapter;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 资讯列表
 */
public class NewsFragment extends BaseFragment {
    /**
     * Category codes stored by newInstance under the "type" argument; initData's switch maps each
     * to a feed, and item clicks forward the code to NewsInfoActivity.
     */
    public static final int YAOWEN = 1;
    public static final int MEIGU = 2;
    public static final int GANGGU = 3;
    public static final int JIJIN = 4;
    public static final int JIHUI = 5;
    /**
     * 头条
     */
    public static final int TOUTIAO = 6;


    ListView lvNews;
    MaterialSmoothRefreshLayout mRefreshLayout;


    /**
     * Created in initData around the shared list; the load-more callbacks touch it only when it is
     * non-null.
     */
    NewsListAdapter adapter;
    /**
     * Items on screen: initData's reply replaces this reference, while the load-more replies
     * append to it.
     */
    List<SinaNewsBean> sinaNewsBeens = new ArrayList<>();
    private int type;

    /**
     * The category travels in the fragment's arguments Bundle, which Android restores when it
     * re-creates the fragment, instead of in a constructor parameter.
     */
    public static NewsFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);//通过变量动态传值
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);//传递参数的关键代码
        return fragment;
    }

    @Override
    protected void initView() {
        // Rows without a URL open nothing; any other row starts NewsInfoActivity with its URL and
        // this fragment's category.
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SinaNewsBean newsBean = adapter.getItem(position);
                if (TextUtils.isEmpty(newsBean.url))
                    return;
                Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                intent.putExtra("url", newsBean.url);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });

        mRefreshLayout.materialStyle();
        mRefreshLayout.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(final boolean isRefresh) {
                // A true isRefresh reloads from scratch through initData; false appends a page,
                // and TOUTIAO takes its own random-offset feed because it has no typeStr.
                if (isRefresh) {
                    initData();
                } else {
                    if (type == TOUTIAO) {
                        loadMoreToutiaoData();
                    } else
                        loadMoreData();
                }
                // The HTTP calls are asynchronous, so this runs as soon as the request is queued,
                // before any reply arrives.
                mRefreshLayout.refreshComplete();
            }
        });

    }

    /**
     * Pages by the order value of the last item currently held; with none held, it loads the
     * first page. typeStr must already have been set by initData.
     */
    private void loadMoreData() {
        if (sinaNewsBeens.isEmpty()) {
            initData();
            return;
        }

        // Sends typeStr and the order value of the last held item; if that item's order is 500,
        // the URL ends in &order=500.
        String url = "http://platform.sina.com.cn/client/getNewsMoreList?app_key=YOUR_APP_KEY&num=20&version=3.9.8" +
                "&type=" + typeStr + "&order=" + sinaNewsBeens.get(sinaNewsBeens.size() - 1).order;
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastHelper.toast("获取新闻异常");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            // A reply without result, status or code throws JSONException, which
                            // the empty catch drops, leaving the list unchanged.
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject result = jsonObject.getJSONObject("result");
                            JSONObject status = result.getJSONObject("status");
                            int code = status.getInt("code");
                            if (code == 0) {
                                // In this feed data is a JSON array parsed straight into beans by
                                // fastjson, while the first-page reply holds an object whose
                                // zxlist carries the items.
                                List<SinaNewsBean> newsBeens = com.alibaba.fastjson.JSONObject.parseArray(result.getString("data"), SinaNewsBean.class);
                                newsBeens = filterNews(newsBeens);
                                if (sinaNewsBeens != null) {
                                    sinaNewsBeens.addAll(newsBeens);
                                }
                                if (adapter != null) {
                                    adapter.update(sinaNewsBeens);
                                }

                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Loads more TOUTIAO items without a cursor: it asks for 20 items at an offset drawn by
     * Random.nextInt(1000), so from 0 to 999, regardless of what is already held.
     */
    private void loadMoreToutiaoData() {
        String url = "http://stock.finance.sina.com.cn/portfolio/api/openapi.php/ClientNewsService.getZXToutiaoList?app_key=YOUR_APP_KEY&num1=5&num2=0&type=top" +
                "&source=iphone_app&length=20&offset=" + new Random().nextInt(1000);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastHelper.toast("获取新闻异常");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {

                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject result = jsonObject.getJSONObject("result");
                            JSONObject status = result.getJSONObject("status");
                            int code = status.getInt("code");
                            if (code == 0) {
                                // As on the first page, data is an object and only its zxlist
                                // array is used.
                                Data data = com.alibaba.fastjson.JSONObject.parseObject(result.getString("data"), Data.class);

                                // filterNews turns a null zxlist into an empty list, so addAll
                                // below never receives null.
                                List<SinaNewsBean> newsBeens = filterNews(data.zxlist);

                                if (sinaNewsBeens != null) {
                                    sinaNewsBeens.addAll(newsBeens);
                                }
                                if (adapter != null) {
                                    adapter.update(sinaNewsBeens);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // getArguments is non-null only when the instance was built through newInstance.
        type = getArguments().getInt("type");
        // A new adapter is built on every call, each refresh included, and attached before the
        // request so the list shows the held items at once.
        adapter = new NewsListAdapter(getActivity(), sinaNewsBeens);
        lvNews.setAdapter(adapter);
        String url = "";
        // Each category sets the first-page URL and typeStr, which loadMoreData reuses. TOUTIAO
        // leaves typeStr unchanged because its paging goes through loadMoreToutiaoData. A type
        // outside these cases leaves url as the empty string.
        switch (type) {
            case YAOWEN:
                typeStr = "finance";
                url = "http://platform.sina.com.cn/client/getNewsZXList?app_key=YOUR_APP_KEY&num1=5&num2=0&" +
                        "version=3.9.8&source=iphone_app&type=finance";
                break;
            case MEIGU:
                typeStr = "usstock";
                url = " http://platform.sina.com.cn/client/getNewsZXList?app_key=YOUR_APP_KEY&num1=5&num2=0&" +
                        "version=3.9.8&source=iphone_app&type=usstock";
                break;
            case GANGGU:
                typeStr = "hkstock";
                url = "http://platform.sina.com.cn/client/getNewsZXList?app_key=YOUR_APP_KEY&num1=5&num2=0" +
                        "&version=3.9.8&source=iphone_app&type=hkstock";
                break;
            case JIJIN:
                typeStr = "fund";
                url = "http://platform.sina.com.cn/client/getNewsZXList?app_key=YOUR_APP_KEY&num1=5&num2=0" +
                        "&version=3.9.8&source=iphone_app&type=fund";
                break;
            case JIHUI:
                typeStr = "stock";
                url = "http://platform.sina.com.cn/client/getNewsZXList?app_key=YOUR_APP_KEY&num1=5&num2=0" +
                        "&version=3.9.8&source=iphone_app&type=stock";
                break;
            case TOUTIAO:
                url = "http://stock.finance.sina.com.cn/portfolio/api/openapi.php/ClientNewsService.getZXToutiaoList?app_key=YOUR_APP_KEY&num1=5&num2=0&type=top" +
                        "&source=iphone_app&length=20&offset=" + new Random().nextInt(1000);
                break;
        }
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastHelper.toast("获取新闻异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject result = jsonObject.getJSONObject("result");
                            JSONObject status = result.getJSONObject("status");
                            int code = status.getInt("code");
                            if (code == 0) {
                                Data data = com.alibaba.fastjson.JSONObject.parseObject(result.getString("data"), Data.class);
                                // The reference is replaced rather than cleared, so a refresh
                                // drops appended pages; because adapter was set before sending,
                                // the update branch is the usual one.
                                sinaNewsBeens = filterNews(data.zxlist);
                                if (adapter == null) {
                                    adapter = new NewsListAdapter(getActivity(), sinaNewsBeens);
                                    lvNews.setAdapter(adapter);
                                } else {
                                    adapter.update(sinaNewsBeens);
                                }

                            }
                        } catch (Exception e) {
                        }
                    }
                });


    }

    /**
     * Category key inserted into loadMoreData's URL; set by initData and empty until then.
     */
    String typeStr = "";

    /**
     * Keeps, in order, only items whose adtype is null or empty. For three items with adtype null,
     * "ad" and "", the first and third remain. A null input gives a new empty list.
     */
    public List<SinaNewsBean> filterNews(List<SinaNewsBean> newsBeens) {
        List<SinaNewsBean> newsBeans = new ArrayList<>();
        if (newsBeens == null)
            return newsBeans;
        for (SinaNewsBean newsBean : newsBeens) {
            if (TextUtils.isEmpty(newsBean.adtype)) {
                newsBeans.add(newsBean);
            }
        }
        return newsBeans;
    }


    /**
     * fastjson fills this shape from the first-page and TOUTIAO data object through its public
     * fields; only zxlist is read.
     */
    static class Data {
        public List<SinaNewsBean> zxlist;
        public List<SinaNewsBean> focus;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_news;
    }

    @Override
    public void initPresenter() {

    }
}
