/* Stand-in for OkHttpUtils' StringCallback (com.zhy.http.okhttp; the library is not served here):
 * hands the response body to onResponse as text. */
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
