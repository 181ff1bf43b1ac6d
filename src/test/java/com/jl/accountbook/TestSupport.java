package com.jl.accountbook;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jl.accountbook.activity.LoginActivity;
import com.jl.accountbook.utils.SPHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the job tests share: the server stand-in, waiting for the main thread, clicks and a login. */
public class TestSupport {
    private static StandInServer server;

    /** The server stand-in on a free loopback port, with the setting that points the app at it. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /** Runs the step with the app's requests failing to connect: the proxy setting points at a closed port. */
    public static void offline(Callable<?> step) throws Exception {
        server();
        String port = System.getProperty("http.proxyPort");
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        OkHttpUtils.getOkHttpClient().connectionPool().evictAll();
        try {
            step.call();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Lets the main looper run for a while (timers, posted work, answers in flight). */
    public static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Clicks the view with this id, then lets the click's follow-up run (ButterKnife debounces). */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The texts the user sees under this view (shown TextViews, in layout order), each followed by ";". */
    public static String shownTexts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            texts.append(((TextView) view).getText()).append(';');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.append(shownTexts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    public static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers a member on the server stand-in as RegisterActivity would (its code, then register). */
    public static void register(String phone, String pwd) throws Exception {
        StandInServer s = server();
        OkHttpClient client = new OkHttpClient();
        post(client, "http://api.ledger.example/get_code", new FormBody.Builder()
                .add("phone", phone).add("develop", "false"));
        post(client, "http://api.ledger.example/register", new FormBody.Builder()
                .add("phone", phone).add("pwd", pwd).add("verifyCode", s.sentCode(phone)).add("inviterId", ""));
    }

    /** Registers the member and logs in through LoginActivity, as a user would. */
    public static void login(String phone, String pwd) throws Exception {
        register(phone, pwd);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity activity = controller.get();
        setText(activity, R.id.etName, phone);
        setText(activity, R.id.etPwd, pwd);
        click(activity, R.id.rl_login_button);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertTrue(!SPHelper.getString(RuntimeEnvironment.getApplication(), SPHelper.USER_INFO).isEmpty());
        controller.pause().stop().destroy();
    }

    private static void post(OkHttpClient client, String url, FormBody.Builder body) throws IOException {
        body.add("boundleId", "com.jl.accountbook").add("version", "3.6").add("platform", "android");
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).execute().close();
    }
}
