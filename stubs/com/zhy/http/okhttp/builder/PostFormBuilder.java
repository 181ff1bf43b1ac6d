/* Stand-in for OkHttpUtils' PostFormBuilder (com.zhy.http.okhttp; the library is not served here):
 * a POST request whose parameters go in a url-encoded form body. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    /** A null value is sent as an empty one. */
    @Override
    public RequestCall build() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Request request = new Request.Builder().url(url).headers(buildHeaders()).post(body.build()).build();
        return new RequestCall(request);
    }
}
