package com.jl.accountbook;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jl.accountbook.activity.NewsInfoActivity;
import com.jl.accountbook.base.SinaNewsBean;
import com.jl.accountbook.fragment.ThirdFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finance news: the 我的 tab's 财经资讯 row, its six feeds, their next pages and an article. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private MainActivity main;
    private ViewPager pager;

    /** Starts the app against the server stand-in and taps 我的, then 财经资讯. */
    private ViewGroup openNews() throws Exception {
        TestSupport.server();
        main = AppStartTest.startApp();
        TestSupport.click(main, R.id.llMe);
        TestSupport.click(main, R.id.tv_shezhi_news);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ThirdFragment) {
                pager = (ViewPager) fragment.getView().findViewById(R.id.viewPager);
                return (ViewGroup) ((ViewGroup) fragment.getView().findViewById(R.id.tabLayout)).getChildAt(0);
            }
        }
        throw new AssertionError("no news tabs shown");
    }

    /** The list of the pager's page once it holds at least min rows. */
    private ListView list(int page, final int min) throws Exception {
        final ListView list = pagerList(page);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= min
                && list.getChildCount() > 0);
        return list;
    }

    private ListView pagerList(int page) {
        return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.listView);
    }

    private static String title(ListView list, int row) {
        return ((TextView) list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(R.id.tvNewsTitle))
                .getText().toString();
    }

    /** Drags over the list's refresh layout: dy > 0 pulls down, dy < 0 pulls up. */
    private static void drag(ListView list, float dy) {
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        float y = dy > 0 ? 100 : 400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    @Test
    public void sixTabsLoadTheirFeedsWithAndWithoutPictures() throws Exception {
        ViewGroup tabs = openNews();
        String[] titles = {"要闻", "头条", "美股", "港股", "机会", "基金"};
        String[] newest = {"央行公布上月金融数据 信贷增长平稳", null, "美股三大指数收涨 科技板块领涨",
                "恒生指数高开高走 收复重要关口", "新能源汽车产销两旺 产业链公司受益", "新发基金规模回升 债券基金受青睐"};
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            assertEquals(titles[i], tab.getText().toString());
            TestSupport.click(tab);
            assertEquals(i, pager.getCurrentItem());
            ListView list = list(i, 1);
            if (newest[i] != null) {
                // the first page holds the feed's five newest, the newest with a picture, the next without
                assertEquals(5, list.getAdapter().getCount());
                assertEquals(newest[i], title(list, 0));
                assertNotNull(list.getChildAt(0).findViewById(R.id.ivImage));
                assertNull(list.getChildAt(1).findViewById(R.id.ivImage));
            }
        }

        // back leaves the news for the 我的 tab, and only then asks before leaving the app
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.findViewById(R.id.tv_shezhi_news).isShown());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", TestSupport.latestToast());
        // a bottom tab leaves the news too
        TestSupport.click(main, R.id.tv_shezhi_news);
        TestSupport.click(main, R.id.llHome);
        String shown = TestSupport.shownTexts(main.findViewById(R.id.frContent));
        assertTrue(shown, shown.contains("本月支出") && !shown.contains("要闻"));
    }

    @Test
    public void pullingUpAfterAFailedFirstPageLoadsTheFirstPage() throws Exception {
        TestSupport.offline(() -> {
            openNews();
            TestSupport.waitFor(() -> "获取新闻异常".equals(TestSupport.latestToast()));
            return null;
        });
        drag(pagerList(0), -300);
        assertEquals(5, list(0, 5).getAdapter().getCount());
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPageAndPullingDownReloads() throws Exception {
        ViewGroup tabs = openNews();
        ListView list = list(0, 5);
        list.setSelection(4);
        TestSupport.idle(100);
        drag(list, -300);
        list = list(0, 8);
        assertEquals(8, list.getAdapter().getCount());
        list.setSelection(7);
        TestSupport.idle(100);
        assertEquals("理财产品收益率小幅下行", title(list, 5));

        list.setSelection(0);
        TestSupport.idle(100);
        drag(list, 300);
        TestSupport.waitFor(() -> pagerList(0).getAdapter().getCount() == 5);

        TestSupport.click(tabs.getChildAt(1));
        ListView headlines = list(1, 1);
        int before = headlines.getAdapter().getCount();
        headlines.setSelection(before - 1);
        TestSupport.idle(100);
        drag(headlines, -300);
        list(1, before + 1);
    }

    @Test
    public void tappingARowShowsItsArticle() throws Exception {
        openNews();
        ListView list = list(0, 5);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsInfoActivity.class.getName(), intent.getComponent().getClassName());
        final WebView web = (WebView) Robolectric.buildActivity(NewsInfoActivity.class, intent).setup().get()
                .findViewById(R.id.webView);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<h1>央行公布上月金融数据 信贷增长平稳</h1>"));
        assertTrue(html.contains("<p>上月新增贷款规模与去年同期基本持平，社会融资规模保持合理增长。</p>"));
        assertTrue(html.contains("新浪财经"));
        assertTrue(html.matches("(?s).*<span>2018-03-\\d\\d \\d\\d:\\d\\d</span>.*"));
        assertFalse(html.contains("[NEWS"));

        // a row without a url opens nothing
        shadowOf(main).clearNextStartedActivities();
        ((SinaNewsBean) list.getAdapter().getItem(1)).url = null;
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertNull(shadowOf(main).getNextStartedActivity());

        // the article can't be fetched: the code's message
        TestSupport.offline(() -> {
            Robolectric.buildActivity(NewsInfoActivity.class, intent).setup();
            TestSupport.waitFor(() -> "获取详情失败".equals(TestSupport.latestToast()));
            return null;
        });
    }
}
