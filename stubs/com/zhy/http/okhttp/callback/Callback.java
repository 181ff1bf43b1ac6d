/* Stand-in for OkHttpUtils' Callback (com.zhy.http.okhttp; the library is not served here):
 * parseNetworkResponse runs on okhttp's worker thread; onError and onResponse run on the main
 * thread. id is the request id (always 0 here). */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
