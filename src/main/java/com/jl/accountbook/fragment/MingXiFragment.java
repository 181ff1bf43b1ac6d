/*
 * Shows one month of bills in a sticky-header list, with month totals and per-day income and
 * expense totals. The data source depends on whether a USER_INFO token is stored. With a token,
 * the month is fetched from the server, and this year's local bills are uploaded and then deleted
 * locally. Without one, the month is read from the local DBFlow table. Each getData call also asks
 * the server for a strategy flag, which toggles the money entry and header background, and loads a
 * banner ad cached on disk under three SPHelper keys. EventBus RefreshEventType posts reload the
 * data, and an edit screen returning result 1 deletes the tapped bill.
 */
package com.jl.accountbook.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.jarhead.common.base.BaseFragment;
import com.jarhead.common.commonutils.StringUtils;
import com.jarhead.common.commonutils.ToastHelper;
import com.jarhead.common.commonwidget.LoadingDialog;
import com.jl.accountbook.R;
import com.jl.accountbook.activity.JiZhangActivity;
import com.jl.accountbook.activity.MakeMoneyActivity;
import com.jl.accountbook.activity.WebViewActivity;
import com.jl.accountbook.adapter.HomeListAdapter;
import com.jl.accountbook.base.AdBean;
import com.jl.accountbook.base.AdMessageBean;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.base.RefreshEventType;
import com.jl.accountbook.base.RefreshFromDeleteEventType;
import com.jl.accountbook.db.AppDatabase;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.db.JBillSerializable;
import com.jl.accountbook.db.JBill_Table;
import com.jl.accountbook.db.UploadJBill;
import com.jl.accountbook.helper.NumberTypefaceHelper;
import com.jl.accountbook.utils.DESUtils;
import com.jl.accountbook.utils.DownloadUtil;
import com.jl.accountbook.utils.SPHelper;
import com.jl.accountbook.utils.Utils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MingXiFragment extends BaseFragment {

    /**
     * Fields from here to ll_list_view_header_mingxi that have no lookup in initView are assigned
     * by the generated view binder.
     */
    StickyListHeadersListView stickyListHeadersListView;
    /**
     * These header widgets come from the layout inflated in initView and added as the list's
     * header, so they scroll with the rows.
     */
    TextView tvTitle;
    TextView tvBenYueShouRu;
    TextView tvBenYueZhiChu;
    ImageView iv_mingxi_bg;
    TextView tv_main_go_to_money;
    TextView tvNoAccount;
    RelativeLayout rl_reload;
    LinearLayout include_view_list_view_header_mingxi;
    LinearLayout ll_list_view_header_mingxi;

    /**
     * These are second copies of the same header widgets, found inside
     * include_view_list_view_header_mingxi, which initList shows only when there are no bills.
     * Every title, ad and visibility change is applied to both copies.
     */
    TextView tvLayoutTitle;
    TextView tv_layout_main_go_to_money;
    ImageView iv_layout_mingxi_bg;

    /**
     * month is 1-based (1 to 12) and year is the full year. Together they pick the range of
     * getData's local query and the year and mon parameters of the server request.
     */
    int month;
    int year;

    //banner广告
    ImageView iv_mingxi_banner_ad;
    RelativeLayout rl_mingxi_banner_ad;

    ImageView iv_layout_mingxi_banner_ad;
    RelativeLayout rl_layout_mingxi_banner_ad;

    /**
     * A new adapter is created on every changeUI call. The deletion paths instead call
     * notifyDataSetChanged on the current one.
     */
    HomeListAdapter homeListAdapter;

    /**
     * Holds the bills of the month on screen. It is replaced by the local query, or cleared and
     * refilled from the server response, and it is passed to each new adapter.
     */
    private List<JBill> jBills = new ArrayList<>();
    /**
     * Maps a day string from StringUtils.parseDate to that day's totals. initList rebuilds it and
     * changeUI hands it to the adapter.
     */
    private HashMap<String, JBillDayCount> dayCountHashMap = new HashMap<>();
    DecimalFormat decimalFormat;

    /**
     * Controls whether the money entry and its background are shown. initView sets it to false,
     * and only a strategy response of "YES" turns it on.
     */
    private boolean isShow = true;

    private static final int WRITE_EXTERNAL_STORAGE_CODE = 102;
    /**
     * Holds the adapter position of the last tapped bill, or -1 until a row is tapped.
     * onActivityResult reads it to find the bill to delete.
     */
    private int position = -1;
    /**
     * Becomes true once every permission in models is granted, or right away below Android M.
     * getData loads the banner ad only while it is true.
     */
    private boolean isPermission = false;

    private static class PermissionModel {
        String permission;
        String explain;
        int requestCode;

        PermissionModel(String permission, String explain, int requestCode) {
            this.permission = permission;
            this.explain = explain;
            this.requestCode = requestCode;
        }
    }

    /**
     * checkPermissions requests these one at a time, in array order. The explain text is the
     * message of the rationale dialog in onRequestPermissionsResult.
     */
    private PermissionModel[] models = {
            new PermissionModel(Manifest.permission.WRITE_EXTERNAL_STORAGE, "我们需要您允许我们读写你的存储卡，以方便我们临时保存一些数据", WRITE_EXTERNAL_STORAGE_CODE),

    };

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mingxi;
    }

    @Override
    protected void initView() {

        // Uses a thousands separator and two decimals: 1234.5 is shown as "1,234.50" and 0 as
        // "0.00".
        decimalFormat = new DecimalFormat("#,##0.00");


        // The view is inflated with no parent because the list attaches it through addHeaderView
        // below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_list_view_header_mingxi, null);

        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvBenYueShouRu = (TextView) view.findViewById(R.id.tvBenYueShouRu);
        tvBenYueZhiChu = (TextView) view.findViewById(R.id.tvBenYueZhiChu);
        iv_mingxi_bg = (ImageView) view.findViewById(R.id.iv_mingxi_bg);
        tv_main_go_to_money = (TextView) view.findViewById(R.id.tv_main_go_to_money);

        iv_mingxi_banner_ad = (ImageView) view.findViewById(R.id.iv_mingxi_banner_ad);
        rl_mingxi_banner_ad = (RelativeLayout) view.findViewById(R.id.rl_mingxi_banner_ad);

        stickyListHeadersListView.addHeaderView(view);
        stickyListHeadersListView.setHorizontalScrollBarEnabled(false);
        stickyListHeadersListView.setFastScrollEnabled(true);

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate();
            }
        });
        tv_main_go_to_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_main_go_to_money();
            }
        });

        iv_mingxi_banner_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bannerAd();
            }
        });

        // Looking up the same ids inside the include layout returns its own copies rather than the
        // header's, so both sets get identical listeners.
        tvLayoutTitle = (TextView) include_view_list_view_header_mingxi.findViewById(R.id.tvTitle);
        tv_layout_main_go_to_money = (TextView) include_view_list_view_header_mingxi.findViewById(R.id.tv_main_go_to_money);
        iv_layout_mingxi_bg = (ImageView) include_view_list_view_header_mingxi.findViewById(R.id.iv_mingxi_bg);
        iv_layout_mingxi_banner_ad = (ImageView) include_view_list_view_header_mingxi.findViewById(R.id.iv_mingxi_banner_ad);
        rl_layout_mingxi_banner_ad = (RelativeLayout) include_view_list_view_header_mingxi.findViewById(R.id.rl_mingxi_banner_ad);

        tvLayoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate();
            }
        });

        tv_layout_main_go_to_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_main_go_to_money();
            }
        });

        iv_layout_mingxi_banner_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bannerAd();
            }
        });

        // The money entry stays hidden until a strategy response arrives. changeView applies this
        // to both header copies.
        isShow = false;
        changeView();

    }

    /**
     * Opens the stored ad link in WebViewActivity. The link is empty when no ad was saved or the
     * cached ad was cleared, and then a tap does nothing.
     */
    private void bannerAd() {
        String link = SPHelper.getString(getContext(), adLink, "");
        if (!TextUtils.isEmpty(link)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("webview_title", "广告详情");
            intent.putExtra("webview_url", link);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so March reads as 2 and is shown as 3月. The month field
        // stores the same 1-based value.
        tvTitle.setText(calendar.get(Calendar.YEAR) + "年" + (1 + calendar.get(Calendar.MONTH)) + "月");
        tvLayoutTitle.setText(calendar.get(Calendar.YEAR) + "年" + (1 + calendar.get(Calendar.MONTH)) + "月");

        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);


        Log.i("aaa", "ApiConst.APP_MEAT_DATA=" + ApiConst.APP_MEAT_DATA);

        // Below Android M, permissions are granted at install. On M and above, checkPermissions
        // may start an asynchronous request and return with isPermission still false, so this
        // first getData skips the ad.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            isPermission = true;
            getData();
        } else {
            checkPermissions();
            getData();
        }


    }

    /**
     * Opens a year-and-month picker (only the first two type flags are true). Confirming updates
     * both titles, month and year, then reloads through getData.
     */
    public void selectDate() {

        TimePickerView build = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                month = calendar.get(Calendar.MONTH) + 1;
                tvTitle.setText(calendar.get(Calendar.YEAR) + "年" + (1 + calendar.get(Calendar.MONTH)) + "月");
                tvLayoutTitle.setText(calendar.get(Calendar.YEAR) + "年" + (1 + calendar.get(Calendar.MONTH)) + "月");
                year = calendar.get(Calendar.YEAR);
                getData();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setSubmitColor(getContext().getResources().getColor(R.color.yellow))
                .setCancelColor(getContext().getResources().getColor(R.color.yellow))
                .build();

        // The picker always opens on today's month, not on the month being shown.
        build.setDate(Calendar.getInstance());
        build.show();

    }

    public void tv_main_go_to_money() {
        startActivity(MakeMoneyActivity.class);
    }

    /**
     * Runs on the main thread for every RefreshEventType post. Posts come from rl_reload and from
     * a successful upload. It only receives posts while registered, between initPresenter and
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEventType eventType) {
        getData();
    }

    /**
     * With a token, getList loads the month from the server asynchronously. Without one, the month
     * is read from the local table and the list is rebuilt at once. Both modes then request the
     * strategy flag and, if permitted, the ad.
     */
    public void getData() {
        String token = SPHelper.getString(getActivity(), SPHelper.USER_INFO);

        if (!TextUtils.isEmpty(token)) {

            getList(year, month);

        } else {
            long monthFirstDay = StringUtils.getMonthFirstDay(year, month);
            long monthLastDay = StringUtils.getMonthLastDay(year, month);
            // Pushes the upper bound one day (24 × 60 × 60 × 1000 = 86,400,000 ms) past the
            // month's last-day value, since lessThan is strict. The lower bound keeps the 1st at 00:00.
            monthLastDay += DateUtils.DAY_IN_MILLIS;
            // Passing false to orderBy sorts by bdate descending, so the newest bill comes first
            // and day groups appear latest day first.
            jBills = SQLite.select()
                    .from(JBill.class)
                    .where(JBill_Table.bdate.lessThan(new Date(monthLastDay)))
                    .and(JBill_Table.bdate.greaterThanOrEq(new Date(monthFirstDay)))
                    .orderBy(JBill_Table.bdate, false)
                    .queryList();

            changeUI();
        }


        // While logged in, bills still stored locally for the current year are uploaded. After a
        // successful upload they are deleted locally.
        if (!TextUtils.isEmpty(token)) {
            getDataFromSql();
        }

        strategy(ApiConst.APP_MEAT_DATA);

        // Offline, the cached ad image is shown from its stored path. Online, getAd asks the
        // server again and may replace or clear the cache.
        if (isPermission) {
            if (!Utils.checkNetWorkConnection(getContext())) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //显示本地图片
                        getLocalPicture(SPHelper.getString(getContext(), adImgAddress, ""));
                    }
                });
            } else {
                // 获取广告
                getAd();
            }
        }

    }

    /**
     * These are SPHelper keys for the cached ad: the local image path, the URL it was downloaded
     * from, and the link opened on tap. Every failure path clears all three together.
     */
    private final String adImgAddress = "mainAdImgAddress";
    private final String adImgUrl = "mainAdImgUrl";
    private final String adLink = "mainAdLink";

    /**
     * Sends the package name, version and a fixed 720x1280 dimension. The success payload is
     * DES-decoded and parsed as AdBean, and only the first banner is used. Errors are ignored, so
     * an image already on screen stays.
     */
    private void getAd() {

        OkHttpUtils.post()
                .url(ApiConst.LOGIN_AD)
                .addParams("boundleId", Utils.getPackageName(getContext()))
                .addParams("platform", "1")
                .addParams("version", Utils.getVersion(getContext()))
                .addParams("dimension", "720x1280")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("ddd", "response2=" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            // Only the code "10200" counts as success, here and in every other
                            // request in this fragment.
                            if ("10200".equals(code)) {

                                String data = jsonObject.getString("data");
                                String decryptData = DESUtils.decode(data);
                                Log.i("ddd", "decryptData2=" + decryptData);
                                AdBean adBean = com.alibaba.fastjson.JSONObject.parseObject(decryptData, AdBean.class);

                                List<AdMessageBean> banners = adBean.getBanners();

                                if (banners.size() > 0) {
                                    AdMessageBean adMessageBean = banners.get(0);
                                    getAdPicture(adMessageBean);
                                }
                            }
                        } catch (Exception e) {
                            Log.i("ddd", "catch");
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Current time t is compared with the ad's window. If t is before startDate, it returns and
     * leaves the cache alone. If t is after endDate plus one day (86,400,000 ms), it deletes the
     * cached image and keys. Otherwise it saves the link and shows the cached file or downloads a
     * new one.
     */
    public void getAdPicture(AdMessageBean adMessageBean) {

        String imgUrl = adMessageBean.getImgUrl();
        String link = adMessageBean.getLink();

        long start = System.currentTimeMillis();
        long startDate = adMessageBean.getStartDate();
        long endDate = adMessageBean.getEndDate();

        endDate += DateUtils.DAY_IN_MILLIS;

        if (start < startDate) {
            return;
        } else {
            if (start > endDate) {
                //删除图片
                deleteFromLocal(SPHelper.getString(getContext(), adImgAddress, ""));
                return;
            } else {
                //保存广告链接
                SPHelper.putString(getContext(), adLink, link);

                String adImgUrlName = SPHelper.getString(getContext(), adImgUrl, "");
                // A stored URL equal to the new one means the file was already downloaded, so it
                // is shown from the stored path with no download.
                if (adImgUrlName.equals(imgUrl)) {

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //显示本地图片
                            getLocalPicture(SPHelper.getString(getContext(), adImgAddress, ""));
                        }
                    });

                } else {
                    //判断如果url为空不再下载直接return即可
                    if (TextUtils.isEmpty(imgUrl)) {
                        return;
                    } else {
                        //网络下载并显示
                        File externalFilesDir = getContext().getExternalFilesDir(null);
                        String destFileDir = null;
                        if (externalFilesDir == null) {
                            destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                        } else {
                            destFileDir = externalFilesDir.getAbsolutePath();
                        }

                        String fileName = DownloadUtil.get().getNameFromUrl(imgUrl);
                        // This is the path the download writes to. It is stored under adImgAddress
                        // only after success, so a failed download keeps the previous keys.
                        String allName = destFileDir + File.separator + fileName;

                        Log.i("ddd", "fileName=" + fileName);
                        Log.i("ddd", "allName=" + allName);

                        // The display step in the success callback is posted with runOnUiThread
                        // before any ImageView is touched.
                        DownloadUtil.get().download(imgUrl, destFileDir, fileName, new DownloadUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess() {

                                Log.i("ddd", "onDownloadSuccess");
                                //保存本地图片路径
                                SPHelper.putString(getContext(), adImgAddress, allName);
                                //保存下载图片url
                                SPHelper.putString(getContext(), adImgUrl, imgUrl);
                                //显示下载图片
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //显示本地图片
                                        getLocalPicture(allName);
                                    }
                                });
                            }

                            @Override
                            public void onDownloading(int progress) {

                            }

                            @Override
                            public void onDownloadFailed() {
                                Log.i("ddd", "onDownloadFailed");
                            }
                        });


                    }
                }


            }
        }
    }

    /**
     * Deletes the cached image file and clears all three ad keys. The keys are cleared even if the
     * file step throws. An empty path returns at once and leaves the keys as they are.
     */
    private void deleteFromLocal(String localAddress) {

        if (TextUtils.isEmpty(localAddress)) {
            return;
        }

        try {
            //删除图片
            File file = new File(localAddress);
            file.delete();
            //删除对应的存储
            SPHelper.putString(getContext(), adImgAddress, "");
            SPHelper.putString(getContext(), adImgUrl, "");
            SPHelper.putString(getContext(), adLink, "");

        } catch (Exception e) {
            SPHelper.putString(getContext(), adImgAddress, "");
            SPHelper.putString(getContext(), adImgUrl, "");
            SPHelper.putString(getContext(), adLink, "");
            e.printStackTrace();
        }

    }

    /**
     * Shows the cached file in both banner copies, scaled to 340x110 dp. If the file is missing or
     * cannot be decoded, the keys are cleared. The cleared URL then no longer matches in
     * getAdPicture, so the next online getAd downloads the image again.
     */
    private void getLocalPicture(String localAddress) {

        if (TextUtils.isEmpty(localAddress)) {
            return;
        }

        try {
            File localFile = new File(localAddress);
            Log.i("ddd", "localUrl=" + localAddress);

            Bitmap bitmap = null;
            if (localFile.exists()) {
                bitmap = BitmapFactory.decodeFile(localAddress);
            }
            if (localFile.exists() && bitmap != null) {
                Bitmap bm = zoomImg(bitmap, Utils.dip2px(getContext(), 340), Utils.dip2px(getContext(), 110));
                iv_mingxi_banner_ad.setImageBitmap(bm);

                iv_layout_mingxi_banner_ad.setImageBitmap(bm);

                rl_mingxi_banner_ad.setVisibility(View.VISIBLE);
                rl_layout_mingxi_banner_ad.setVisibility(View.VISIBLE);

                // The decoded source is recycled after scaling, and the scaled bitmap bm is what
                // the views keep.
                bitmap.recycle();
            } else {
                SPHelper.putString(getContext(), adImgAddress, "");
                SPHelper.putString(getContext(), adImgUrl, "");
                SPHelper.putString(getContext(), adLink, "");
            }
        } catch (Exception e) {
            SPHelper.putString(getContext(), adImgAddress, "");
            SPHelper.putString(getContext(), adImgUrl, "");
            SPHelper.putString(getContext(), adLink, "");
            e.printStackTrace();
        }

    }

    /**
     * 图片缩放
     */
    Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;

        float scaleHeight = ((float) newHeight) / height;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * Requests one month's bills, authenticated by the stored cookie header. On success, jBills is
     * refilled from the response and the list is rebuilt on the UI thread. A network error, a
     * non-success code or a parse exception instead rebuilds the list with the current jBills and
     * shows the retry panel.
     */
    private void getList(int year, int month) {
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
                        ToastHelper.toast("获取数据异常");
                        // The callback can arrive after the fragment is detached, when getActivity
                        // returns null, so the UI update is skipped then.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // changeUI runs before the retry panel and text are set,
                                    // because initList hides rl_reload and resets tvNoAccount's
                                    // text.
                                    changeUI();
                                    rl_reload.setVisibility(View.VISIBLE);
                                    tvNoAccount.setText("当前无网络，点击重试～");
                                }
                            });

                        }

                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("bbb", "response5=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("10200".equals(code)) {

                                String dataJson = jsonObject.getString("data");

                                // The list is cleared before refilling so it holds only the
                                // server's rows for the requested month. Each server row is copied
                                // field by field into a JBill, and the copies are not saved
                                // locally.
                                jBills.clear();

                                List<UploadJBill> uploadJBills = com.alibaba.fastjson.JSONObject.parseArray(dataJson, UploadJBill.class);

                                for (UploadJBill uploadJBill : uploadJBills) {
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
                                        rl_reload.setVisibility(View.VISIBLE);
                                        tvNoAccount.setText("当前无网络，点击重试～");
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        changeUI();
                                        rl_reload.setVisibility(View.VISIBLE);
                                        tvNoAccount.setText("当前无网络，点击重试～");
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Deletes every local bill dated in the current calendar year inside an asynchronous DBFlow
     * transaction. The range is the same one getDataFromSql uses to build the upload. A failure
     * only shows a toast.
     */
    private void delete() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        long yearFirstDay = StringUtils.getYearFirstDay(year);
        long yearLastDay = StringUtils.getYearLastDay(year);
        yearLastDay += DateUtils.DAY_IN_MILLIS;
        final List<JBill> jBills = SQLite.select()
                .from(JBill.class)
                .where(JBill_Table.bdate.lessThan(new Date(yearLastDay)))
                .and(JBill_Table.bdate.greaterThanOrEq(new Date(yearFirstDay)))
                .orderBy(JBill_Table.bdate, false)
                .queryList();
        FlowManager.getDatabase(AppDatabase.class)
                .beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        for (JBill jBill : jBills) {
                            jBill.delete();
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
                        ToastHelper.toast("数据清理异常");
                    }
                })
                .build().execute();
    }

    /**
     * Gathers local bills of the current calendar year, not of the selected year, and copies the
     * same seven fields into UploadJBill. uploadData is called only when at least one bill exists,
     * so an empty table sends nothing.
     */
    private void getDataFromSql() {

        int year = Calendar.getInstance().get(Calendar.YEAR);
        long yearFirstDay = StringUtils.getYearFirstDay(year);
        long yearLastDay = StringUtils.getYearLastDay(year);
        yearLastDay += DateUtils.DAY_IN_MILLIS;
        final List<JBill> list = SQLite.select()
                .from(JBill.class)
                .where(JBill_Table.bdate.lessThan(new Date(yearLastDay)))
                .and(JBill_Table.bdate.greaterThanOrEq(new Date(yearFirstDay)))
                .orderBy(JBill_Table.bdate, false)
                .queryList();

        List<UploadJBill> uploadJBills = new ArrayList<>();

        for (JBill jBill : list) {
            UploadJBill uploadJBill = new UploadJBill();
            uploadJBill.biconname = jBill.biconname;
            uploadJBill.id = jBill.id;
            uploadJBill.bmoney = jBill.bmoney;
            uploadJBill.bname = jBill.bname;
            uploadJBill.btype = jBill.btype;
            uploadJBill.bdate = jBill.bdate;
            uploadJBill.bdes = jBill.bdes;

            uploadJBills.add(uploadJBill);
        }

        if (uploadJBills.size() > 0) {
            uploadData(JSON.toJSON(uploadJBills).toString());
        }

    }

    /**
     * Returns without a request when no cookie is stored. On a success code, it deletes the
     * uploaded year's local bills and posts RefreshEventType, so getData reloads the month from
     * the server. Other codes show the server's msg, and parse errors are ignored.
     */
    private void uploadData(String json) {

        String cookie = SPHelper.getString(getActivity(), SPHelper.COOKIE);
        if (TextUtils.isEmpty(cookie)) {
            return;
        }

        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(ApiConst.ACCOUNT_SYNC)
                .addParams("boundleId", Utils.getPackageName(getActivity()))
                .addParams("version", Utils.getVersion(getActivity()))
                .addParams("platform", "android")
                .addParams("datas", json);

        builder.addHeader("Cookie", SPHelper.getString(getActivity(), SPHelper.COOKIE));

        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 消除loading
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.cancelDialogForLoading();
                            }
                        });

                        ToastHelper.toast("数据同步异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 消除loading
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.cancelDialogForLoading();
                            }
                        });
                        Log.i("bbb", "response3=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("10200".equals(code)) {
                                delete();

                                ToastHelper.toast("数据同步成功");

                                EventBus.getDefault().post(new RefreshEventType());

                            } else {
                                ToastHelper.toast(jsonObject.getString("msg"));
                            }

                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Income (shouru) and expense (zhichu) totals for one day, both starting at 0.
     */
    public static class JBillDayCount {
        public float shouru = 0.0f;
        public float zhichu = 0.0f;
    }

    /**
     * Resets the views to the has-data state, then fills the month totals and dayCountHashMap from
     * jBills. For a null or empty list, it shows both static header copies and the no-bills text
     * with 0.00 totals and leaves dayCountHashMap unchanged.
     */
    private void initList() {
        stickyListHeadersListView.setVisibility(View.VISIBLE);
        ll_list_view_header_mingxi.setVisibility(View.GONE);
        include_view_list_view_header_mingxi.setVisibility(View.GONE);
        tvNoAccount.setVisibility(View.GONE);
        tvNoAccount.setText("您还没有账单～");
        rl_reload.setVisibility(View.GONE);

        HashMap<String, List<JBill>> dayJBillHashMap = new HashMap<>();

        if (jBills == null || jBills.size() == 0) {
            ll_list_view_header_mingxi.setVisibility(View.VISIBLE);
            include_view_list_view_header_mingxi.setVisibility(View.VISIBLE);
            tvNoAccount.setVisibility(View.VISIBLE);
            tvBenYueShouRu.setText("0.00");
            tvBenYueZhiChu.setText("0.00");
            tvBenYueShouRu.setTypeface(NumberTypefaceHelper.get(getContext()));
            tvBenYueZhiChu.setTypeface(NumberTypefaceHelper.get(getContext()));
            return;
        }

        float benYueShouRu = 0.0f;
        float benYuezhiChu = 0.0f;

        // The month totals count btype 1 as expense and every other value as income. The per-day
        // loop below counts btype 2 as income and every other value as expense. The two agree only
        // for btype 1 or 2.
        for (JBill jBill : jBills) {
            if (jBill.btype == 1) {
                benYuezhiChu += jBill.bmoney;
            } else {
                benYueShouRu += jBill.bmoney;
            }
        }

        // With bills of 30.5 and 1200 at btype 1, expense is shown as "1,230.50".
        tvBenYueZhiChu.setText(String.valueOf(decimalFormat.format(benYuezhiChu)));
        tvBenYueShouRu.setText(String.valueOf(decimalFormat.format(benYueShouRu)));

        tvBenYueZhiChu.setTypeface(NumberTypefaceHelper.get(getContext()));
        tvBenYueShouRu.setTypeface(NumberTypefaceHelper.get(getContext()));


        dayCountHashMap.clear();

        // Bills are grouped by the day string of bdate. Within each group they keep jBills' order.
        for (JBill jBill : jBills) {
            String date = StringUtils.parseDate(jBill.bdate);
            if (dayJBillHashMap.get(date) == null) {
                List<JBill> jBills = new ArrayList<>();
                jBills.add(jBill);
                dayJBillHashMap.put(date, jBills);
            } else {
                dayJBillHashMap.get(date).add(jBill);
            }
        }

        Set<String> keys = dayJBillHashMap.keySet();
        // HashMap key order is unspecified, but each day's totals are keyed by the same string, so
        // lookups do not depend on that order.
        for (String key : keys) {
            List<JBill> jBills = dayJBillHashMap.get(key);
            JBillDayCount jBillDayCount = new JBillDayCount();

            float shouru = 0.0f;
            float zhichu = 0.0f;

            for (JBill jBill : jBills) {
                if (jBill.btype == 2) {
                    //收入
                    shouru += jBill.bmoney;
                } else {
                    zhichu += jBill.bmoney;
                }
            }

            jBillDayCount.shouru = shouru;
            jBillDayCount.zhichu = zhichu;

            dayCountHashMap.put(key, jBillDayCount);

        }

    }

    /**
     * initList runs first so totals and dayCountHashMap are ready before the adapter is built. A
     * row tap records its position and opens JiZhangActivity with request code 0, passing a
     * JBillSerializable built from the bill. onActivityResult handles the result.
     */
    private void changeUI() {
        initList();

        homeListAdapter = new HomeListAdapter(getActivity(), jBills, dayCountHashMap);

        homeListAdapter.setOnClickLister(new HomeListAdapter.OnClickLister() {
            @Override
            public void onClick(int position) {
                MingXiFragment.this.position = position;
                JBill jBill = homeListAdapter.getItem(position);
                JBillSerializable jBillSerializable = new JBillSerializable(jBill);
                Intent intent = new Intent(getActivity(), JiZhangActivity.class);
                intent.putExtra("jbill", jBillSerializable);
                startActivityForResult(intent, 0);
            }

            @Override
            public void onDelClick(int position) {

            }
        });
        stickyListHeadersListView.setAdapter(homeListAdapter);

    }

    /**
     * Requests only the first missing permission and returns. The result arrives in
     * onRequestPermissionsResult, which calls this again for any that remain. isPermission is set
     * only when no permission is missing.
     */
    private void checkPermissions() {
        try {
            for (PermissionModel model : models) {
                if (ContextCompat.checkSelfPermission(getContext(), model.permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{model.permission}, model.requestCode);
                    return;
                }
            }
            isPermission = true;
        } catch (Throwable e) {
            Log.e("YoumiSdk", "", e);
        }
    }

    /**
     * Empty results (an interrupted request) are ignored. If denied and the system still allows a
     * rationale, the dialog's confirm button asks again. If denied without a rationale, as after
     * the user chose not to be asked again, it shows a toast and opens the app's settings page
     * with code 123456789. If granted, it re-checks every model.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_CODE:
                if (grantResults.length <= 0) {
                    return;
                }
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {
                        new AlertDialog.Builder(getContext())
                                .setTitle("权限申请")
                                .setMessage(findPermissionExplain(permissions[0]))
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        checkPermissions();
                                    }
                                }).show();
                    } else {
                        Toast.makeText(getContext(), "部分权限被拒绝获取，将会会影响后续功能的使用，建议重新打开", Toast.LENGTH_LONG).show();
                        openAppPermissionSetting(123456789);
                    }
                } else {
                    // 已获取到权限, 再次判断是否全部允许了
                    if (isAllRequestedPermissionGranted()) {
                        isPermission = true;
                    } else {
                        checkPermissions();
                    }
                }
                break;
        }
    }

    /**
     * Returns true only when every permission in models is currently granted. An empty array would
     * give true.
     */
    private boolean isAllRequestedPermissionGranted() {
        for (PermissionModel permissionModel : models) {
            if (ContextCompat.checkSelfPermission(getContext(), permissionModel.permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Returns the explain text of the model whose permission matches the name, or null when none
     * matches. The dialog message is then empty.
     */
    private String findPermissionExplain(String pmsName) {
        if (models != null) {
            for (PermissionModel permissionModel : models) {
                if (permissionModel == null) {
                    continue;
                }
                if (permissionModel.permission != null && permissionModel.permission.equals(pmsName)) {
                    return permissionModel.explain;
                }
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1 from the edit screen opened with request code 0 deletes the bill at the saved
        // position. It goes to the server when a token is stored, otherwise to the local table.
        if (requestCode == 0 && resultCode == 1) {
            //从编辑账单界面返回，删除对应账单
            if (position != -1 && jBills != null) {

                final JBill jBill = homeListAdapter.getItem(position);

                String token = SPHelper.getString(getActivity(), SPHelper.USER_INFO);

                if (!TextUtils.isEmpty(token)) {

                    deleteFromNetWork(jBill);

                } else {

                    deleteFromSql(jBill);
                }
            }
        }

        // Returning from the settings page opened with 123456789 re-evaluates isPermission. The
        // new value takes effect on the next getData.
        if (requestCode == 123456789) {
            // 判断全部权限是否允许了
            if (isAllRequestedPermissionGranted()) {
                isPermission = true;
            } else {
                isPermission = false;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Deletes the row locally, removes it from jBills, and posts RefreshFromDeleteEventType for
     * other subscribers. initList then recomputes the totals and day map, and the existing adapter
     * is refreshed instead of rebuilt.
     */
    private void deleteFromSql(JBill jBill) {

        jBill.delete();
        jBills.remove(jBill);
        EventBus.getDefault().post(new RefreshFromDeleteEventType());
        initList();
        homeListAdapter.notifyDataSetChanged();
        stickyListHeadersListView.setAreHeadersSticky(true);
    }

    /**
     * Asks the server to delete the bill by id behind a loading dialog. On success, jBills and the
     * views are updated on the UI thread as in deleteFromSql, and the local table is not touched.
     * Other codes show the server's msg, and a failed request shows a toast.
     */
    private void deleteFromNetWork(final JBill jBill) {

        LoadingDialog.showDialogForLoading(getActivity(), "删除中...", true);
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url(ApiConst.ACCOUNT_DELETE)
                .addParams("boundleId", Utils.getPackageName(getActivity()))
                .addParams("version", Utils.getVersion(getActivity()))
                .addParams("platform", "android")
                .addParams("id", String.valueOf(jBill.id));;
        builder.addHeader("Cookie", SPHelper.getString(getActivity(), SPHelper.COOKIE));

        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 消除loading
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.cancelDialogForLoading();
                            }
                        });

                        ToastHelper.toast("删除异常");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 消除loading
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.cancelDialogForLoading();
                            }
                        });
                        Log.i("bbb", "response3=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("10200".equals(code)) {

                                ToastHelper.toast("删除成功");

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        jBills.remove(jBill);
                                        EventBus.getDefault().post(new RefreshFromDeleteEventType());
                                        initList();
                                        homeListAdapter.notifyDataSetChanged();
                                        stickyListHeadersListView.setAreHeadersSticky(true);
                                    }
                                });


                            } else {
                                ToastHelper.toast(jsonObject.getString("msg"));
                            }

                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Registers for the refresh subscription. onDestroy unregisters it, so the pair must stay
     * matched.
     */
    @Override
    public void initPresenter() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads by posting RefreshEventType instead of calling getData directly, so refresh and any
     * other subscriber to that event both run.
     */
    public void rl_reload() {
        EventBus.getDefault().post(new RefreshEventType());
    }

    /**
     * Sends the channel value passed in, which getData takes from ApiConst.APP_MEAT_DATA. On a
     * success code, data equal to "YES" shows the money entry and any other value hides it,
     * applied on the UI thread. Errors leave the current state.
     */
    private void strategy(String type) {
        OkHttpUtils.post()
                .url(ApiConst.STRATEGY)
                .addParams("boundleId", Utils.getPackageName(getActivity()))
                .addParams("version", Utils.getVersion(getContext()))
                .addParams("platform", "android")
                .addParams("channel", type)
                .addParams("version", Utils.getVersion(getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("aaa", "id=" + id);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("aaa", "response=" + response);

                        try {
                            final JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("10200".equals(code)) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            if (jsonObject.getString("data")
                                                    .equals("YES")) {
                                                isShow = true;
                                                changeView();
                                            } else {
                                                isShow = false;
                                                changeView();

                                            }
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                            } else {
                                ToastHelper.toast(jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Applies isShow to both header copies: the money entry's visibility and the matching
     * background image.
     */
    private void changeView() {
        if (isShow) {
            tv_main_go_to_money.setVisibility(View.VISIBLE);
            iv_mingxi_bg.setImageResource(R.mipmap.main_banner_money);
        } else {
            tv_main_go_to_money.setVisibility(View.GONE);
            iv_mingxi_bg.setImageResource(R.mipmap.main_banner_default);
        }

        if (isShow) {
            tv_layout_main_go_to_money.setVisibility(View.VISIBLE);
            iv_layout_mingxi_bg.setImageResource(R.mipmap.main_banner_money);
        } else {
            tv_layout_main_go_to_money.setVisibility(View.GONE);
            iv_layout_mingxi_bg.setImageResource(R.mipmap.main_banner_default);
        }
    }

    /**
     * Opens this app's page in system settings for the given request code. It returns true once
     * the activity is started, or false after logging if starting throws.
     */
    private boolean openAppPermissionSetting(int requestCode) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + getContext().getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivityForResult(intent, requestCode);
            return true;
        } catch (Throwable e) {
            Log.e("YoumiSdk", "", e);
        }
        return false;
    }
}
