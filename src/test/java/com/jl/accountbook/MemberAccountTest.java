package com.jl.accountbook;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jl.accountbook.activity.JiZhangActivity;
import com.jl.accountbook.activity.LoginActivity;
import com.jl.accountbook.activity.MakeMoneyActivity;
import com.jl.accountbook.activity.ModifyPasswordActivity;
import com.jl.accountbook.activity.RegisterActivity;
import com.jl.accountbook.activity.SelectBillActivity;
import com.jl.accountbook.activity.VipActivity;
import com.jl.accountbook.db.JBill;
import com.jl.accountbook.utils.SPHelper;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in, reset password, the book in the cloud and VIP, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MemberAccountTest {
    // one member per test: the server stand-in lives as long as the JVM
    private static final String PHONE = "1371011000";

    /** 记一笔 as the user does: the centre button's category screen, its first category, an amount, 保存. */
    private static JiZhangActivity newEntry(String amount) {
        SelectBillActivity select = Robolectric.buildActivity(SelectBillActivity.class).setup().visible().get();
        TestSupport.click(((RecyclerView) select.findViewById(R.id.recyclerView)).getChildAt(0));
        Intent next = shadowOf(select).getNextStartedActivity();
        JiZhangActivity entry = Robolectric.buildActivity(JiZhangActivity.class, next).setup().visible().get();
        TestSupport.setText(entry, R.id.etJine, amount);
        TestSupport.click(entry, R.id.tvSave);
        return entry;
    }

    private static Callable<Boolean> toastIs(String text) {
        return () -> text.equals(TestSupport.latestToast());
    }

    private static Callable<Boolean> shows(View root, String texts) {
        return () -> TestSupport.shownTexts(root).contains(texts);
    }

    private static boolean passwordShown(android.app.Activity activity) {
        return ((EditText) activity.findViewById(R.id.etPwd)).getTransformationMethod() instanceof HideReturnsTransformationMethod;
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        String phone = PHONE + 1;
        StandInServer server = TestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.click(login, R.id.tv_login_quick_register);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        TestSupport.click(register, R.id.ivPwdVisiable);
        assertTrue(passwordShown(register));

        TestSupport.setText(register, R.id.etName, phone);
        TestSupport.click(register, R.id.tv_register_get_verification);
        TestSupport.waitFor(toastIs("验证码已发送"));
        TextView getCode = (TextView) register.findViewById(R.id.tv_register_get_verification);
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals("(50) 秒后可重新发送", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        TestSupport.click(register, R.id.tv_register_login); // and back: a new code can be asked for
        assertTrue(getCode.isClickable());

        String code = server.sentCode(phone);
        TestSupport.setText(register, R.id.etPwd, "secret1");
        TestSupport.click(register, R.id.rl_login_button);
        assertEquals("手机验证码不能为空", TestSupport.latestToast());
        TestSupport.setText(register, R.id.et_verification, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        TestSupport.click(register, R.id.rl_login_button);
        TestSupport.waitFor(toastIs("验证码错误"));
        assertFalse(register.isFinishing());

        TestSupport.setText(register, R.id.et_verification, code);
        TestSupport.click(register, R.id.rl_login_button);
        TestSupport.waitFor(register::isFinishing);
        assertEquals("注册成功", TestSupport.latestToast());
        TestSupport.login(phone, "secret1");
    }

    @Test
    public void offlineEntryRemindsToLogInAndLoginStoresTheMember() throws Exception {
        String phone = PHONE + 2;
        TestSupport.register(phone, "pwd123");
        MainActivity main = AppStartTest.startApp();
        newEntry("12.5");
        AlertDialog reminder = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录提醒", shadowOf(reminder).getTitle());
        TestSupport.click(reminder.getButton(BUTTON_POSITIVE));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        TestSupport.click(login, R.id.ivPwdVisiable);
        assertTrue(passwordShown(login));
        TestSupport.setText(login, R.id.etName, phone);
        TestSupport.setText(login, R.id.etPwd, "wrong1");
        TestSupport.click(login, R.id.rl_login_button);
        TestSupport.waitFor(toastIs("密码错误"));
        assertFalse(login.isFinishing());

        TestSupport.setText(login, R.id.etPwd, "pwd123");
        TestSupport.click(login, R.id.rl_login_button);
        TestSupport.waitFor(login::isFinishing);
        assertTrue(SPHelper.getString(main, SPHelper.COOKIE).startsWith("JSESSIONID="));
        assertTrue(SPHelper.getString(main, SPHelper.USER_INFO).contains("\"phone\":\"" + phone + "\""));
        assertEquals(phone, SPHelper.getString(main, SPHelper.USER_NUMBER));
        assertEquals("pwd123", SPHelper.getString(main, SPHelper.USER_PWD));
        TestSupport.click(main, R.id.llMe);
        TestSupport.waitFor(shows(main.findViewById(R.id.frContent), phone + ";积分：0;"));
    }

    @Test
    public void resetPasswordReplacesTheOldOne() throws Exception {
        String phone = PHONE + 3;
        StandInServer server = TestSupport.server();
        TestSupport.register(phone, "old111");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.click(login, R.id.tv_login_forget_pwd);
        ModifyPasswordActivity reset = Robolectric.buildActivity(ModifyPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        TestSupport.setText(reset, R.id.etName, phone);
        TestSupport.click(reset, R.id.tv_modify_password_get_verification);
        TestSupport.waitFor(toastIs("验证码已发送"));
        TestSupport.setText(reset, R.id.et_verification, server.sentCode(phone));
        TestSupport.setText(reset, R.id.et_modify_password_new_password, "new222");
        TestSupport.setText(reset, R.id.et_modify_password_confirm_password, "new222");
        TestSupport.click(reset, R.id.rl_login_button);
        TestSupport.waitFor(reset::isFinishing);
        assertEquals("密码修改成功", TestSupport.latestToast());

        TestSupport.setText(login, R.id.etName, phone);
        TestSupport.setText(login, R.id.etPwd, "old111");
        TestSupport.click(login, R.id.rl_login_button);
        TestSupport.waitFor(toastIs("密码错误"));
        TestSupport.setText(login, R.id.etPwd, "new222");
        TestSupport.click(login, R.id.rl_login_button);
        TestSupport.waitFor(login::isFinishing);
    }

    @Test
    public void afterLoginLocalEntriesGoUpOnceAndTheBookComesFromTheServer() throws Exception {
        String phone = PHONE + 4;
        StandInServer server = TestSupport.server();
        MainActivity main = AppStartTest.startApp();
        newEntry("12.5");
        TestSupport.click(ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE));
        assertEquals(1, SQLite.select().from(JBill.class).queryList().size());

        // unpaid: the sync is refused as a save is, and the entry stays on the phone
        TestSupport.login(phone, "pwd123");
        TestSupport.waitFor(toastIs("会员已过期，请开通会员"));
        assertEquals(1, SQLite.select().from(JBill.class).queryList().size());
        server.markMemberPaid(phone);
        TestSupport.login(phone, "pwd123");
        TestSupport.waitFor(toastIs("数据同步成功"));
        assertEquals(0, SQLite.select().from(JBill.class).queryList().size());
        View content = main.findViewById(R.id.frContent);
        TestSupport.click(main, R.id.llChannel);
        TestSupport.waitFor(shows(content, "支出;12.50;")); // uploaded twice it would be 25.00
        TestSupport.click(main, R.id.llSearch);
        TestSupport.waitFor(shows(content, "月结余;-12.50;"));

        newEntry("30");
        TestSupport.waitFor(toastIs("保存成功"));
        TestSupport.click(main, R.id.llHome);
        TestSupport.waitFor(shows(content, "本月支出;42.50;"));
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("aaa").toString().contains("response5=")); // the reward answered
        TestSupport.click(main, R.id.llMe);
        TestSupport.waitFor(shows(content, phone + ";积分：10;"));

        // 退出登录 ends the session: the book is the local one again, and 集客赚钱 asks to log in
        TestSupport.click(main, R.id.tv_shezhi_logout);
        TestSupport.click(ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE));
        assertTrue(TestSupport.shownTexts(content).startsWith("未登录;登录;"));
        assertEquals("", SPHelper.getString(main, SPHelper.COOKIE));
        assertEquals(phone, SPHelper.getString(main, SPHelper.USER_NUMBER));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TestSupport.click(main, R.id.tv_shezhi_make_money);
        Robolectric.buildActivity(MakeMoneyActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(main, R.id.llHome);
        TestSupport.waitFor(shows(content, "您还没有账单～"));
    }

    @Test
    public void expiredMembershipRefusesTheSaveUntilTheRenewalIsPaid() throws Exception {
        String phone = PHONE + 5;
        StandInServer server = TestSupport.server();
        TestSupport.login(phone, "pwd123");
        AppStartTest.startApp();
        JiZhangActivity entry = newEntry("30");
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "会员已经到期，请及时续费。".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TestSupport.click(ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE));
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<VipActivity> vip = Robolectric.buildActivity(VipActivity.class, next).setup().visible();
        View screen = vip.get().getWindow().getDecorView();
        TestSupport.waitFor(shows(screen, "1个月;￥ 6.0;3个月;￥ 15.0;12个月;超值;￥ 48.0;"));
        assertEquals(vip.get().getResources().getColor(R.color.main_color),
                ((TextView) vip.get().findViewById(R.id.tvThreeMonthPrice)).getCurrentTextColor());
        TestSupport.click(vip.get(), R.id.kaitong);
        TestSupport.waitFor(() -> orderNo() != null);
        vip.pause().resume(); // back from the payment screen: the Alipay stand-in answered unpaid
        TestSupport.idle(300);
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        TestSupport.idle(300);
        assertFalse(vip.get().isFinishing());

        assertTrue(server.markOrderPaid(orderNo()));
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        TestSupport.waitFor(() -> vip.get().isFinishing());
        assertEquals("支付成功", TestSupport.latestToast());
        TestSupport.click(entry, R.id.tvSave);
        TestSupport.waitFor(toastIs("保存成功"));
    }

    /** The order number of the order VipActivity made, from its log of the server's answer. */
    private static String orderNo() {
        Matcher m = Pattern.compile("\"orderNo\":\"(\\d+)\"").matcher(ShadowLog.getLogsForTag("VIP_ACT").toString());
        return m.find() ? m.group(1) : null;
    }
}
