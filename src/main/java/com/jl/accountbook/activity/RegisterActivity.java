/*
 * Runs the phone-number sign-up screen: the user requests an SMS code, fills in a password, the
 * code and an optional inviter id, then submits. Both actions clean and check the inputs locally,
 * then post form parameters to the server through OkHttpUtils and read a JSON reply whose code
 * "10200" means success. A successful code request starts TimeCount, which greys out and locks the
 * request button for a minute while showing the seconds left; a successful sign-up closes the
 * screen. initData must create the timer before any click, and onDestroy cancels it.
 */
package com.jl.accountbook.activity;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

public class RegisterActivity extends ToolBarActivity {
    TextView tv_register_get_verification;
    ImageView ivPwdVisiable;
    EditText etPwd;
    EditText etName;
    EditText et_verification;
    EditText et_register_invite;

    private boolean isPwdVisiable = false;
    /**
     * Created in initData and shared by getVerify (which starts it), tv_register_login (which
     * stops and resets it) and onDestroy (which cancels it).
     */
    private TimeCount time;

    @Override
    public void initData() {
        // Sixty seconds in total with a tick every 500 ms, so each shown second is refreshed about
        // twice.
        time = new TimeCount(60000, 500);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onRightClick() {

    }

    public void iv_register_back(){
        finish();
    }

    public void tv_register_get_verification(){
        // trim cuts the ends and replaceAll removes inner spaces, so "123 4567 8901" becomes the
        // 11-character "12345678901"; only ASCII spaces are removed from the middle.
        String phone = etName.getText().toString().trim().replaceAll(" ", "");

        if(TextUtils.isEmpty(phone)){
            ToastHelper.toast("手机号不能为空");
            return;
        }
        // Only the length is checked, not that every character is a digit.
        if(phone.length()!=11){
            ToastHelper.toast("手机号应为11位数");
            return;
        }

        // The countdown is started only after the server accepts the request, inside getVerify's
        // callback.
        getVerify(phone);
    }

    public void tv_register_login(){
        // Stops the resend countdown before moving to login and frees the button for when the
        // user comes back; this activity is not finished.
        if(time!=null){
            time.cancel();
            // CountDownTimer.cancel does not call onFinish itself, so it is called here to restore
            // the button's text, background and clickability.
            time.onFinish();
        }
        startActivity(LoginActivity.class);
    }

    //注册
    public void rl_login_button(){
        // Inputs are cleaned the same way as for the code request; the invite may stay empty and
        // is then sent as an empty inviterId.
        String phone = etName.getText().toString().trim().replaceAll(" ", "");
        String pwd = etPwd.getText().toString().trim().replaceAll(" ", "");
        String verification = et_verification.getText().toString().trim().replaceAll(" ", "");
        String invite = et_register_invite.getText().toString().trim().replaceAll(" ", "");

        // Checks run in this order and stop at the first failure, so an empty form reports the
        // phone first, and a wrong phone length is reported only once the password and code are
        // filled.
        if(TextUtils.isEmpty(phone)){
            ToastHelper.toast("手机号不能为空");
            return;
        }
        if(TextUtils.isEmpty(pwd)){
            ToastHelper.toast("密码不能为空");
            return;
        }

        if(TextUtils.isEmpty(verification)){
            ToastHelper.toast("手机验证码不能为空");
            return;
        }

        if(phone.length()!=11){
            ToastHelper.toast("手机号应为11位数");
            return;
        }

        register(phone,pwd,verification,invite);

    }

    public void ivPwdVisiable(){
        // isPwdVisiable starts false, matching the hidden default; each click flips it and swaps
        // the transformation, with HideReturnsTransformationMethod showing the password as plain
        // text.
        if(isPwdVisiable){
            isPwdVisiable = false;
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPwdVisiable.setImageResource(R.mipmap.login_close_eye);
        }else{
            isPwdVisiable = true;
            etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPwdVisiable.setImageResource(R.mipmap.login_close_eye);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * An inner, non-static class, so it reaches the activity's button directly; onDestroy cancels
     * it so it does not outlive the views.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Undoes what onTick set; also called directly from tv_register_login after cancel.
            tv_register_get_verification.setText("");
            tv_register_get_verification.setClickable(true);
            tv_register_get_verification.setBackground(getDrawable(R.mipmap.register_get_verification));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Set on every tick, so the button stays grey and locked for the whole minute.
            tv_register_get_verification.setBackgroundColor(Color.parseColor("#B6B6D8"));
            tv_register_get_verification.setClickable(false);
            // The added 100 ms rounds a slightly late tick up: with 58990 ms left, (58990 + 100) /
            // 1000 = 59 rather than 58, and the first tick, just under 60000 ms, shows 60.
            tv_register_get_verification.setText("(" + (millisUntilFinished + 100) / 1000 + ") 秒后可重新发送");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so no later onTick or onFinish touches the views of a destroyed
        // activity.
        if(time!=null){
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * 注册
     */
    private void register(String phone, String pwd,String verification, String invite) {
        // The dialog is dismissed in both callbacks, each time on the UI thread through
        // runOnUiThread.
        LoadingDialog.showDialogForLoading(this, "注册中...", true);

        // boundleId, version and platform describe the installed app and are sent with this
        // request as well as in getVerify.
        OkHttpUtils.post()
                .url(ApiConst.REGISTER)
                .addParams("boundleId", Utils.getPackageName(this))
                .addParams("version",Utils.getVersion(this))
                .addParams("platform","android")
                .addParams("phone", phone)
                .addParams("pwd", pwd)
                .addParams("verifyCode", verification)
                .addParams("inviterId", invite)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.cancelDialogForLoading();
                            }
                        });
                        // On a network or HTTP failure the dialog closes, a generic toast appears
                        // and the screen stays open for another try.
                        ToastHelper.toast("注册异常");
                        Log.i("aaa","id="+id);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.cancelDialogForLoading();
                            }
                        });
                        Log.i("aaa","response="+response);

                        try {
                            // Success is the string "10200"; getString also yields that for a
                            // numeric code. A non-JSON body or a missing "code" or "msg" throws
                            // and gets the same toast as a failed request.
                            JSONObject object = new JSONObject(response);

                            if("10200".equals(object.getString("code"))){
                                ToastHelper.toast("注册成功");
                                // finish is posted to the UI thread only on success; for any other
                                // code the server's msg is shown and the form keeps its input.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RegisterActivity.this.finish();
                                    }
                                });
                            }else{
                                ToastHelper.toast(object.getString("msg"));
                            }
                        } catch (Exception e) {
                            ToastHelper.toast("注册异常");
                        }

                    }
                });
    }

    /**
     * 发送验证码
     */
    private void getVerify(String phone) {
        // Unlike register, no loading dialog is shown while this request runs.
        OkHttpUtils.post()
                .url(ApiConst.GET_CODE)
                .addParams("boundleId", Utils.getPackageName(this))
                .addParams("version",Utils.getVersion(this))
                .addParams("platform","android")
                .addParams("phone", phone)
                .addParams("develop", "false")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The timer is not started on failure, so the button stays clickable for a
                        // retry.
                        ToastHelper.toast("获取验证码异常");
                        Log.i("aaa","id="+id);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("aaa","response="+response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if("10200".equals(object.getString("code"))){
                                ToastHelper.toast("验证码已发送");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // runOnUiThread makes the timer start, and so tick, on the
                                        // UI thread; the null check covers a callback arriving
                                        // before initData.
                                        if (time!=null){
                                            time.start();
                                        }
                                    }
                                });
                            }else{
                                // A code other than 10200 shows the server's msg and leaves the
                                // button clickable.
                                ToastHelper.toast(object.getString("msg"));
                            }
                        } catch (Exception e) {
                            ToastHelper.toast("获取验证码异常");
                        }

                    }
                });
    }



}
