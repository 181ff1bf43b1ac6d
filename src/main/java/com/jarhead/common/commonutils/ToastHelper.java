package com.jarhead.common.commonutils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.jarhead.common.baseapp.BaseApplication;

/**
 * Short toasts on the application context. Callable from any thread: off the main thread the
 * toast is posted to the main looper.
 */
public class ToastHelper {

    public static void toast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
        }
    }

    /**
     * Shows the exception's message, or its class name when it has none.
     */
    public static void toastException(Exception e) {
        e.printStackTrace();
        String msg = e.getMessage();
        toast(TextUtils.isEmpty(msg) ? e.getClass().getSimpleName() : msg);
    }

    private static void show(String msg) {
        Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
