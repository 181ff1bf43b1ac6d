package com.jl.accountbook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jl.accountbook.activity.*;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.utils.SPHelper;
import com.jl.accountbook.utils.Utils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Points — 集客赚钱, high-pay tasks, invite, withdrawal records, loans and their categories, the
 * in-app browser, rate and share. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        ApiConst.COMMENT = 0;
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** MainActivity on its 我的 tab. */
    private static ActivityController<MainActivity> meTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.click(main.get(), R.id.llMe);
        return main;
    }

    /** Opens the screen a click started, as the system would. */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Gives the logged-in member points through member/reward, signed as the app signs it. */
    private static void givePoints(int points) throws Exception {
        String ts = String.valueOf(System.currentTimeMillis());
        post("/member/reward", new FormBody.Builder().add("type", "T").add("points", "" + points).add("memo", "T")
                .add("ts", ts).add("sign", Utils.md5("T" + points + "T" + ts + "YOUR_SIGN_KEY")));
    }

    private static void post(String path, FormBody.Builder body) throws Exception {
        body.add("boundleId", "com.jl.accountbook").add("version", "3.6").add("platform", "android");
        new OkHttpClient().newCall(new Request.Builder().url("http://api.ledger.example" + path).post(body.build())
                .header("Cookie", SPHelper.getString(RuntimeEnvironment.getApplication(), SPHelper.COOKIE))
                .build()).execute().close();
    }

    /** A pull on the refresh layout, dy pixels down (negative: up). */
    private static void pull(View layout, float dy) {
        ((TwinklingRefreshLayout) layout).onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 500, 0));
        layout.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 500 + dy, 0));
    }

    @Test
    public void makeMoneyShowsPointsPromptsOncePerDayAndOpensTiles() throws Exception {
        ActivityController<MainActivity> main = meTab();
        TestSupport.click(main.get(), R.id.tv_shezhi_make_money);
        // not logged in: MakeMoneyActivity sends the user to LoginActivity
        MakeMoneyActivity out = open(MakeMoneyActivity.class, next(main.get()));
        assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());
        assertTrue(out.isFinishing());
        // the once-a-day prompt shows on the day's first visit, not on the next
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("您有个支付宝红包未领取，赶快去领取啊", shadowOf(prompt).getMessage().toString());
        prompt.dismiss();
        ShadowAlertDialog.reset();

        TestSupport.login("13800001201", "pw1201");
        givePoints(120);
        TestSupport.click(main.get(), R.id.tv_shezhi_make_money);
        MakeMoneyActivity mm = open(MakeMoneyActivity.class, next(main.get()));
        TestSupport.waitFor(() -> "120".equals(text(mm, R.id.tv_make_money_score)));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        TestSupport.click(mm, R.id.ll_make_money_invite);
        open(InviteActivity.class, next(mm));
        TestSupport.click(mm, R.id.ll_make_money_pay);
        ListView tasks = (ListView) open(HighPayTaskActivity.class, next(mm)).findViewById(R.id.lv_high_pay_task);
        TestSupport.waitFor(() -> tasks.getCount() == 3); // the stand-in's tasks
        assertEquals("500积分", text(tasks.getAdapter().getView(0, null, tasks), R.id.tv_item_high_pay_task_score));
        TestSupport.click(mm, R.id.ll_make_money_cash);
        open(LoanActivity.class, next(mm));
        TestSupport.click(mm, R.id.iv_make_money_money);
        open(PermissionCheckActivity.class, next(mm));
    }

    @Test
    public void inviteShowsCodeAndInvitedMembersAndCopiesTheCode() throws Exception {
        TestSupport.login("13800001202", "pw1202");
        String id = JSON.parseObject(SPHelper.getString(RuntimeEnvironment.getApplication(), SPHelper.USER_INFO)).getString("id");
        post("/get_code", new FormBody.Builder().add("phone", "13800001212").add("develop", "false"));
        post("/register", new FormBody.Builder().add("phone", "13800001212").add("pwd", "x")
                .add("verifyCode", TestSupport.server().sentCode("13800001212")).add("inviterId", id));
        MakeMoneyActivity mm = Robolectric.buildActivity(MakeMoneyActivity.class).setup().get();
        TestSupport.click(mm, R.id.ll_make_money_invite);
        InviteActivity invite = open(InviteActivity.class, next(mm));
        assertEquals(id, text(invite, R.id.tv_invite_code));
        TestSupport.waitFor(() -> "1".equals(text(invite, R.id.tv_invite_number)));
        assertEquals(1, ((ViewGroup) invite.findViewById(R.id.ll_invite_friends)).getChildCount()); // an avatar
        invite.findViewById(R.id.tv_invite_code).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", TestSupport.latestToast());
    }

    @Test
    public void withdrawalRecordsPageAndSayWhenThereAreNone() throws Exception {
        TestSupport.login("13800001203", "pw1203");
        ActivityController<MainActivity> main = meTab();
        TestSupport.click(main.get(), R.id.tv_shezhi_cash);
        CashActivity cash = open(CashActivity.class, next(main.get()));
        TestSupport.waitFor(() -> cash.findViewById(R.id.tvNoCash).getVisibility() == View.VISIBLE);
        givePoints(250);
        for (int i = 0; i < 25; i++) {
            assertTrue(TestSupport.server().recordWithdrawal("13800001203", 10));
        }
        ListView list = (ListView) cash.findViewById(R.id.listView);
        View layout = cash.findViewById(R.id.refreshLayout);
        pull(layout, 300);
        TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getCount() == 20);
        assertEquals(View.GONE, cash.findViewById(R.id.tvNoCash).getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("兑换积分10,提现0.10元", text(row, R.id.tv_item_cash_name));
        assertEquals("提现中", text(row, R.id.tv_item_cash_status));
        TestSupport.offline(() -> { // a failed next page is asked for again, not skipped
            pull(layout, -300);
            TestSupport.waitFor(() -> "获取提现列表异常".equals(TestSupport.latestToast()));
            return null;
        });
        pull(layout, -300);
        TestSupport.waitFor(() -> list.getCount() == 26); // 25 rows and the no-more footer
        assertEquals(1, list.getFooterViewsCount());
        ShadowToast.reset();
        TestSupport.offline(() -> { // a failed refresh leaves the list empty, as the adapter is
            pull(layout, 300);
            TestSupport.waitFor(() -> "获取提现列表异常".equals(TestSupport.latestToast()));
            return null;
        });
        assertEquals(1, list.getCount());
    }

    @Test
    public void loansListCategoriesAndProductsAndRefresh() throws Exception {
        LoanActivity loan = Robolectric.buildActivity(LoanActivity.class).setup().get();
        ListView list = (ListView) loan.findViewById(R.id.listView);
        TestSupport.waitFor(() -> list.getCount() == 7); // the header and six products
        assertEquals("大额分期", text(loan, R.id.tv_04));
        TestSupport.click(loan, R.id.llContain01);
        HomeListActivity category = open(HomeListActivity.class, next(loan));
        assertTrue(TestSupport.shownTexts(category.findViewById(R.id.toolbar)).contains("小额急借;"));
        assertEquals("1", category.getIntent().getStringExtra("id"));
        ListView products = (ListView) category.findViewById(R.id.lv_home_list);
        TestSupport.waitFor(() -> products.getCount() == 3); // category 1's products only
        View third = products.getAdapter().getView(2, null, products);
        assertEquals("随心借", text(third, R.id.tvName));
        TestSupport.click(third.findViewById(R.id.rl_item_youxuan));
        assertEquals("http://loan.example/api/loan/channel/6", next(category).getStringExtra("webview_url"));
        TestSupport.click(loan, R.id.llContain04);
        ListView other = (ListView) open(HomeListActivity.class, next(loan)).findViewById(R.id.lv_home_list);
        TestSupport.waitFor(() -> other.getCount() == 1); // category 4's only product
        assertEquals("小满分期", text(other.getAdapter().getView(0, null, other), R.id.tvName));
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("月光应急", text(row, R.id.tvName));
        TestSupport.click(row.findViewById(R.id.rl_item_youxuan));
        WebViewActivity product = open(WebViewActivity.class, next(loan)); // the in-app browser shows it
        assertEquals("http://loan.example/api/loan/channel/2",
                shadowOf((WebView) product.findViewById(R.id.progress_webview)).getLastLoadedUrl());
        assertTrue(TestSupport.shownTexts(product.findViewById(R.id.toolbar)).contains("月光应急;"));
        // pull to refresh: a pull's end calls the listener LoanActivity set (the end animation
        // that calls it doesn't run under Robolectric, so it is called here)
        ListAdapter before = list.getAdapter();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) loan.findViewById(R.id.mSwipeBikeFriendRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        TestSupport.waitFor(() -> list.getAdapter() != before && list.getCount() == 7);
    }

    @Test
    public void browserWithoutNetworkShowsItsPanelAndRetries() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get(); // a screen that sends no request
        WebViewActivity.skip(from, "http://loan.example/api/loan/channel/1", "闪借钱包");
        WebViewActivity web = open(WebViewActivity.class, next(from));
        WebView page = (WebView) web.findViewById(R.id.progress_webview);
        assertEquals(View.GONE, page.getVisibility());
        assertEquals(View.VISIBLE, web.findViewById(R.id.llNoNet).getVisibility());
        TestSupport.click(web, R.id.llNoNet);
        assertEquals("无网络链接", TestSupport.latestToast());
        shadowOf(cm).setActiveNetworkInfo(network);
        TestSupport.click(web, R.id.llNoNet);
        assertEquals(View.GONE, web.findViewById(R.id.llNoNet).getVisibility());
        assertEquals("http://loan.example/api/loan/channel/1", shadowOf(page).getLastLoadedUrl());
    }

    /** 好评 on the 我的 tab: the store page opens, the user comes back after awayMillis. */
    private static MainActivity rateAndComeBack(long awayMillis) {
        ActivityController<MainActivity> main = meTab();
        TestSupport.click(main.get(), R.id.tv_shezhi_comment);
        Intent store = next(main.get());
        assertEquals("market://details?id=com.jl.accountbook", store.getDataString());
        assertNull(store.getPackage()); // no store known for this brand: any store may answer
        main.pause().stop();
        ApiConst.COMMENT_TIME -= awayMillis; // the time spent in the store
        return main.restart().resume().get();
    }

    @Test
    public void ratingAfterFifteenSecondsEarnsThreeHundredPoints() throws Exception {
        TestSupport.login("13800001206", "pw1206");
        MainActivity main = rateAndComeBack(16000);
        TestSupport.waitFor(() -> "积分：300".equals(text(main, R.id.tv_shezhi_points)));
    }

    @Test
    public void ratingRefusedWhenComingBackTooSoon() throws Exception {
        TestSupport.login("13800001207", "pw1207");
        MainActivity main = rateAndComeBack(3000);
        assertEquals("系统检测您没有完成评论，请重新评论！", TestSupport.latestToast());
        TestSupport.idle(500);
        assertEquals("积分：0", text(main, R.id.tv_shezhi_points));
    }

    @Test
    public void shareOptionsEachStartAShareAndStayingAwayIsRewarded() throws Exception {
        TestSupport.login("13800001208", "pw1208");
        ActivityController<MainActivity> main = meTab();
        for (int option : new int[]{R.id.ll_share_wechat, R.id.ll_share_wechat_circle, R.id.ll_share_qq, R.id.ll_share_qq_zone}) {
            TestSupport.click(main.get(), R.id.tv_shezhi_share);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            TestSupport.click(dialog.findViewById(option));
            assertFalse(dialog.isShowing());
            Intent send = next(main.get()).getParcelableExtra(Intent.EXTRA_INTENT); // in the system's chooser
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("推荐给你"));
        }
        // a QQ share's result comes back through the QQ stand-in
        shadowOf(main.get()).callOnActivityResult(10103, Activity.RESULT_OK, null);
        assertEquals("分享取消", TestSupport.latestToast());
        // back from the share app, the splash ad (shown on return from the background) covers
        // MainActivity within 200 ms of its restart: the share is rewarded
        main.pause().stop().restart().resume();
        assertEquals(SplashActivity.class.getName(), next(main.get()).getComponent().getClassName());
        main.pause();
        shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
        TestSupport.waitFor(() -> "积分：300".equals(text(main.get(), R.id.tv_shezhi_points)));
    }
}
