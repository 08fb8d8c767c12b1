/*
 * Downloads a URL into a file under external storage through one shared OkHttpClient and reports
 * to a listener. download builds the target file and enqueues the request, then the OkHttp
 * callback thread streams the body to disk. Every listener call is posted to the main looper, so
 * the listener runs on the UI thread in order: progress updates first, then success or failure.
 */
package com.renronix.lib.util;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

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
import okhttp3.ResponseBody;

/**
 * 文件下载到外部存储的dir目录，回调在主线程
 */
public class DownloadUtil {

    private static volatile DownloadUtil instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Double-checked locking over a volatile field creates the single instance once, even when
     * threads race.
     */
    public static DownloadUtil getInstance() {
        if (instance == null) {
            synchronized (DownloadUtil.class) {
                if (instance == null) {
                    instance = new DownloadUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 文件名取url的最后一段
     */
    public void download(String url, String dir, OnDownloadListener listener) {
        download(url, null, dir, listener);
    }

    /**
     * @param fileName 为空时取url的最后一段
     * @param dir      外部存储下的目录名
     */
    public void download(String url, String fileName, String dir, final OnDownloadListener listener) {
        if (StrUtil.isEmpty(fileName)) {
            // Uses the last segment of the URL path, without any query string.
            fileName = Uri.parse(url).getLastPathSegment();
        }
        final File file = new File(new File(Environment.getExternalStorageDirectory(), dir), fileName);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        // Non-2xx statuses go through the same catch as I/O errors, so they also
                        // delete the file and report failure.
                        throw new IOException("HTTP " + response.code());
                    }
                    file.getParentFile().mkdirs();
                    // contentLength is -1 when the server sends no length, and progress then stays
                    // at 0.
                    long total = body.contentLength(), done = 0;
                    int lastProgress = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // Progress is the percent of bytes written: 2,500,000 of 10,000,000
                            // gives 25. Only changes are posted, so at most 101 updates reach the
                            // main thread however small the chunks are.
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mainHandler.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    mainHandler.post(() -> listener.onDownloadSuccess(file.getAbsolutePath()));
                } catch (Exception e) {
                    // Removes any partial file before reporting failure.
                    file.delete();
                    mainHandler.post(listener::onDownloadFailed);
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
