/*
 * Shows the current month's income, expense and balance totals. getData picks the source: with
 * stored user info it posts a form request with the saved cookie and converts the returned
 * UploadJBill items into JBill objects; without it, it queries the local JBill table for the
 * month. Either way jBills is refilled, and changeUI sums it into the three text views. initData
 * must run first, since it sets the number format, year and month that every later step uses. The
 * fragment re-fetches on two EventBus events, and the reload panel, shown after a failed request,
 * posts one of them.
 */
package com.jl.accountbook.fragment;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jarhead.common.base.BaseFragment;
import com.jarhead.common.commonutils.StringUtils;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.activity.ExchangeRateActivity;
import com.jl.accountbook.activity.InvoiceActivity;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.base.RefreshEventType;
import com.jl.accountbook.base.RefreshFromDeleteEventType;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.db.JBill_Table;
import com.jl.accountbook.db.UploadJBill;
import com.jl.accountbook.utils.SPHelper;
import com.jl.accountbook.utils.TypefaceHelper;
import com.jl.accountbook.utils.Utils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FindFragment extends BaseFragment {
    LinearLayout ll_fragment_find_invoice;//开票记账
    LinearLayout ll_fragment_find_exchange_rate;//汇率换算
    TextView tv_fragment_find_month;//月份显示
    TextView tv_fragment_find_shouru;//收入
    TextView tv_fragment_find_zhichu;//支出
    TextView tv_fragment_find_jieyu;//结余
    RelativeLayout rl_fragment_find_reload;
    /**
     * Shared by both getData branches and changeUI. The local query replaces the list, the server
     * branch clears and refills it, and a failed request leaves the earlier contents to be summed
     * again.
     */
    private List<JBill> jBills = new ArrayList<>();
    /**
     * The pattern #,##0.00 groups thousands and keeps two decimals, so 1234.5 becomes 1,234.50.
     */
    DecimalFormat d1;
    /**
     * Calendar.MONTH counts from 0, so initData adds 1 and month holds 1 to 12; this value is
     * displayed and sent as the mon parameter.
     */
    int month;
    int year;

    @Override
    public void initPresenter() {
        // Registration here is paired with unregister in onDestroy; without it the two Subscribe
        // methods never fire.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // year and month are read only here, and later refreshes reuse them, so the screen stays
        // on this month until initData runs again.
        Calendar calendar = Calendar.getInstance();
        d1 = new DecimalFormat("#,##0.00");//保留两位小数
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        tv_fragment_find_month.setText(String.valueOf(month));
        getData();
    }

    /**
     * Runs on the main thread. Both event types just repeat getData for the stored year and month.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEventType eventType) {
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFromDelete(RefreshFromDeleteEventType eventType) {
        getData();
    }

    public void getData() {
        // A non-empty stored user info string selects the server; an empty or absent one selects
        // the local database.
        String userInfo = SPHelper.getString(getActivity(), SPHelper.USER_INFO);
        if (!TextUtils.isEmpty(userInfo)) {
            getList(year, month);
            //请求网络数据
        } else {
            // Both bounds come from StringUtils for the stored year and month. With the shift
            // below, the query covers the half-open range from the first-day value up to the
            // last-day value plus 86,400,000 ms.
            long fristMonthOfTheday = StringUtils.getMonthFirstDay(year, month);
            // one day in milliseconds, so the last day of the month is included
            long lastMonthOfTheday = StringUtils.getMonthLastDay(year, month) + DateUtils.DAY_IN_MILLIS;
            // The lower bound keeps the 1st at 00:00; the results are ordered newest first.
            jBills = SQLite.select().from(JBill.class).where(JBill_Table.bdate.lessThan(new Date(lastMonthOfTheday))).and(JBill_Table.bdate.greaterThanOrEq(new Date(fristMonthOfTheday))).orderBy(JBill_Table.bdate, false
            ).queryList();
            changeUI();
        }
    }

    //获取账单列表
    private void getList(final int year, final int month) {
        // Posts a form with the package name, app version, platform, year and month; the mon value
        // comes straight from the 1-to-12 month field.
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(ApiConst.ACCOUNT_LIST)
                .addParams("boundleId", Utils.getPackageName(getActivity()))
                .addParams("version", Utils.getVersion(getActivity()))
                .addParams("platform", "android")
                .addParams("year", String.valueOf(year))
                .addParams("mon", String.valueOf(month));

        builder.addHeader("Cookie", SPHelper.getString(getActivity(), SPHelper.COOKIE));
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (getActivity() == null) return; // the screen was left meanwhile
                        ToastHelper.toast("获取数据异常");
                        // changeUI hides the reload panel, so it must run before the panel is made
                        // visible again; the other failure paths use the same order.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                changeUI();
                                rl_fragment_find_reload.setVisibility(View.VISIBLE);
                            }
                        });
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(final String response, int id) {
                        Log.i("bbb", "response5=" + response);
                        if (getActivity() == null) return; // the screen was left meanwhile
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The code is read as a string and compared with "10200".equals, so
                            // any other value goes to the else branch, and a missing code key
                            // throws and lands in the catch.
                            final String code = jsonObject.getString("code");
                            if ("10200".equals(code)) {
                                String dataJson = jsonObject.getString("data");
                                // Cleared only after a success code, right before refilling, so an
                                // error callback or a failure code keeps the earlier bills.
                                jBills.clear();
                                // Each UploadJBill's fields are copied into a new JBill held in
                                // memory; the local database is not touched here.
                                List<UploadJBill> list = com.alibaba.fastjson.JSONObject.parseArray(dataJson, UploadJBill.class);
                                for (UploadJBill uploadJBill : list
                                        ) {
                                    JBill jBill = new JBill();
                                    jBill.biconname = uploadJBill.biconname;
                                    jBill.id = uploadJBill.id;
                                    jBill.bmoney = uploadJBill.bmoney;
                                    jBill.bname = uploadJBill.bname;
                                    jBill.btype = uploadJBill.btype;
                                    jBill.bdate = uploadJBill.bdate;
                                    jBill.bdes = uploadJBill.bdes;
                                    jBills.add(jBill);
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        changeUI();
                                    }
                                });
                            } else {
                                ToastHelper.toast(jsonObject.getString("msg"));
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        changeUI();
                                        rl_fragment_find_reload.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // If parsing fails after the clear above, the totals come out as zero;
                            // failures before the clear keep the earlier bills.
                            e.printStackTrace();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    changeUI();
                                    rl_fragment_find_reload.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Sums jBills: btype 1 counts as expense and every other btype as income, and the balance is
     * income minus expense. For an expense of 30.5 and an income of 100, the views show 30.50,
     * 100.00 and 69.50.
     */
    private void changeUI() {
        //更新需要更新的UI
        try {
            rl_fragment_find_reload.setVisibility(View.GONE);
            Iterator<JBill> iterator = jBills.iterator();
            float zhichu = 0;
            float shouru = 0;
            while (iterator.hasNext()) {
                JBill jBill = iterator.next();
                if (jBill.btype == 1) {//支出
                    zhichu += jBill.bmoney;
                } else {//收入
                    shouru += jBill.bmoney;
                }
            }
            tv_fragment_find_zhichu.setTypeface(TypefaceHelper.get(getContext()));
            tv_fragment_find_shouru.setTypeface(TypefaceHelper.get(getContext()));
            tv_fragment_find_jieyu.setTypeface(TypefaceHelper.get(getContext()));
            tv_fragment_find_zhichu.setText(String.valueOf(d1.format(zhichu)));
            tv_fragment_find_shouru.setText(String.valueOf(d1.format(shouru)));
            tv_fragment_find_jieyu.setText(String.valueOf(d1.format(shouru - zhichu)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Click targets that the ViewBinder calls by the same name as the bound rows.
     */
    public void ll_fragment_find_invoice() {
        startActivity(InvoiceActivity.class);
    }

    public void ll_fragment_find_exchange_rate() {
        startActivity(ExchangeRateActivity.class);
    }

    /**
     * Posts a RefreshEventType instead of calling getData directly; this fragment's refresh method
     * receives it, as does any other registered subscriber.
     */
    public void rl_reload() {
        EventBus.getDefault().post(new RefreshEventType());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find;
    }

    /**
     * Unregisters after super.onDestroy, ending the event subscriptions started in initPresenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {

    }
}
