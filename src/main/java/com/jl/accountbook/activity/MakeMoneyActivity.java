package com.jl.accountbook.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.adorkable.iosdialog.AlertDialog;
import com.alibaba.fastjson.JSON;
import com.jarhead.common.commonutils.ToastHelper;
import com.jarhead.common.commonwidget.LoadingDialog;
import com.jl.accountbook.R;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.base.UserInfoBean;
import com.jl.accountbook.utils.SPHelper;
import com.jl.accountbook.utils.Utils;
import com.jl.accountbook.widget.VitualKey;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;

import org.json.JSONObject;

//集客赚钱
public class MakeMoneyActivity extends ToolBarActivity {


    @Bind(R.id.tv_make_money_score)
    TextView tv_make_money_score;
    @Bind(R.id.tv_make_money_user_agreement)
    TextView tv_make_money_user_agreement;
    @Bind(R.id.tv_make_money_private_agreement)
    TextView tv_make_money_private_agreement;
    @Bind(R.id.ll_make_money_content_layout)
    LinearLayout ll_make_money_content_layout;
    @Bind(R.id.ll_make_money_head)
    LinearLayout ll_make_money_head;
    @Bind(R.id.tv_make_money_center)
    TextView tv_make_money_center;
    @Bind(R.id.ll_make_money_three)
    LinearLayout ll_make_money_three;
    @Bind(R.id.rl_make_money_content_layout)
    VitualKey rl_make_money_content_layout;
    private int currentHeight = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_money;
    }

    @Override
    public void initView() {
        tv_make_money_user_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_make_money_user_agreement.getPaint().setAntiAlias(true);//抗锯齿

        tv_make_money_private_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_make_money_private_agreement.getPaint().setAntiAlias(true);//抗锯齿

        rl_make_money_content_layout.setonLayoutKeyChange(new VitualKey.onLayoutKeyChange(){
            @Override
            public void onLayoutKeyChange(int height) {
                Log.i("aaa","height="+height);
                    if (height != currentHeight) {
                        resizeContent(height);
                        currentHeight = height;
                    }
                }
        });

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);


        Log.i("aaa","day="+day);

        if(!com.jarhead.common.commonutils.SPHelper.getString(this, SPHelper.USER_LOGIN_TIME).equals(String.valueOf(day))){
            Log.i("aaa","aaa");
            new AlertDialog(this).builder()
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                                ClipData clipData = ClipData.newPlainText("apipay","\u5feb\u6765\u9886\u652f\u4ed8\u5b9d\u7ea2\u5305\uFF01\u4EBA\u4EBA\u53EF\u9886\uFF0C\u5929\u5929\u53EF\u9886\uFF01\u590D\u5236\u6B64\u6D88\u606F\uFF0C\u6253\u5F00\u6700\u65B0\u7248\u652F\u4ED8\u5B9D\u5C31\u80FD\u9886\u53D6\uFF01DnJjdQ96uM");// 创建一个新的文本clip对象
                                cm.setPrimaryClip(clipData); //把clip对象放在剪切板中
                                Intent intent = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
                                MakeMoneyActivity.this.startActivity(intent);
                            }catch (Exception e){
                                Intent toAliPayIntent = new Intent(Intent.ACTION_VIEW);
                                toAliPayIntent.setData(Uri.parse("https://ds.alipay.com/?from=mobileweb"));
                                startActivity(toAliPayIntent);
                            }
                        }
                    })
                    .setTitle("重要提示")
                    .setMsg("您有个支付宝红包未领取，赶快去领取啊")
                    .setCancelable(false)
                    .show();
            com.jarhead.common.commonutils.SPHelper.putString(MakeMoneyActivity.this, SPHelper.USER_LOGIN_TIME, String.valueOf(day));
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        //获取用户信息
        String userInfo = SPHelper.getString(this, SPHelper.USER_INFO);
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfoBean userBean= JSON.parseObject(userInfo, UserInfoBean.class);
            if (userBean!=null){
                getInfo(userBean.getPhone());
            }else{
                startActivity(LoginActivity.class);
                finish();
            }
        }else{
            startActivity(LoginActivity.class);
            finish();
        }
    }

    private void resizeContent(int currentHeight) {

        LinearLayout.LayoutParams llParmas= (LinearLayout.LayoutParams) ll_make_money_head.getLayoutParams();
        LinearLayout.LayoutParams llParmas2= (LinearLayout.LayoutParams) tv_make_money_center.getLayoutParams();
        if(currentHeight%320==0||currentHeight==800||currentHeight==854||currentHeight==2792||currentHeight==2070) {
            llParmas.topMargin = dp2px(this, 0);
            llParmas2.topMargin = dp2px(this, 20);
            llParmas2.bottomMargin = dp2px(this, 15);
        }else{
            llParmas.topMargin = dp2px(this, 0);
            llParmas2.topMargin = dp2px(this, 8);
            llParmas2.bottomMargin = dp2px(this, 5);
        }

        ll_make_money_head.setLayoutParams(llParmas);
        tv_make_money_center.setLayoutParams(llParmas2);
    }

    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.iv_make_money_money)
    public void iv_make_money_money() {
       startActivity(PermissionCheckActivity.class);
    }



    /**
     * 集客邀请
     */

    @OnClick(R.id.ll_make_money_invite)
    public void ll_make_money_invite() {
        //获取用户信息
        String userInfo = SPHelper.getString(MakeMoneyActivity.this, SPHelper.USER_INFO);
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfoBean userBean= JSON.parseObject(userInfo, UserInfoBean.class);
            Intent intent = new Intent(this, InviteActivity.class);
            intent.putExtra("id",userBean.getId());
            startActivity(intent);
        }else {
            ToastHelper.toast("请先登录");
        }

    }

    //高价任务
    @OnClick(R.id.ll_make_money_pay)
    public void ll_make_money_pay() {
        startActivity(HighPayTaskActivity.class);
    }

    @OnClick(R.id.ll_make_money_cash)
    public void ll_make_money_cash() {
        startActivity(LoanActivity.class);
    }


    @OnClick(R.id.iv_make_money_back)
    public void iv_make_money_back() {
        finish();
    }

    private void getInfo(String phone) {
        LoadingDialog.showDialogForLoading(MakeMoneyActivity.this, "获取信息", true);
        PostFormBuilder postFormBuilder= OkHttpUtils.post().url(ApiConst.GET_INFO)
                .addParams("boundleId", Utils.getPackageName(MakeMoneyActivity.this))
                .addParams("version", Utils.getVersion(MakeMoneyActivity.this))
                .addParams("platform", "android")
                .addParams("phone",phone);
        postFormBuilder.addHeader("Cookie", SPHelper.getString(MakeMoneyActivity.this,SPHelper.COOKIE));
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, final Exception e, final int id) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
                ToastHelper.toast("获取个人信息异常");
                Log.i("aaa","id="+id);
                e.printStackTrace();
            }

            @Override
            public void onResponse(final String response, int id) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.cancelDialogForLoading();
                    }
                });

                Log.i("aaa","response1="+response);

                try {
                    final JSONObject object = new JSONObject(response);
                    if("10200".equals(object.getString("code"))){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject responseJsn =new JSONObject(response);
                                    String data = responseJsn.getString("data");
                                    SPHelper.putString(MakeMoneyActivity.this,SPHelper.USER_INFO,data);
                                    UserInfoBean userInfoBean = JSON.parseObject(data, UserInfoBean.class);
                                    tv_make_money_score.setText(String.valueOf(userInfoBean.getPoints()));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else {
                        ToastHelper.toast(object.getString("msg"));
                    }
                }catch (Exception e){

                }
            }
        });
    }


}
