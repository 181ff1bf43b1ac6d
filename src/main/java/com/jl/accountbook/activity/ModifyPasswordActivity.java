package com.jl.accountbook.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jarhead.common.commonutils.ToastHelper;
import com.jarhead.common.commonwidget.LoadingDialog;
import com.jl.accountbook.R;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

//修改密码
public class ModifyPasswordActivity extends ToolBarActivity {


    @Bind(R.id.tv_modify_password_get_verification)
    TextView tv_modify_password_get_verification;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.et_verification)
    EditText et_verification;
    @Bind(R.id.et_modify_password_new_password)
    EditText et_modify_password_new_password;
    @Bind(R.id.et_modify_password_confirm_password)
    EditText et_modify_password_confirm_password;
    private TimeCount time;//倒计时

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        time = new TimeCount(60000, 500);//60秒
    }

    @Override
    public void onRightClick() {

    }



    @OnClick(R.id.iv_modify_password_back)
    public void iv_modify_password_back() {
        finish();
    }

    //获取验证码
    @OnClick(R.id.tv_modify_password_get_verification)
    public void tv_modify_password_get_verification() {
        String phone = etName.getText().toString().trim().replaceAll(" ","");
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.toast("手机号不能为空");
            return;
        }
        if (phone.length()!=11){
            ToastHelper.toast("手机号应为11位数");
            return;
        }
        getVerify(phone);
    }

    //提交修改密码
    @OnClick(R.id.rl_login_button)
    public void rl_login_button() {

        String phoneInput = etName.getText().toString();
        String passwordInput = et_modify_password_new_password.getText().toString();
        String confirmPasswordInput = et_modify_password_confirm_password.getText().toString();
        String verifyCodeInput = et_verification.getText().toString();

        String phone = phoneInput.trim().replaceAll(" ","");
        String password = passwordInput.trim().replaceAll(" ","");
        String confirmPassword = confirmPasswordInput.trim().replaceAll(" ","");
        String verifyCode = verifyCodeInput.trim().replaceAll(" ","");


        if(TextUtils.isEmpty(phone)){
            ToastHelper.toast("手机号不能为空");
            return;
        }
        if(TextUtils.isEmpty(password)){
            ToastHelper.toast("密码不能为空");
            return;
        }
        if(TextUtils.isEmpty(confirmPassword)){
            ToastHelper.toast("确认密码不能为空");
            return;
        }
        if(TextUtils.isEmpty(verifyCode)){
            ToastHelper.toast("手机验证码不能为空");
            return;
        }
        if (!password.equals(confirmPassword)){
            ToastHelper.toast("新密码和确认密码必须相同");
            return;
        }
        if(phone.length()!=11){
            ToastHelper.toast("手机号应为11位数");
        }else{
            modifyPassword(phone,password,confirmPassword,verifyCode);
        }

    }
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            tv_modify_password_get_verification.setBackgroundColor(Color.parseColor("#B6B6D8"));
            tv_modify_password_get_verification.setClickable(false);//防止重复点击
            tv_modify_password_get_verification.setText("(" + (millisUntilFinished+100) / 1000+ ") 秒后可重新发送");//设置按钮文字
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tv_modify_password_get_verification.setText("");
            tv_modify_password_get_verification.setClickable(true);//重新获得点击
            tv_modify_password_get_verification.setBackground(getDrawable(R.mipmap.register_get_verification));
        }
    }

    @Override
    protected void onDestroy() {
        if(time!=null){
            time.cancel();
        }
        super.onDestroy();
    }

    private void modifyPassword(String phone ,String pwd,String cfmPwd,String verifyCode){
        LoadingDialog.showDialogForLoading(ModifyPasswordActivity.this, "修改密码...", true);
        OkHttpUtils.post().url(ApiConst.MODIFY_PASSWORD)
                .addParams("boundleId", Utils.getPackageName(this))
                .addParams("version", Utils.getVersion(this))
                .addParams("platform", "android")
                .addParams("phone", phone)
                .addParams("pwd", pwd)
                .addParams("cfmPwd", cfmPwd)
                .addParams("verifyCode",verifyCode)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, final Exception e, final int id) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
                ToastHelper.toast("修改密码异常");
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

                Log.i("aaa","response="+response);

                try {
                    final JSONObject object = new JSONObject(response);
                    if("10200".equals(object.getString("code"))){
                        ToastHelper.toast("密码修改成功");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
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

    private void getVerify(String phone){
        OkHttpUtils.post().url(ApiConst.GET_CODE)
                .addParams("boundleId", Utils.getPackageName(this))
                .addParams("version", Utils.getVersion(this))
                .addParams("platform", "android")
                .addParams("phone",phone)
                .addParams("develop","false")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, final Exception e, final int id) {
                Log.i("aaa","id="+id);
                e.printStackTrace();
            }

            @Override
            public void onResponse(final String response, int id) {
                Log.i("aaa","response="+response);

                try {
                    final JSONObject object = new JSONObject(response);
                    if("10200".equals(object.getString("code"))){
                        ToastHelper.toast("验证码已发送");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (time!=null){
                                    time.start();//防止重复点击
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
