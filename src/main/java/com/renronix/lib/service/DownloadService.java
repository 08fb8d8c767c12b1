/*
 * Started service that reads a download URL from its intent and passes it to DownloadUtil with the
 * "Download" directory. On success it opens the system installer for the file through a
 * FileProvider URI, and on failure it shows an error toast. Each start stops itself with its own
 * startId when its download ends.
 */
package com.renronix.lib.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.renronix.lib.common.ToastUtil;
import com.renronix.lib.util.DownloadUtil;
import com.renronix.lib.util.StrUtil;

import java.io.File;

/**
 * 下载安装包（extra "down_url"）到外部存储的 Download 目录，完成后打开安装界面
 */
public class DownloadService extends Service {

    public static final String DOWN_URL = "down_url";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String url = intent == null ? null : intent.getStringExtra(DOWN_URL);
        if (StrUtil.isEmpty(url)) {
            // An empty or missing URL stops at once. START_NOT_STICKY means the system does not
            // restart the service to redeliver it.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        DownloadUtil.getInstance().download(url, "Download", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                install(new File(path));
                // stopSelf(startId) stops the service only if this is the latest start, so an
                // overlapping download keeps it running.
                stopSelf(startId);
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                ToastUtil.textToastError(DownloadService.this, "下载失败，请重新下载");
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void install(File apk) {
        // The authority must match a provider declared as the package name plus ".fileprovider",
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only, not bindable.
        return null;
    }
}
