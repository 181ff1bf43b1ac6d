/* Stand-in for OkHttpUtils' RequestCall (com.zhy.http.okhttp; the library is not served here):
 * runs one built request asynchronously on the shared client. The response is parsed on okhttp's
 * worker thread; onError and onResponse are delivered on the main thread. */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static Handler mainHandler;

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    private static synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public void execute(final Callback callback) {
        final int id = 0;
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(callback, call, new IOException("request failed, response code " + response.code()), id);
                        return;
                    }
                    sendResponse(callback, callback.parseNetworkResponse(response, id), id);
                } catch (Exception e) {
                    sendError(callback, call, e, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void sendResponse(final Callback callback, final Object result, final int id) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, id);
            }
        });
    }

    private static void sendError(final Callback callback, final Call call, final Exception e, final int id) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
