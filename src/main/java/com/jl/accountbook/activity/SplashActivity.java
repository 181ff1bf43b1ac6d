package com.jl.accountbook.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.jarhead.common.base.BaseActivity;
import com.jl.accountbook.MainActivity;
import com.jl.accountbook.R;
import com.jl.accountbook.base.AdBean;
import com.jl.accountbook.base.AdMessageBean;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.utils.DESUtils;
import com.jl.accountbook.utils.DownloadUtil;
import com.jl.accountbook.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * Launcher: shows the app name for a moment, then opens MainActivity and closes.
 * <p>
 * Started with isFromOnResume=true (the app came back from the background) it only closes, so
 * the screen that was open shows again. Either way the first launch ad ("headers" of the ad list)
 * in its validity window, when its image is in before the wait ends, shows for AD_MILLIS instead.
 * The splash itself never reopens a splash: it keeps BaseActivity's empty showAdFromResume.
 */
public class SplashActivity extends BaseActivity {
    private static final long DELAY_MILLIS = 1500;
    private static final long AD_MILLIS = 3000;

    private final Handler handler = new Handler();
    private final Runnable openMain = new Runnable() {
        @Override
        public void run() {
            if (!getIntent().getBooleanExtra("isFromOnResume", false)) {
                startActivity(MainActivity.class);
            }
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
        handler.postDelayed(openMain, DELAY_MILLIS);
        getAd();
    }

    /**
     * Same request and validity window (through the day after endDate) as the home banner's.
     */
    private void getAd() {
        OkHttpUtils.post()
                .url(ApiConst.LOGIN_AD)
                .addParams("boundleId", Utils.getPackageName(this))
                .addParams("platform", "1")
                .addParams("version", Utils.getVersion(this))
                .addParams("dimension", "720x1280")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (isFinishing() || !"10200".equals(jsonObject.getString("code"))) {
                                return;
                            }
                            List<AdMessageBean> headers = JSON.parseObject(DESUtils.decode(jsonObject.getString("data")), AdBean.class).getHeaders();
                            if (headers == null || headers.isEmpty()) {
                                return;
                            }
                            AdMessageBean ad = headers.get(0);
                            long now = System.currentTimeMillis();
                            if (now < ad.getStartDate() || now > ad.getEndDate() + DateUtils.DAY_IN_MILLIS || TextUtils.isEmpty(ad.getImgUrl())) {
                                return;
                            }
                            final File file = new File(getCacheDir(), DownloadUtil.get().getNameFromUrl(ad.getImgUrl()));
                            DownloadUtil.get().download(ad.getImgUrl(), file.getParent(), file.getName(), new DownloadUtil.OnDownloadListener() {
                                @Override
                                public void onDownloadSuccess() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showAd(file);
                                        }
                                    });
                                }

                                @Override
                                public void onDownloading(int progress) {
                                }

                                @Override
                                public void onDownloadFailed() {
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the ad for AD_MILLIS in place of what is left of the wait; too late (the splash has
     * moved on) or undecodable, nothing changes.
     */
    private void showAd(File file) {
        Bitmap bitmap = null;
        try (FileInputStream in = new FileInputStream(file)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (isFinishing() || bitmap == null) {
            return;
        }
        handler.removeCallbacks(openMain);
        ImageView ivAd = (ImageView) findViewById(R.id.iv_splash_ad);
        ivAd.setImageBitmap(bitmap);
        ivAd.setVisibility(View.VISIBLE);
        handler.postDelayed(openMain, AD_MILLIS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the delay ended (e.g. back pressed): do not open the main screen.
        handler.removeCallbacks(openMain);
    }
}
