/*
 * Shows income and expense totals for one month or a whole year as two proportional horizontal
 * bars above a list of per-category sums. initData turns the type and year arguments into a month
 * range. getTotalData then loads bills from the server when user info is stored, or from the local
 * database otherwise, and both paths end in changeUI. changeUI sums the bills, sizes both bars
 * against the larger total, places the amount labels through zhichu() or shouru() once the bar
 * width is known, and has initList build the list. The totals, progressbarWidth and isrefresh are
 * fields shared by these steps, and EventBus refresh events rerun the whole load.
 */
package com.jl.accountbook.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.jarhead.common.base.BaseFragment;
import com.jarhead.common.commonutils.DensityUtil;
import com.jarhead.common.commonutils.StringUtils;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.activity.TuBiaoSecondActivity;
import com.jl.accountbook.adapter.TuBiaoAdapter;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.base.RefreshEventType;
import com.jl.accountbook.base.RefreshFromDeleteEventType;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.db.JBill_Table;
import com.jl.accountbook.db.UploadJBill;
import com.jl.accountbook.helper.NumberTypefaceHelper;
import com.jl.accountbook.utils.SPHelper;
import com.jl.accountbook.utils.Utils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.Bind;
import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TuBiaoInfoFragment extends BaseFragment {

    int type;//type=0表示所有月份，否则表示月份
    int year;
    /**
     * Assigned directly by TuBiaoInfoFragment$$ViewBinder, so this field and tvNoAccount cannot be
     * private.
     */
    @Bind(R.id.listView)
    StickyListHeadersListView stickyListHeadersListView;
    @Bind(R.id.tvNoAccount)
    TextView tvNoAccount;
    /**
     * Inclusive month range used by the database query and handed to the detail screen: 1 to 12
     * when type is 0, otherwise both equal type.
     */
    int startMonth;
    int endMonth;
    LinearLayout llData;

    AnimateHorizontalProgressBar shouruPrgressBar;
    AnimateHorizontalProgressBar zhiChuPrgressBar;
    TextView tvShouRu;
    TextView tvZhichu;

    /**
     * Pixel width of the income bar, read in the posted runnable or the layout listener; zhichu()
     * and shouru() treat it as the full length that the larger total fills.
     */
    int progressbarWidth;

    /**
     * Formats totals with grouping and two decimals, e.g. 1234.5 becomes 1,234.50.
     */
    DecimalFormat decimalFormat;

    /**
     * Running totals of expense (btype 1) and income (any other btype); changeUI may overwrite
     * them with 1 and 100 after the labels are set, so later reads in zhichu() and shouru() can
     * see those values instead of the real sums.
     */
    float zhichu;
    float shouru;
    TuBiaoAdapter tuBiaoAdapter;
    boolean isrefresh=false;//标记是不是刷新，进度条是继承动画的，刷新下来不需要动画

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tubiaoinfo;
    }

    /**
     * Stores type and year in the arguments bundle that initData reads back; type 0 selects the
     * whole year, 1 to 12 a single month.
     */
    public static TuBiaoInfoFragment newInstance(int type, int year) {

        Bundle args = new Bundle();
        TuBiaoInfoFragment fragment = new TuBiaoInfoFragment();
        args.putInt("type", type);
        args.putInt("year", year);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // Subscribes to the two refresh events handled below; onDestroy unregisters, so events
        // arrive from here until the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {

        decimalFormat = new DecimalFormat("#,##0.00");
        // The header is inflated without a parent and added as a list header view, so the bars and
        // labels scroll together with the list rows.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_list_view_header_tubiao, null);
        shouruPrgressBar = (AnimateHorizontalProgressBar) view.findViewById(R.id.shouruPrgressBar);
        tvShouRu = (TextView) view.findViewById(R.id.tvShouRu);
        zhiChuPrgressBar = (AnimateHorizontalProgressBar) view.findViewById(R.id.zhiChuPrgressBar);
        tvZhichu = (TextView) view.findViewById(R.id.tvZhichu);
        llData = (LinearLayout) view.findViewById(R.id.llData);
        stickyListHeadersListView.addHeaderView(view);
        stickyListHeadersListView.setHorizontalScrollBarEnabled(false);
        stickyListHeadersListView.setFastScrollEnabled(true);//设置是否显示添加一个快速滚动tab效果
    }

    @Override
    protected void initData() {

        Bundle bundle = getArguments();
        type = bundle.getInt("type");//type=0表示所有月份，否则表示月份
        year = bundle.getInt("year");

        // Example: type 3 gives startMonth = endMonth = 3, while type 0 gives months 1 to 12.
        if (type == 0) {
            startMonth = 1;
            endMonth = 12;
        } else {
            startMonth = type;
            endMonth = type;
        }

        // getTotalData touches llData and the header views, so it relies on initView having
        // already run.
        getTotalData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEventType refresh) {
        // isrefresh is set here and in refreshFromDelete and is not cleared in this class, so
        // every load after the first event sets bar progress without animation and places labels
        // at once.
        isrefresh=true;
        getTotalData();
    }

    //在总的activity刷新可能展示出很多个月份的fragment，每个fragment都会被通知刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFromDelete(RefreshFromDeleteEventType event) {
        isrefresh=true;
        getTotalData();
    }

    /**
     * Resets the totals and makes the list and header visible again before loading, undoing an
     * earlier empty state; changeUI hides them again if the new load yields no bills.
     */
    private void getTotalData() {
        zhichu = 0;
        shouru = 0;
        llData.setVisibility(View.VISIBLE);
        stickyListHeadersListView.setVisibility(View.VISIBLE);
        tvNoAccount.setVisibility(View.GONE);
        // A non-empty stored user-info string selects the server path, passing type as the month
        // with 0 meaning the whole year; otherwise local bills are queried.
        if (!TextUtils.isEmpty(SPHelper.getString(getContext(), SPHelper.USER_INFO))) {
            getDataFromNetWork(year, type);

        } else {
            getDataFromSql();
        }

    }

    private void getDataFromSql() {
        // Start of the first month and end of the last month in the range, as millisecond
        // timestamps from StringUtils.
        long startLong = StringUtils.getMonthFirstDay(year, startMonth);
        long endLong = StringUtils.getMonthLastDay(year, endMonth);
        // This adds one day (86,400,000 ms) to the end bound, which is strict; a bill dated
        // exactly at startLong is kept.
        endLong += 24 * 60 * 60 * 1000;

        // Selects bills with startLong <= bdate < endLong, newest first, and hands them straight
        // to changeUI.
        List<JBill> currentMonthBills = SQLite.select().from(JBill.class).where(JBill_Table.bdate.lessThan(new Date(endLong)))
                .and(JBill_Table.bdate.greaterThanOrEq(new Date(startLong)))
                .orderBy(JBill_Table.bdate, false)
                .queryList();
        changeUI(currentMonthBills);
    }

    /**
     * Common end of both load paths. It shows the empty message when there are no bills; otherwise
     * it sums totals, makes the larger total fill its bar, schedules label placement for when the
     * bar width is known, and rebuilds the list.
     */
    private void changeUI(List<JBill> list) {

        zhichu = 0;
        shouru = 0;

        // A null or empty result hides the list and header and shows tvNoAccount, skipping the
        // bars and the list rebuild.
        if (list==null||list.size()==0){
            stickyListHeadersListView.setVisibility(View.GONE);
            llData.setVisibility(View.GONE);
            tvNoAccount.setVisibility(View.VISIBLE);
            return;
        }

        // btype 1 counts as expense and every other value as income, the same split initList uses.
        for (JBill bill : list) {
            if (bill.btype == 1) {
                zhichu += bill.bmoney;
            } else {
                shouru += bill.bmoney;
            }
        }
        // Labels are filled from the real sums here, before the substitution below can change the
        // fields.
        tvZhichu.setText("" + decimalFormat.format(zhichu));
        tvShouRu.setText("" + decimalFormat.format(shouru));

        // The larger total becomes the max of both bars, so its bar is full and the other is
        // proportional; equal totals take the else branch, which sizes by income.
        if (zhichu > shouru) {
            // With zero income the values become 1 and 100, giving the bars a max of 100 and a 1%
            // sliver for income even when the expense sum is below 1; otherwise the int casts
            // truncate, so 250.75 becomes a max of 250.
            if (shouru == 0) {
                shouru = 1;
                zhichu = 100;
            }
            zhiChuPrgressBar.setMax((int) zhichu);
            // Refreshes set the final progress directly; the first load animates it.
            if (isrefresh){
                zhiChuPrgressBar.setProgress((int) zhichu);
            }else {
                zhiChuPrgressBar.setProgressWithAnim((int) zhichu);
            }
            shouruPrgressBar.setMax((int) zhichu);

            if (isrefresh){
                shouruPrgressBar.setProgress((int) shouru);
            }else {
                shouruPrgressBar.setProgressWithAnim((int) shouru);
            }
            /**获取进度条的宽度*/
            shouruPrgressBar.post(new Runnable() {
                @Override
                public void run() {
                    // 此处须用post方法才能正确得到控件的宽高  不然得到的是0
                    progressbarWidth = shouruPrgressBar.getWidth();
                    if (progressbarWidth == 0) {
                        // 如果没有获取宽度，则添加观察者，当宽度已被绘制时调用
                        ViewTreeObserver observer = shouruPrgressBar.getViewTreeObserver();
                        // The listener removes itself on its first call so labels are placed once;
                        // on this path labels are placed right away, without waiting for any
                        // animation to end.
                        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                shouruPrgressBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                progressbarWidth = shouruPrgressBar.getWidth();
                                zhichu();
                            }
                        });
                    } else {
                        // 如果已获取宽度，则进行以下操作
                        if (isrefresh){
                            // On a refresh the progress was set without animation, so labels are
                            // placed now; on a first load placement waits for the income bar's
                            // animation to finish.
                            zhichu();
                        }else {
                            //获得进度条的宽度，同时处理文字的显示位置
                            shouruPrgressBar.setAnimateProgressListener(new AnimateHorizontalProgressBar.AnimateProgressListener() {
                                @Override
                                public void onAnimationStart(int startProgress, int endProgress) {
                                }

                                @Override
                                public void onAnimationEnd(int startProgress, int endProgress) {
                                    zhichu();
                                }
                            });
                        }
                    }
                }
            });


        } else {

            // Mirror of the branch above with income as the larger total; zero expense becomes 1
            // against 100.
            if (zhichu == 0) {
                zhichu = 1;
                shouru = 100;
            }
            shouruPrgressBar.setMax((int) shouru);
            if (isrefresh){
                shouruPrgressBar.setProgress((int) shouru);
            }else {
                shouruPrgressBar.setProgressWithAnim((int) shouru);
            }
            zhiChuPrgressBar.setMax((int) shouru);

            if (isrefresh){
                zhiChuPrgressBar.setProgress((int) zhichu);
            }else {
                zhiChuPrgressBar.setProgressWithAnim((int) zhichu);
            }
            // Same width handling as above, but it calls shouru() and, on a first load, waits for
            // the expense bar's animation instead.
            shouruPrgressBar.post(new Runnable() {
                @Override
                public void run() {
                    // 此处须用post方法才能正确得到控件的宽高  不然得到的是0
                    progressbarWidth = shouruPrgressBar.getWidth();
                    if (progressbarWidth == 0) {
                        // 如果没有获取宽度，则添加观察者，当宽度已被绘制时调用
                        ViewTreeObserver observer = shouruPrgressBar.getViewTreeObserver();
                        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                shouruPrgressBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                progressbarWidth = shouruPrgressBar.getWidth();
                                shouru();
                            }
                        });
                    } else {
                        // 如果已获取宽度，则进行以下操作
                        if (isrefresh){
                            shouru();
                        }else {
                            //获得进度条的宽度，同时处理文字的显示位置
                            zhiChuPrgressBar.setAnimateProgressListener(new AnimateHorizontalProgressBar.AnimateProgressListener() {
                                @Override
                                public void onAnimationStart(int startProgress, int endProgress) {
                                }

                                @Override
                                public void onAnimationEnd(int startProgress, int endProgress) {
                                    shouru();
                                }
                            });
                        }
                    }
                }
            });


        }
        // Runs right after the bars are set, without waiting for the posted label placement.
        initList(list);//初始化下面列表内容
    }

    /**
     * Places labels for the expense-larger case: the expense label sits right-aligned inside the
     * full bar, and the income label goes inside the end of the income bar or just past it.
     * Example: width 600 px, shouru 150, zhichu 600 and an 80 px income text give a bar end of
     * 150; 80 + 150 = 230 is not over 600, so the label goes outside at 150 px plus 8 dp, in gray.
     */
    private void zhichu() {
        tvShouRu.setVisibility(View.VISIBLE);
        tvZhichu.setVisibility(View.VISIBLE);
        //将支出的TextView放在进度条的最右边
        Paint textPaint = new Paint();//获得支出文本的宽度
        textPaint.setTypeface(NumberTypefaceHelper.get(getContext()));
        textPaint.setTextSize(tvZhichu.getTextSize());
        String string = tvZhichu.getText().toString();
        // Measured with the number typeface and the view's text size so the width matches how the
        // label draws; the same typeface is applied to both views at the end.
        int width = (int) textPaint.measureText(string);

        RelativeLayout.LayoutParams tviewParams = (RelativeLayout.LayoutParams) tvZhichu.getLayoutParams();
        tviewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tviewParams.leftMargin = progressbarWidth - width - DensityUtil.dip2px(getActivity(), 8f);//进度条的宽度  减去  由支出Text的宽度 即可得到支出Text的左上角的点
        tvZhichu.setLayoutParams(tviewParams);
        //支出结束
        tvZhichu.setTextColor(getResources().getColor(R.color.white));


        //收入开始
        textPaint.setTextSize(tvShouRu.getTextSize());
        string = tvShouRu.getText().toString();
        int shouruwidth = (int) textPaint.measureText(string);
        // Pixel position where the income bar ends, scaled from the fields; if zero income was
        // replaced by 1 and 100, this is 1% of the width.
        int shouruwidth2 = (int) (shouru * progressbarWidth / zhichu);
        //收入文本的宽度+收入进度条的宽度大于进度条宽度，就将收入文本显示在边框内，否则就显示在后边
        RelativeLayout.LayoutParams tviewParams2 = (RelativeLayout.LayoutParams) tvShouRu.getLayoutParams();
        // Example: width 600, shouru 500, zhichu 600 give a bar end of 500; a 120 px label makes
        // 620 > 600, so the label is drawn in white, ending 8 dp before the bar end at margin 500
        // - 120 - 8 dp.
        if (shouruwidth + shouruwidth2 > progressbarWidth) {
            //显示在边框内
            tvShouRu.setTextColor(getResources().getColor(R.color.white));
            tviewParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tviewParams2.leftMargin = shouruwidth2 - shouruwidth - DensityUtil.dip2px(getActivity(), 8f);
        } else {
            //显示在边框外面
            tvShouRu.setTextColor(0xff666666);
            tviewParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tviewParams2.leftMargin = shouruwidth2 + DensityUtil.dip2px(getActivity(), 8f);
        }
        tvShouRu.setLayoutParams(tviewParams2);
        tvZhichu.setTypeface(NumberTypefaceHelper.get(getContext()));
        tvShouRu.setTypeface(NumberTypefaceHelper.get(getContext()));
    }

    /**
     * Counterpart of zhichu() for the case where income is at least expense: the income label sits
     * at the right of the full bar, and the expense label goes inside or just after the end of the
     * expense bar.
     */
    private void shouru() {
        tvShouRu.setVisibility(View.VISIBLE);
        tvZhichu.setVisibility(View.VISIBLE);
        //将收入的TextView放在进度条的最右边
        Paint textPaint = new Paint();//获得收入文本的宽度
        textPaint.setTypeface(NumberTypefaceHelper.get(getContext()));
        textPaint.setTextSize(tvShouRu.getTextSize());
        String string = tvShouRu.getText().toString();
        int width = (int) textPaint.measureText(string);

        RelativeLayout.LayoutParams tviewParams = (RelativeLayout.LayoutParams) tvShouRu.getLayoutParams();
        tviewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tviewParams.leftMargin = progressbarWidth - width - DensityUtil.dip2px(getActivity(), 8f);//进度条的宽度  减去  由收入Text的宽度 即可得到收入Text的左上角的点
        tvShouRu.setLayoutParams(tviewParams);
        //收入结束
        tvShouRu.setTextColor(getResources().getColor(R.color.white));


        //支出开始
        textPaint.setTextSize(tvZhichu.getTextSize());
        string = tvZhichu.getText().toString();
        int zhichuwidth = (int) textPaint.measureText(string);
        // Expense bar end in pixels; e.g. zhichu 300, shouru 1200 and width 600 give 150.
        int zhichuwidth2 = (int) (zhichu * progressbarWidth / shouru);
        //支出文本的宽度+支出进度条的宽度大于进度条宽度，就将支出文本显示在边框内，否则就显示在后边
        RelativeLayout.LayoutParams tviewParams2 = (RelativeLayout.LayoutParams) tvZhichu.getLayoutParams();
        if (zhichuwidth + zhichuwidth2 > progressbarWidth) {
            //显示在边框内
            tvZhichu.setTextColor(getResources().getColor(R.color.white));
            tviewParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tviewParams2.leftMargin = zhichuwidth2 - zhichuwidth - DensityUtil.dip2px(getActivity(), 8f);
        } else {
            //显示在边框外面
            tvZhichu.setTextColor(0xff666666);
            tviewParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tviewParams2.leftMargin = zhichuwidth2 + DensityUtil.dip2px(getActivity(), 8f);
        }
        tvZhichu.setLayoutParams(tviewParams2);

        tvZhichu.setTypeface(NumberTypefaceHelper.get(getContext()));
        tvShouRu.setTypeface(NumberTypefaceHelper.get(getContext()));

    }

    /**
     * One list row holding the summed amount for one bill name and one btype, plus the month range
     * filled in on click; it is Serializable so it can travel as an Intent extra.
     */
    public static class MulitJBill implements Serializable {
        public int startMonth;
        public int endMonth;
        public String biconname;
        public int btype;
        public String bname;
        public String bdes;
        public float totalMoney = 0;
    }

    /**
     * Posts the list request with app details, platform and the stored cookie; mon is sent only
     * when selectMonth is not 0, so 0 asks for the whole year. Results reach changeUI on the UI
     * thread, while errors and non-success codes only show a toast and leave the views as
     * getTotalData set them.
     */
    private void getDataFromNetWork(int selectYear, int selectMonth) {
        PostFormBuilder postFormBuilder;
        if (selectMonth != 0) {
            postFormBuilder = OkHttpUtils.post()
                    .url(ApiConst.ACCOUNT_LIST)
                    .addParams("boundleId", Utils.getPackageName(getActivity()))
                    .addParams("version", Utils.getVersion(getActivity()))
                    .addParams("platform", "android")
                    .addParams("year", String.valueOf(selectYear))
                    .addParams("mon", String.valueOf(selectMonth));

        } else {
            postFormBuilder = OkHttpUtils.post()
                    .url(ApiConst.ACCOUNT_LIST)
                    .addParams("boundleId", Utils.getPackageName(getActivity()))
                    .addParams("version", Utils.getVersion(getActivity()))
                    .addParams("platform", "android")
                    .addParams("year", String.valueOf(selectYear));
        }
        postFormBuilder.addHeader("Cookie", SPHelper.getString(getActivity(), SPHelper.COOKIE))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastHelper.toast("获取数据异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("bbb", "response3=" + response);
                        JSONObject object;
                        try {
                            object = new JSONObject(response);
                            String code = object.getString("code");
                            // Only code 10200 counts as success; any other code shows the server's
                            // msg text.
                            if ("10200".equals(code)) {
                                String data = object.getString("data");
                                final List<JBill> list = new ArrayList<>();
                                // data is parsed as a JSON array of UploadJBill; a parse failure
                                // is caught below and shown as the generic error toast.
                                final List<UploadJBill> uploadJBills = com.alibaba.fastjson.JSONObject.parseArray(data, UploadJBill.class);
                                // Copying into JBill and changeUI run inside runOnUiThread because
                                // changeUI updates views.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only the fields that the chart and list read are copied,
                                        // and the list is not written to the local database here.
                                        for (UploadJBill bill:uploadJBills) {
                                            JBill jBill=new JBill();
                                            jBill.biconname=bill.biconname;
                                            jBill.id=bill.id;
                                            jBill.bmoney=bill.bmoney;
                                            jBill.bname=bill.bname;
                                            jBill.btype=bill.btype;
                                            jBill.bdate=bill.bdate;
                                            jBill.bdes=bill.bdes;
                                            list.add(jBill);
                                        }
                                        changeUI(list);
                                    }
                                });
                            } else {
                                ToastHelper.toast(object.getString("msg"));
                            }
                        } catch (Exception e) {
                            ToastHelper.toast("获取数据异常");
                        }
                    }
                });
    }

    /**
     * 初始化收入和支出列表，其中支出列表放在上边，收入列表放在下边，支出项和收入项按收入和支出从大到小排序
     */
    private void initList(List<JBill> list) {

        // Groups bills by bname, and each group later yields up to two rows, one expense and one
        // income, so a name used for both kinds appears in both sections.
        Map<String, List<JBill>> listMap = new HashMap<>();
        for (JBill bill : list) {
            if (listMap.containsKey(bill.bname)) {
                listMap.get(bill.bname).add(bill);
            } else {
                List<JBill> bills = new ArrayList<>();
                bills.add(bill);
                listMap.put(bill.bname, bills);
            }
        }

        List<MulitJBill> billList = new ArrayList<>();
        List<MulitJBill> shouruList = new ArrayList<>();
        for (String key : listMap.keySet()) {
            // Icon, name and description come from the group's first bill; both rows are built,
            // and each is kept only if its sum is nonzero.
            MulitJBill bill = new MulitJBill();//支出
            bill.btype = 1;
            bill.biconname = listMap.get(key).get(0).biconname;
            bill.bname = listMap.get(key).get(0).bname;
            bill.bdes = listMap.get(key).get(0).bdes;

            MulitJBill manyMonthShouRu = new MulitJBill();//收入
            manyMonthShouRu.btype = 2;
            manyMonthShouRu.biconname = listMap.get(key).get(0).biconname;
            manyMonthShouRu.bname = listMap.get(key).get(0).bname;
            manyMonthShouRu.bdes = listMap.get(key).get(0).bdes;

            // Example: Food expenses of 30 and 20 plus a Salary income of 500 give rows Food
            // (btype 1, 50) and Salary (btype 2, 500).
            for (JBill jBill : listMap.get(key)) {
                if (jBill.btype == 1) {
                    bill.totalMoney = bill.totalMoney + jBill.bmoney;
                } else {
                    manyMonthShouRu.totalMoney = manyMonthShouRu.totalMoney + jBill.bmoney;
                }
            }

            // Rows whose sum is exactly 0 are dropped, including the kind a group has no bills of.
            if (manyMonthShouRu.totalMoney != 0) {
                shouruList.add(manyMonthShouRu);
            }

            if (bill.totalMoney != 0) {
                billList.add(bill);
            }

        }

        // Each section is sorted largest total first, then expenses go before incomes in the
        // single list given to the adapter.
        Collections.sort(billList, new SortComparator());
        Collections.sort(shouruList, new SortComparator());
        List<MulitJBill> mulitJBills = new ArrayList<>();

        if (billList.size() > 0) {
            mulitJBills.addAll(billList);
        }
        if (shouruList.size() > 0) {
            mulitJBills.addAll(shouruList);
        }

        // A new adapter is built on every load and replaces the previous one on the list.
        tuBiaoAdapter = new TuBiaoAdapter(getActivity(), mulitJBills);
        tuBiaoAdapter.setOnClickLister(new TuBiaoAdapter.OnClickLister() {
            @Override
            public void onClick(int position) {

                // Rows with btype above 2 return before any Intent is built.
                MulitJBill multiJBill=tuBiaoAdapter.getItem(position);
                //btype大于2的项不可点击，直接返回
                if (multiJBill.btype>2){
                    return;
                }
                // Both branches store the same month range, so the detail screen gets exactly the
                // range this fragment covers.
                if (multiJBill.btype==1){
                    multiJBill.startMonth=startMonth;
                    multiJBill.endMonth=endMonth;
                }else {
                    multiJBill.startMonth=startMonth;
                    multiJBill.endMonth=endMonth;
                }

                // The row and the year go to TuBiaoSecondActivity as extras.
                Intent intent = new Intent(getActivity(), TuBiaoSecondActivity.class);
                intent.putExtra("jbill", multiJBill);
                intent.putExtra("year", year);
                startActivity(intent);
            }
        });


        stickyListHeadersListView.setAdapter(tuBiaoAdapter);
    }

    /**
     * Raw Comparator that casts both arguments to MulitJBill, so it can only sort lists of that
     * type.
     */
    class SortComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {

            MulitJBill bill1 = (MulitJBill) lhs;
            MulitJBill bill2 = (MulitJBill) rhs;
            // The arguments are reversed in Float.compare, so larger totals sort first, e.g. 500
            // before 50.
            return Float.compare(bill2.totalMoney, bill1.totalMoney);
        }
    }


}
