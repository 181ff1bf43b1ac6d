/*
 * Hosts four bottom tabs in one container and switches between them by hiding every fragment and
 * then adding or showing the chosen one; each fragment is created on its first visit and reused
 * after that. On a launch with an empty BillList table, it seeds that table from DbConst lists in
 * an async DBFlow transaction. It also requests a points reward over HTTP in two flows driven by
 * lifecycle callbacks: a comment flow that onPause advances and onResume checks through the shared
 * ApiConst.COMMENT counter and timestamp, and a share flow that setSharing arms and onRestart
 * checks. Back presses first pop the fragment back stack, then need a second press within two
 * seconds to close all activities.
 */
package com.jl.accountbook;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;
import com.jarhead.common.base.BaseActivity;
import com.jarhead.common.commonutils.AtyContainer;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.activity.SelectBillActivity;
import com.jl.accountbook.activity.SplashActivity;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.db.AppDatabase;
import com.jl.accountbook.db.BillList;
import com.jl.accountbook.db.DbConst;
import com.jl.accountbook.fragment.DaiKuanFragment;
import com.jl.accountbook.fragment.FindFragment;
import com.jl.accountbook.fragment.MingXiFragment;
import com.jl.accountbook.fragment.ShezhiFragment;
import com.jl.accountbook.fragment.TuBiaoFragment;
import com.jl.accountbook.qq.ShareUiListener;
import com.jl.accountbook.utils.SPHelper;
import com.jl.accountbook.utils.Utils;
import com.jl.accountbook.widget.VitualKey;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.tencent.tauth.Tencent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    /**
     * Appended after the timestamp in the string that reward hashes into the sign parameter.
     */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    ImageView ivHome;
    ImageView ivChannel;
    ImageView ivSearch;
    ImageView ivMe;
    FrameLayout frContent;
    /**
     * Tab fragments stay null until their tab is first opened; after that they are kept and only
     * hidden or shown.
     */
    MingXiFragment mingXiFragment = null;
    DaiKuanFragment daiKuanFragment;
    TuBiaoFragment tuBiaoFragment;
    FindFragment faXianFragment;
    ShezhiFragment shezhiFragment;
    /**
     * Status-bar placeholder bound to top_view; initView passes it to ImmersionBar.
     */
    View view;
    /**
     * Custom layout that reports height changes; initView listens to it so it can resize the
     * settings tab.
     */
    VitualKey rl_main_content_layout;

    /**
     * Last height forwarded to the settings fragment; it starts at 0, so the first reported height
     * always counts as a change.
     */
    private int currentHeight = 0;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long mExitTime = 0;
    /**
     * Set through setSharing before a share leaves the app; onRestart consumes it.
     */
    private boolean isSharing;
    /**
     * True between onResume and onPause; the delayed share check in onRestart reads it.
     */
    private boolean isResume;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initToobar() {

    }

    @Override
    public void initPresenter() {
        // This registration is balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mImmersionBar.statusBarView(view).init();
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();

        // The first tab is added here directly rather than through home(), so hideAllFragment and
        // clearStatus do not run on startup.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mingXiFragment == null) {
            mingXiFragment = new MingXiFragment();
            transaction.add(R.id.frContent, mingXiFragment);
        } else {
            transaction.show(mingXiFragment);
        }
        transaction.commit();

        rl_main_content_layout.setonLayoutKeyChange(new VitualKey.onLayoutKeyChange() {
            @Override
            public void onLayoutKeyChange(int height) {
                Log.i("aaa", "height=" + height);
                Log.i("aaa", "currentHeight=" + currentHeight);
                // The height is published to ApiConst on every callback, but resizeContent runs
                // only when the height changes and the settings fragment exists; e.g. reports of
                // 1800, 1800, 1700 cause two resizes. currentHeight updates even while that
                // fragment is null, so such a height is not replayed to it later.
                ApiConst.SHEZHI_HEIGHT = height;
                if (height != currentHeight) {
                    if (shezhiFragment != null) {
                        shezhiFragment.resizeContent(height);
                    }
                    currentHeight = height;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Seeding runs only when the query returns null or no rows, so an existing table is not
        // seeded again from here.
        List<BillList> list = SQLite.select().from(BillList.class).queryList();
        if (list == null || list.size() == 0) { //说明第一次运行
            Log.e("XXX", "第一次初始化数据");
            insertData();
        }
    }

    @Override
    public void showAdFromResume() {
        super.showAdFromResume();
        // After the base handling, relaunches SplashActivity with the extra isFromOnResume set to
        // true.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("isFromOnResume", true);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running activity always switches back to the first tab.
        home();
    }

    /**
     * Deletes the given rows in one async transaction and seeds again through insertData only
     * after the delete succeeds; on failure it shows the same toast as insertData and nothing is
     * reseeded.
     */
    private void del(final List<BillList> data) {
        FlowManager.getDatabase(AppDatabase.class)
                .beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        for (BillList billList : data) {
                            billList.delete();
                        }
                    }
                })
                .success(new Transaction.Success() {
                    @Override
                    public void onSuccess(Transaction transaction) {
                        insertData();
                    }
                })
                .error(new Transaction.Error() {
                    @Override
                    public void onError(Transaction transaction, Throwable error) {
                        ToastHelper.toast("数据初始化异常");
                    }
                }).build().execute();
    }

    /**
     * Builds income entries (btype 2) and then expense entries (btype 1), pairing icon i with name
     * i. Each bnames array must be at least as long as its icon list, or the loop throws
     * ArrayIndexOutOfBoundsException. bindex is the loop position, except that the entry named 设置
     * gets 10000, which puts it above every other index in its group.
     */
    private void insertData() {
        List<String> shouRuIcon = DbConst.getShouRuIcon();
        List<String> zhiChuIcon = DbConst.getZhiChuIcon();
        final List<BillList> billLists = new ArrayList<>();
        for (int i = 0; i < shouRuIcon.size(); i++) {
            BillList billList = new BillList();
            billList.biconname = shouRuIcon.get(i);
            billList.bname = DbConst.bnames_shouru[i];
            if ("设置".equals(billList.bname)) {
                billList.bindex = 10000;
            } else {
                billList.bindex = i;
            }
            billList.btype = 2;
            billList.isdelete = false;
            billLists.add(billList);
        }
        for (int i = 0; i < zhiChuIcon.size(); i++) {
            BillList billList = new BillList();
            billList.biconname = zhiChuIcon.get(i);
            billList.bname = DbConst.bnames_zhichu[i];
            billList.btype = 1;
            if ("设置".equals(billList.bname)) {
                billList.bindex = 10000;
            } else {
                billList.bindex = i;
            }
            billList.isdelete = false;
            billLists.add(billList);
        }

        // All rows are saved in one async transaction off the main thread. Success does nothing
        // and failure only shows a toast; if nothing was saved, initData seeds again on the next
        // launch.
        FlowManager.getDatabase(AppDatabase.class)
                .beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        for (BillList billList : billLists) {
                            billList.save();
                        }
                    }
                })
                .success(new Transaction.Success() {
                    @Override
                    public void onSuccess(Transaction transaction) {

                    }
                })
                .error(new Transaction.Error() {
                    @Override
                    public void onError(Transaction transaction, Throwable error) {
                        ToastHelper.toast("数据初始化异常");
                    }
                }).build().execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {

    }

    public void hideAllFragment(FragmentTransaction transaction) {
        // popBackStack is queued rather than immediate, so a pushed fragment is removed after the
        // current work, not inside the transaction built here.
        getSupportFragmentManager().popBackStack();
        if (mingXiFragment != null) {
            transaction.hide(mingXiFragment);
        }
        if (daiKuanFragment != null) {
            transaction.hide(daiKuanFragment);
        }
        if (tuBiaoFragment != null) {
            transaction.hide(tuBiaoFragment);
        }
        if (faXianFragment != null) {
            transaction.hide(faXianFragment);
        }
        if (shezhiFragment != null) {
            transaction.hide(shezhiFragment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Second half of the comment flow: COMMENT is 2 only when the app was left while it was 1.
        // The counter is reset first so the check runs once, and nothing happens without saved
        // user info. Returning less than 15000 ms after leaving shows a retry toast; e.g. leaving
        // at t and returning at t+10000 shows the toast, while returning at t+20000 calls reward.
        if (ApiConst.COMMENT == 2) {
            ApiConst.COMMENT = 0;
            if (!TextUtils.isEmpty(SPHelper.getString(MainActivity.this, SPHelper.USER_INFO))) {
                if (System.currentTimeMillis() - ApiConst.COMMENT_TIME < 15000) {
                    ToastHelper.toast("系统检测您没有完成评论，请重新评论！");
                } else {
                    reward();
                }
            }
        }
        // Returning clears the share flag and marks the activity resumed for the delayed check in
        // onRestart.
        isSharing = false;
        isResume = true;
    }

    public boolean isSharing() {
        return isSharing;
    }

    public void setSharing(boolean isSharing) {
        this.isSharing = isSharing;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs before onResume, so the 200 ms delay gives onResume time to set isResume.
        // The reward is requested only if the activity is not resumed when the runnable fires, and
        // only with saved user info.
        if (isSharing) {
            isSharing = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isResume) {
                        Log.i("bbb", "分享成功，留在微信");
                        if (!TextUtils.isEmpty(SPHelper.getString(MainActivity.this, SPHelper.USER_INFO))) {
                            reward();
                        }
                    }
                }
            }, 200);
        }
    }

    private void reward() {
        long ts = System.currentTimeMillis();
        // The sign is Utils.md5 over type, points, memo, the timestamp and SIGN_KEY, joined in
        // that order, and these values repeat in the type, points, memo and ts fields below, so
        // changing one means changing both places.
        String sign = Utils.md5("COMMENT_APP" + "300" + "COMMENT_APP" + ts + SIGN_KEY);
        final PostFormBuilder builder = OkHttpUtils.post()
                .url(ApiConst.REWARD)
                .addParams("boundleId", Utils.getPackageName(this))
                .addParams("version", Utils.getVersion(this))
                .addParams("platform", "android")
                .addParams("type", "COMMENT_APP")
                .addParams("points", "300")
                .addParams("memo", "COMMENT_APP")
                .addParams("ts", String.valueOf(ts))
                .addParams("sign", sign);
        builder.addHeader("Cookie", SPHelper.getString(this, SPHelper.COOKIE));
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastHelper.toast("奖励异常");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("aaa", "response5=" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    final String code = jsonObject.getString("code");
                    // Only code "10200" refreshes the settings tab, and only if that tab was
                    // created; other codes and responses that are not JSON leave it unchanged.
                    if ("10200".equals(code)) {
                        if (shezhiFragment != null) {
                            shezhiFragment.refresh();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // First half of the comment flow: leaving the app while COMMENT is 1 moves it to 2 and
        // stamps COMMENT_TIME, which onResume compares against.
        if (ApiConst.COMMENT == 1) {
            ApiConst.COMMENT++;
            ApiConst.COMMENT_TIME = System.currentTimeMillis();
        }
        isResume = false;
    }

    public void home() {
        // Each tab method follows the same order: hide every fragment, reset all four icons, mark
        // its own icon, then add its fragment on first use or show the existing one, all in one
        // committed transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        clearStatus();

        ivHome.setImageResource(R.mipmap.ic_main_01_selected);
        if (mingXiFragment == null) {
            mingXiFragment = new MingXiFragment();
            transaction.add(R.id.frContent, mingXiFragment);
        } else {
            transaction.show(mingXiFragment);
        }
        transaction.commit();
    }

    public void llChannel() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        clearStatus();

        ivChannel.setImageResource(R.mipmap.ic_main_02_selected);
        if (tuBiaoFragment == null) {
            tuBiaoFragment = new TuBiaoFragment();
            transaction.add(R.id.frContent, tuBiaoFragment);
        } else {
            transaction.show(tuBiaoFragment);
        }
        transaction.commit();
    }

    public void llSearch() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        clearStatus();

        ivSearch.setImageResource(R.mipmap.ic_main_03_selected);
        if (faXianFragment == null) {
            faXianFragment = new FindFragment();
            transaction.add(R.id.frContent, faXianFragment);
        } else {
            transaction.show(faXianFragment);
        }
        transaction.commit();
    }

    public void llMe() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        clearStatus();

        ivMe.setImageResource(R.mipmap.ic_main_04_selected);
        if (shezhiFragment == null) {
            shezhiFragment = new ShezhiFragment();
            transaction.add(R.id.frContent, shezhiFragment);
        } else {
            transaction.show(shezhiFragment);
        }
        transaction.commit();
    }

    public void llCenter() {
        // Opens SelectBillActivity through BaseActivity's class-based startActivity helper instead
        // of switching tabs.
        startActivity(SelectBillActivity.class);
    }

    public void clearStatus() {
        // Resets every tab icon to its unselected image; callers then mark the chosen one.
        ivChannel.setImageResource(R.mipmap.ic_main_02);
        ivHome.setImageResource(R.mipmap.ic_main_01);
        ivSearch.setImageResource(R.mipmap.ic_main_03);
        ivMe.setImageResource(R.mipmap.ic_main_04);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If a back-stack entry is popped, that pop consumes the press before the exit logic
            // runs.
            if (getSupportFragmentManager().popBackStackImmediate()) {
                return true;
            }
            // Two back presses within 2000 ms close all activities; e.g. a press at t shows the
            // hint and stores t, a second press at t+1500 exits, and one at t+2500 shows the hint
            // again and restarts the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastHelper.toast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                AtyContainer.getInstance().finishAllActivity();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ / QZone share results
        if (requestCode == 10103 || requestCode == 10104) {
            // Hands the result to the Tencent SDK, which reports the share outcome to a new
            // ShareUiListener.
            Tencent.onActivityResultData(requestCode, resultCode, data, new ShareUiListener());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
