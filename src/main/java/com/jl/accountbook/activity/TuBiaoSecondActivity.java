/*
 * Shows the bills of one bname and btype for part of a year in a sticky-header list. initData
 * reads the category and year from the intent and sets the toolbar title. With no stored user info
 * it queries the local JBill table for the month range; otherwise it posts to the account-list API
 * and filters the reply. Both paths end by wrapping the bills in a TuBiaoSecondListAdapter and
 * setting it on the list view, which must already be bound from R.id.list.
 */
package com.jl.accountbook.activity;

import android.text.TextUtils;
import android.util.Log;

import com.jarhead.common.commonutils.StringUtils;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.adapter.TuBiaoSecondListAdapter;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.db.JBill_Table;
import com.jl.accountbook.db.UploadJBill;
import com.jl.accountbook.fragment.TuBiaoInfoFragment;
import com.jl.accountbook.utils.SPHelper;
import com.jl.accountbook.utils.Utils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Lists the bills of one category (bname and btype) for a month range of one year. It reads them
 * from local SQLite when no user info is stored, and from the server otherwise.
 */
public class TuBiaoSecondActivity extends ToolBarActivity {
    /**
     * Assigned by the view binder from R.id.list, so it must not be private. It is null before
     * binding and after unbind.
     */
    StickyListHeadersListView stickyListHeadersListView;

    /**
     * Filter taken from the intent extra "jbill": bname, btype and the startMonth..endMonth range,
     * used by both loading paths.
     */
    TuBiaoInfoFragment.MulitJBill mulitJBill;
    /**
     * The year the month range belongs to, taken from the extra "year", with a fixed default when
     * that extra is absent.
     */
    int year;

    @Override
    public void onRightClick() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tu_biao_second;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        mulitJBill = (TuBiaoInfoFragment.MulitJBill) getIntent().getSerializableExtra("jbill");
        year = getIntent().getIntExtra("year", 2019);
        // If the "jbill" extra is missing, mulitJBill is null and this line throws.
        toolbar.setTilte(mulitJBill.bname);
        // The stored user info decides the source. TextUtils.isEmpty treats null and "" alike, so
        // both choose the local query.
        if (TextUtils.isEmpty(SPHelper.getString(this, SPHelper.USER_INFO))) {
            // One day, 1000*60*60*24 = 86,400,000 ms, is added to the end-month value. With the
            // strict upper bound in getDataFromSql, bills up to just under a day past that value
            // are included. The product fits in an int.
            getDataFromSql(StringUtils.getMonthFirstDay(year, mulitJBill.startMonth), StringUtils.getMonthLastDay(year, mulitJBill.endMonth) + (1000 * 60 * 60 * 24));
        } else {
            // month 0 requests the whole year
            int _mon = 0;
            // Example: startMonth 1 and endMonth 12 keep 0, so the whole year is requested.
            // startMonth 3 and endMonth 5 give 3, so only the start month goes to the server and
            // endMonth is not sent.
            if (!(mulitJBill.startMonth == 1 && mulitJBill.endMonth == 12)) {
                _mon = mulitJBill.startMonth;
            }
            getDataFromNetWork(year, _mon, mulitJBill.bname);

        }
    }

    /**
     * Runs the query synchronously on the calling thread, which is initData here, then sets the
     * adapter directly.
     */
    private void getDataFromSql(long startTime, long endTime) {
        // The end bound is strict, the start bound is not. The rows are ordered by bdate descending, so the newest
        // come first.
        List<JBill> jBills = SQLite.select().from(JBill.class).where(JBill_Table.bname.eq(mulitJBill.bname)).and(JBill_Table.btype.eq(mulitJBill.btype))
                .and(JBill_Table.bdate.lessThan(new Date(endTime))).and(JBill_Table.bdate.greaterThanOrEq(new Date(startTime))).orderBy(JBill_Table.bdate, false).queryList();

        TuBiaoSecondListAdapter tuBiaoSecondListAdapter = new TuBiaoSecondListAdapter(this, jBills);
        stickyListHeadersListView.setAdapter(tuBiaoSecondListAdapter);
    }

    /**
     * The year parameter shadows the field. A mon of 0 leaves out the "mon" form field, so the
     * server receives only the year.
     */
    private void getDataFromNetWork(final int year, int mon, final String bname) {
        PostFormBuilder postFormBuilder;
        // The two builders differ only in the "mon" parameter.
        if (mon != 0) {
            postFormBuilder = OkHttpUtils.post()
                    .url(ApiConst.ACCOUNT_LIST)
                    .addParams("boundleId", Utils.getPackageName(this))
                    .addParams("version", Utils.getVersion(this))
                    .addParams("platform", "android")
                    .addParams("year", String.valueOf(year))
                    .addParams("mon", String.valueOf(mon));
        } else {
            postFormBuilder = OkHttpUtils.post()
                    .url(ApiConst.ACCOUNT_LIST)
                    .addParams("boundleId", Utils.getPackageName(this))
                    .addParams("version", Utils.getVersion(this))
                    .addParams("platform", "android")
                    .addParams("year", String.valueOf(year));
        }
        // The stored cookie is sent as the request's Cookie header, and the callback below handles
        // the reply.
        postFormBuilder.addHeader("Cookie", SPHelper.getString(TuBiaoSecondActivity.this, SPHelper.COOKIE))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a request failure the user gets a toast and a stack trace, and the
                        // list keeps whatever adapter it had, which is none on first load.
                        ToastHelper.toast("获取数据异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("bbb", "response3=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // Only code "10200" counts as success. Any other code shows the
                            // server's "msg" text.
                            if ("10200".equals(code)) {
                                String data = jsonObject.getString("data");
                                // fastjson maps each element of the "data" array to an
                                // UploadJBill.
                                List<UploadJBill> uploadJBillList = com.alibaba.fastjson.JSONObject.parseArray(data, UploadJBill.class);
                                final List<JBill> jBills = new ArrayList<JBill>();
                                for (UploadJBill u : uploadJBillList) {
                                    // The response holds bills of every category for the period,
                                    // so only those matching bname and btype are kept.
                                    if (bname.equals(u.bname) && u.btype == mulitJBill.btype) {
                                        // Only these seven fields are copied into the new JBill;
                                        // its other fields keep their defaults.
                                        JBill j = new JBill();
                                        j.biconname = u.biconname;
                                        j.id = u.id;
                                        j.bmoney = u.bmoney;
                                        j.bname = u.bname;
                                        j.btype = u.btype;
                                        j.bdate = u.bdate;
                                        j.bdes = u.bdes;
                                        jBills.add(j);
                                    }
                                }
                                // The adapter is set on the main thread. runOnUiThread runs the
                                // block at once if already on that thread and posts it otherwise.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        TuBiaoSecondListAdapter tuBiaoSecondListAdapter = new TuBiaoSecondListAdapter(TuBiaoSecondActivity.this, jBills);
                                        stickyListHeadersListView.setAdapter(tuBiaoSecondListAdapter);
                                    }
                                });
                            } else {
                                // getString throws if "msg" is absent, which ends in the catch
                                // below.
                                String resonpResult = jsonObject.getString("msg");
                                ToastHelper.toast(resonpResult);
                            }
                        } catch (Exception e) {
                            // Any JSON error, missing key or failed parse of the data array ends
                            // here with the same toast as onError, and the exception is not
                            // logged.
                            ToastHelper.toast("获取数据异常");
                        }
                    }
                });
    }
}
