/*
 * Lists VIP membership plans from the server, pays for the chosen one through Alipay, then polls
 * the order status. initView hides the three plan rows; initData fetches the plan list and
 * setProductList fills up to three rows and selects the last shown one, which stores its
 * VipProduct in selectProduct. kaiTong asks the server for an order using selectProduct, and
 * startAlipay keeps that order in vipProductRes, runs PayTask on its own thread and sets
 * isStartPay. On the next onResume the handler starts queryOrderRun, which queries status every 3
 * seconds until status 1 or 2 arrives or onDestroy removes it.
 */
package com.jl.accountbook.activity;

import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.jarhead.common.commonutils.ToastHelper;
import com.jl.accountbook.R;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.base.BaseBean;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.utils.SPHelper;
import com.jl.accountbook.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class VipActivity extends ToolBarActivity {
    /**
     * These view fields are assigned by VipActivity$$ViewBinder and nulled again in its unbind.
     */
    TextView tvOneMonth;
    TextView tvTwoMonth;
    TextView tvThreeMonth;
    TextView tvOneMonthPirce;
    TextView tvTwoMonthPrice;
    TextView tvThreeMonthPrice;
    LinearLayout llOneMonth;
    LinearLayout llTwoMonth;
    LinearLayout llThreeMonth;
    TextView tvInfo;
    View chaozhi;

    /**
     * Null until a plan row is selected; kaiTong refuses to order while it is null.
     */
    private VipProduct selectProduct;
    /**
     * Set only in startAlipay and never reset, so every resume after a payment has been launched
     * posts queryOrderRun.
     */
    private volatile boolean isStartPay = false;
    /**
     * Order returned by the last successful kaiTong request; queryOrderStatus sends nothing while
     * it is null.
     */
    private VipProductRes vipProductRes;
    /**
     * Created with the activity, so queryOrderRun runs on the thread that built the activity.
     */
    private Handler handler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the Alipay screen resumes this activity, which is when polling for the
        // payment result begins.
        if (isStartPay) {
            handler.post(queryOrderRun);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void initView() {
        // Only tvInfo uses the vip.ttf font from assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"vip.ttf");
        tvInfo.setTypeface(typeface);
        // The rows stay hidden until setProductList fills them, so a plan missing from the
        // response never appears.
        llOneMonth.setVisibility(View.GONE);
        llTwoMonth.setVisibility(View.GONE);
        llThreeMonth.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Every request in this class sends the package name, app version and "android", plus the
        // stored cookie as a header.
        GetBuilder builder = OkHttpUtils.get().url(ApiConst.VIP_PRODUCT_LIST)
                .addParams("boundleId", Utils.getPackageName(this))
                .addParams("version", Utils.getVersion(this))
                .addParams("platform", "android");
        builder.addHeader("Cookie", SPHelper.getString(this, SPHelper.COOKIE));
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastHelper.toast("获取充值产品信息失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("VIP_ACT", response);
                try {
                    // A body that fastjson cannot parse, or one that parses to null, throws inside
                    // this try and ends up as an exception toast.
                    VipProductData bean = JSON.parseObject(response, VipProductData.class);
                    Log.i("VIP_ACT", JSON.toJSONString(bean));
                    // Only code 10200 fills the rows; any other code shows the server's message
                    // and the rows stay hidden.
                    if (bean.getCode() == 10200) {
                        setProductList(bean);
                    } else {
                        ToastHelper.toast(bean.getMessage());
                    }
                } catch (Exception e) {
                    ToastHelper.toastException(e);
                }
            }
        });
    }

    /**
     * 将产品信息填充到界面，并默认选中最后一个产品
     */
    private void setProductList(VipProductData bean) {
        // A null list leaves every row hidden and nothing selected.
        if (bean.data != null) {
            // The row updates and the default selection are posted to the UI thread so the views
            // are changed there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Row i is filled only when the list has more than i items, and items past the
                    // third are ignored; with 2 items, rows one and two appear, chaozhi keeps its
                    // layout state and row two is selected.
                    if (bean.data.size() > 0) {
                        // The tag carries the VipProduct that llOneMonth() later reads as the
                        // selection.
                        llOneMonth.setTag(bean.data.get(0));
                        llOneMonth.setVisibility(View.VISIBLE);
                        // With expiredMonth 3 and price 30 this shows "3个月" and "￥ 30.0", the
                        // double price keeping its ".0".
                        tvOneMonth.setText(bean.data.get(0).expiredMonth + "个月");
                        tvOneMonthPirce.setText("￥ " + bean.data.get(0).price);
                    }
                    if (bean.data.size() > 1) {
                        llTwoMonth.setTag(bean.data.get(1));
                        llTwoMonth.setVisibility(View.VISIBLE);
                        tvTwoMonth.setText(bean.data.get(1).expiredMonth + "个月");
                        tvTwoMonthPrice.setText("￥ " + bean.data.get(1).price);
                    }
                    if (bean.data.size() > 2) {
                        chaozhi.setVisibility(View.VISIBLE);
                        llThreeMonth.setTag(bean.data.get(2));
                        llThreeMonth.setVisibility(View.VISIBLE);
                        tvThreeMonth.setText(bean.data.get(2).expiredMonth + "个月");
                        tvThreeMonthPrice.setText("￥ " + bean.data.get(2).price);
                    }
                    // The default selection is the highest-indexed row that was filled.
                    if (bean.data.size() > 2) {
                        llThreeMonth();
                    } else if (bean.data.size() > 1) {
                        llTwoMonth();
                    } else if (bean.data.size() > 0) {
                        llOneMonth();
                    }
                }
            });

        }
    }

    /**
     * Marks row one as selected: its tag becomes selectProduct, it gets the selected background
     * and its price turns main_color, while the other two rows are reset; the three row methods
     * mirror each other and must be changed together.
     */
    public void llOneMonth() {
        selectProduct = (VipProduct) llOneMonth.getTag();
        llOneMonth.setBackground(getResources().getDrawable(R.drawable.vip_selected_bg));
        llTwoMonth.setBackground(getResources().getDrawable(R.drawable.vip_unselected_bg));
        llThreeMonth.setBackground(getResources().getDrawable(R.drawable.vip_unselected_bg));
        tvOneMonthPirce.setTextColor(getResources().getColor(R.color.main_color));
        tvTwoMonthPrice.setTextColor(getResources().getColor(R.color.textview_black_info));
        tvThreeMonthPrice.setTextColor(getResources().getColor(R.color.textview_black_info));
    }

    public void llTwoMonth() {
        selectProduct = (VipProduct) llTwoMonth.getTag();
        llOneMonth.setBackground(getResources().getDrawable(R.drawable.vip_unselected_bg));
        llTwoMonth.setBackground(getResources().getDrawable(R.drawable.vip_selected_bg));
        llThreeMonth.setBackground(getResources().getDrawable(R.drawable.vip_unselected_bg));
        tvOneMonthPirce.setTextColor(getResources().getColor(R.color.textview_black_info));
        tvTwoMonthPrice.setTextColor(getResources().getColor(R.color.main_color));
        tvThreeMonthPrice.setTextColor(getResources().getColor(R.color.textview_black_info));
    }

    public void llThreeMonth() {
        selectProduct = (VipProduct) llThreeMonth.getTag();
        llOneMonth.setBackground(getResources().getDrawable(R.drawable.vip_unselected_bg));
        llTwoMonth.setBackground(getResources().getDrawable(R.drawable.vip_unselected_bg));
        llThreeMonth.setBackground(getResources().getDrawable(R.drawable.vip_selected_bg));
        tvOneMonthPirce.setTextColor(getResources().getColor(R.color.textview_black_info));
        tvTwoMonthPrice.setTextColor(getResources().getColor(R.color.textview_black_info));
        tvThreeMonthPrice.setTextColor(getResources().getColor(R.color.main_color));
    }

    /**
     * Creates an order for the selected plan and, on success, hands it to startAlipay.
     */
    public void kaiTong() {
        if (selectProduct == null) {
            ToastHelper.toast("请选择产品");
            return;
        }
        // The plan is identified by selectProduct.id, sent with the fixed type "1".
        GetBuilder builder = OkHttpUtils.get().url(ApiConst.VIP_RECHARGE)
                .addParams("boundleId", Utils.getPackageName(this))
                .addParams("version", Utils.getVersion(this))
                .addParams("platform", "android")
                .addParams("id", "" + selectProduct.id)
                .addParams("type", "1");
        builder.addHeader("Cookie", SPHelper.getString(this, SPHelper.COOKIE));
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastHelper.toast("开通vip失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("VIP_ACT", response);
                try {
                    VipProductResData bean = JSON.parseObject(response, VipProductResData.class);
                    Log.i("VIP_ACT", JSON.toJSONString(bean));
                    // Code 10200 moves to payment on the UI thread; startAlipay ignores a null
                    // data field, so a success without an order does nothing.
                    if (bean.getCode() == 10200) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startAlipay(bean.data);
                            }
                        });
                    } else {
                        ToastHelper.toast(bean.getMessage());
                    }
                } catch (Exception e) {
                    ToastHelper.toastException(e);
                }
            }
        });

    }

    /**
     * Keeps the order so polling can use its orderNo, then passes orderInfo to PayTask.payV2 on a
     * new thread because that call blocks until the Alipay flow ends.
     */
    private void startAlipay(VipProductRes vipProductRes) {
        if (vipProductRes == null) {
            return;
        }
        this.vipProductRes = vipProductRes;
        // 订单信息
        final String orderInfo = vipProductRes.orderInfo;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(VipActivity.this);
                // 调用支付接口，支付结果由轮询订单状态获得
                alipay.payV2(orderInfo, true);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // Set right after the thread starts, so the resume that follows the Alipay screen begins
        // polling.
        isStartPay = true;
    }

    /**
     * Sends one status query for the current order; the outcome is handled in the callback, after
     * queryOrderRun has already scheduled its next run.
     */
    private void queryOrderStatus() {
        if (vipProductRes == null) {
            return;
        }
        String cookie = SPHelper.getString(this, SPHelper.COOKIE);
        // With no stored cookie no status request is sent.
        if (TextUtils.isEmpty(cookie)) {
            handler.removeCallbacks(queryOrderRun);
            return;
        }
        GetBuilder builder = OkHttpUtils.get().url(ApiConst.MEMBER_ORDER_STATUS)
                .addParams("boundleId", Utils.getPackageName(this))
                .addParams("version", Utils.getVersion(this))
                .addParams("platform", "android")
                .addParams("orderNo", "" + vipProductRes.orderNo);
        builder.addHeader("Cookie", cookie);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    OrderStatusData bean = JSON.parseObject(response, OrderStatusData.class);
                    // Status 1 stops polling, shows a toast and finishes the activity; status 2
                    // stops polling and shows a toast; null or any other status leaves polling
                    // running.
                    if (bean.getCode() == 10200) {
                        // data is an Integer, so the null check comes first and equals(1) compares
                        // by value after boxing.
                        if (bean.data != null && bean.data.equals(1)) {
                            handler.removeCallbacks(queryOrderRun);
                            ToastHelper.toast("支付成功");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                        } else if (bean.data != null && bean.data.equals(2)) {
                            handler.removeCallbacks(queryOrderRun);
                            ToastHelper.toast("支付失败");
                        }

                    } else {
                        ToastHelper.toast(bean.getMessage());
                    }
                } catch (Exception e) {
                    ToastHelper.toastException(e);
                }
            }
        });
    }

    /**
     * Each run sends one query and re-posts itself 3000 ms later; because the query is
     * asynchronous, removeCallbacks in the response cancels the run already scheduled.
     */
    private Runnable queryOrderRun = new Runnable() {
        @Override
        public void run() {
            queryOrderStatus();
            handler.postDelayed(this, 3000);
        }
    };

    /**
     * fastjson fills these public fields by JSON name; getCode and getMessage come from BaseBean,
     * and error is not read in this class.
     */
    public static class VipProductData extends BaseBean {
        public List<VipProduct> data;
        public Object error;
    }

    public static class VipProductResData extends BaseBean {
        public VipProductRes data;
        public Object error;
    }

    /**
     * orderNo is what polling sends and orderInfo is what payV2 receives.
     */
    public static class VipProductRes {
        public String orderNo;
        public String orderInfo;
    }

    public static class OrderStatusData extends BaseBean {
        /**
         * An Integer rather than int, so a missing status parses as null.
         */
        public Integer data;
        public Object error;
    }


    @Override
    protected void onDestroy() {
        // Removing the pending run stops the polling loop from calling into the destroyed
        // activity.
        handler.removeCallbacks(queryOrderRun);
        super.onDestroy();
    }

    /**
     * id is sent when ordering and price and expiredMonth fill the rows; name, orgPrice and memo
     * are not read in this class.
     */
    public static class VipProduct {
        public long id;
        public String name;
        public double price;
        public double orgPrice;
        public int expiredMonth;
        public String memo;
    }
}
