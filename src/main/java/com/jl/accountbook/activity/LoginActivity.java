package com.jl.accountbook.activity;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import com.jarhead.common.commonutils.ToastHelper;
import com.jarhead.common.commonwidget.LoadingDialog;
import com.jl.accountbook.R;
import com.jl.accountbook.base.ApiConst;
import com.jl.accountbook.base.RefreshEventType;
import com.jl.accountbook.base.ToolBarActivity;
import com.jl.accountbook.utils.SPHelper;
import com.jl.accountbook.utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.Bind;
import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginActivity extends ToolBarActivity {
    @Bind(R.id.iv_login_back)
    ImageView iv_login_back;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etPwd)
    EditText etPwd;
    @Bind(R.id.ivPwdVisiable)
    ImageView ivPwdVisiable;
    private boolean isPwdVisiable = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        String number = SPHelper.getString(this, SPHelper.USER_NUMBER);
        String pwd = SPHelper.getString(this, SPHelper.USER_PWD);
        if (!TextUtils.isEmpty(number)) {
            etName.setText(number);
        }
        if (!TextUtils.isEmpty(pwd)) {
            etPwd.setText(pwd);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onRightClick() {

    }

    public void iv_login_back() {
        finish();
    }

    public void rl_login_button() {
        String number = etName.getText().toString();
        String pwd = etPwd.getText().toString();
        number = number.trim().replaceAll(" ", "");
        pwd = pwd.trim().replaceAll(" ", "");
        if (TextUtils.isEmpty(number)) {
            ToastHelper.toast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastHelper.toast("密码不能为空");
            return;
        }
        if (number.length() != 11) {
            ToastHelper.toast("手机号应为11位数");
            return;
        }
        login(number, pwd);
    }

    public void tv_login_forget_pwd() {
        startActivity(ModifyPasswordActivity.class);
    }

    public void tv_login_quick_register() {
        startActivity(RegisterActivity.class);
    }

    public void ivPwdVisiable() {
        if (isPwdVisiable) {
            isPwdVisiable = false;
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPwdVisiable.setImageResource(R.mipmap.login_close_eye);
        } else {
            isPwdVisiable = true;
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPwdVisiable.setImageResource(R.mipmap.login_close_eye);
        }
    }

    private void login(final String number, final String pwd) {
        LoadingDialog.showDialogForLoading(this, "正在登录", true);
        OkHttpUtils.post().url(ApiConst.LOGIN)
                .addParams("boundleId", Utils.getPackageName(this))
                .addParams("version", Utils.getVersion(this))
                .addParams("platform", "android")
                .addParams("phone", number)
                .addParams("pwd", pwd)
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(final Response response, int id) throws Exception {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
                String result = response.body().string();
                Log.i("aaa", "result=" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    if ("10200".equals(code)) {
                        ToastHelper.toast("登录成功");
                        final String userInfo = object.getString("data");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String cookie_s = response.headers().get("Set-Cookie");
                                SPHelper.putString(LoginActivity.this, SPHelper.COOKIE, cookie_s);
                                SPHelper.putString(LoginActivity.this, SPHelper.USER_INFO, userInfo);
                                SPHelper.putString(LoginActivity.this, SPHelper.USER_NUMBER, number);
                                SPHelper.putString(LoginActivity.this, SPHelper.USER_PWD, pwd);
                                EventBus.getDefault().post(new RefreshEventType());
                                setResult(1);
                                finish();
                            }
                        });
                    } else {
                        ToastHelper.toast(object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
                e.printStackTrace();
                ToastHelper.toast("登录失败");
            }

            @Override
            public void onResponse(Object response, int id) {

            }
        });
    }
}
