package com.jl.accountbook.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into a folder on okhttp's worker thread. The listener is called on that thread.
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * The last path segment of the url, e.g. "http://host/a/banner.png" gives "banner.png".
     */
    public String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Saves url to destFileDir/destFileName (the folder is created when missing). Progress goes
     * out in percent when the length is known; a failed request, a non-2xx answer or a write error
     * ends in onDownloadFailed and leaves no partial file.
     */
    public void download(String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(destFileDir, destFileName);
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("response code " + response.code());
                    }
                    new File(destFileDir).mkdirs();
                    long total = response.body().contentLength();
                    long sum = 0;
                    byte[] buf = new byte[2048];
                    InputStream is = response.body().byteStream();
                    OutputStream fos = new FileOutputStream(file);
                    try {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                listener.onDownloading((int) (sum * 100 / total));
                            }
                        }
                    } finally {
                        fos.close();
                    }
                    listener.onDownloadSuccess();
                } catch (IOException e) {
                    file.delete();
                    listener.onDownloadFailed();
                } finally {
                    response.close();
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
