package com.jl.accountbook;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.jl.accountbook.activity.SplashActivity;
import com.jl.accountbook.activity.WebViewActivity;
import com.jl.accountbook.base.RefreshEventType;
import com.jl.accountbook.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ads: the home banner (permission, validity window, cache, offline, its link) and the splash ad at start and back from the background. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final long DAY = 86400000L;
    private static final String LINK = "http://ads.ledger.example/advert/page/1";

    @After
    public void defaultAds() throws Exception {
        TestSupport.server().setAdList(null);
    }

    /** The ad server answers one banner of this window and no launch ad. */
    private static void bannerValid(long start, long end) throws Exception {
        TestSupport.server().setAdList("{\"headers\":[],\"banners\":[{\"imgUrl\":\"http://ads.ledger.example/advert/img/banner_720x240.png\","
                + "\"link\":\"" + LINK + "\",\"startDate\":" + start + ",\"endDate\":" + end + "}]}");
    }

    private static MainActivity startGranted() throws Exception {
        TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return AppStartTest.startApp();
    }

    /** The home list reloads (as after a saved bill) and its requests are answered and handled. */
    private static void refresh() throws Exception {
        EventBus.getDefault().post(new RefreshEventType());
        TestSupport.waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitShown(MainActivity main) throws Exception {
        View banner = main.findViewById(R.id.rl_mingxi_banner_ad);
        TestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE);
    }

    @Test
    public void homeBannerAfterPermissionShowsAndOpensItsLink() throws Exception {
        TestSupport.server();
        MainActivity main = AppStartTest.startApp();
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, ask.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        refresh();
        waitShown(main);
        TestSupport.click(main.findViewById(R.id.iv_mingxi_banner_ad));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(LINK, web.getStringExtra("webview_url"));
    }

    @Test
    public void bannerShowsOnlyInItsWindowAndIsDroppedAfter() throws Exception {
        long now = System.currentTimeMillis();
        bannerValid(now + DAY, now + 2 * DAY);
        MainActivity main = startGranted();
        refresh();
        assertEquals(View.GONE, main.findViewById(R.id.rl_mingxi_banner_ad).getVisibility());
        // ended half a day ago: still shown through the day after its end date
        bannerValid(now - 2 * DAY, now - DAY / 2);
        refresh();
        waitShown(main);
        File image = new File(SPHelper.getString(main, "mainAdImgAddress", ""));
        assertTrue(image.exists());
        bannerValid(now - 3 * DAY, now - 2 * DAY);
        refresh();
        assertFalse(image.exists());
        assertEquals("", SPHelper.getString(main, "mainAdImgUrl", ""));
    }

    @Test
    public void bannerImageIsDownloadedOnceAndShownOffline() throws Exception {
        waitShown(startGranted());
        File image = new File(SPHelper.getString(RuntimeEnvironment.getApplication(), "mainAdImgAddress", ""));
        assertTrue(image.setLastModified(1000));
        waitShown(AppStartTest.startApp());
        assertEquals(1000, image.lastModified());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        waitShown(AppStartTest.startApp());
    }

    @Test
    public void splashShowsLaunchAdForItsTimeThenOpensMain() throws Exception {
        TestSupport.server();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        View ad = splash.findViewById(R.id.iv_splash_ad);
        TestSupport.waitFor(() -> ad.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backFromBackgroundShowsAdAndReturnsToTheOpenScreen() throws Exception {
        TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop();
        controller.restart().resume();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        View ad = splash.findViewById(R.id.iv_splash_ad);
        TestSupport.waitFor(() -> ad.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
