/*
 * Uploads locally cached sale records to the server one at a time and deletes each cache row once
 * its upload succeeds. onStartCommand loads every row from PutSaleTempCache and posts message 0.
 * handleMessage sends the row at sendIndex as JSON. The request's finish callback then advances
 * sendIndex and posts the next message, so rows go out strictly in sequence. saleList and
 * sendIndex are shared by start commands and callbacks, and onDestroy cancels requests and clears
 * both the handler and the list.
 */
package com.renronix.whelper.ui.cloudpos.instore;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.entity.cloudpos.db.PutSaleTemp;
import com.renronix.whelper.ui.cloudpos.config.ApiUrls;
import com.renronix.whelper.ui.cloudpos.dao.PutSaleTempCache;

import java.util.List;

/**
 * 功能描述: 逐条上传缓存的销售数据，上传成功后删除对应缓存
 */
public class UploadSaleDataService extends Service implements Handler.Callback {
    private static final String TAG = UploadSaleDataService.class.getSimpleName();
    private Handler handler;
    /**
     * Snapshot of the cache taken at the latest fresh start. Uploaded rows are deleted from the
     * cache but stay in this list, which is only walked forward by sendIndex.
     */
    private List<PutSaleTemp> saleList;
    /**
     * Index of the row being sent. It reaches saleList.size() when a run ends, and that lets the
     * next start reload the cache.
     */
    private int sendIndex;

    @Override
    public void onCreate() {
        LogManager.writeLog(TAG, "onCreate()执行");
        super.onCreate();
        // On Android O and later the service is put in the foreground right away, using id 1 and a
        // blank notification on its own channel, so the system does not stop it while uploads run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new Notification.Builder(this, TAG).build());
        }
        // The handler runs on the thread that called onCreate, with this service as its callback,
        // so every upload step passes through handleMessage.
        handler = new Handler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while a run is under way leaves the rows to that run, so none is sent twice.
        if (ArrayUtil.isNotEmpty(saleList) && sendIndex < saleList.size()) {
            return super.onStartCommand(intent, flags, startId);
        }
        // Any other start reloads every cached row and begins again from the first one.
        saleList = PutSaleTempCache.getInstance().findAll();
        sendIndex = 0;
        if (ArrayUtil.isNotEmpty(saleList)) {
            handler.sendEmptyMessage(0);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The chain stops by posting nothing further. With 3 rows, the finish of index 2 raises
        // sendIndex to 3 and posts once more; here 3 < 3 fails and the run ends.
        if (ArrayUtil.isNotEmpty(saleList) && sendIndex < saleList.size()) {
            final PutSaleTemp temp = saleList.get(sendIndex);
            if (temp != null && !TextUtils.isEmpty(temp.getSaleData())) {
                OkGoUtil.httpJson(ApiUrls.putSaleUrl, temp.getSaleData(), new OkGoCallback<String>(null, false, false) {
                    @Override
                    public void onSuccessCallback(String data) {
                        onUploadSuccess(data);
                    }

                    public void onUploadSuccess(String data) {
                        LogManager.writeLog(TAG, ApiUrls.putSaleUrl + "---->" + temp.getSaleData() + "---->" + data);
                        // Deletion happens only in the success path, so a row that fails stays
                        // cached for a later start.
                        PutSaleTempCache.getInstance().delete(temp);
                    }

                    @Override
                    public void onFinishCallback() {
                        try {
                            // The try/catch keeps an exception here from escaping the callback,
                            // for example when onDestroy has already set saleList or handler to
                            // null.
                            if (sendIndex < saleList.size()) {
                                sendIndex++;
                                handler.sendEmptyMessage(0);
                            }
                        } catch (Exception e) {
                            LogManager.e(TAG, e.toString());
                        }
                    }
                });
            } else {
                // Null rows or rows with empty sale data are skipped without a request and stay in
                // the cache.
                sendIndex++;
                handler.sendEmptyMessage(0);
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        LogManager.writeLog(TAG, "onDestroy()执行");
        super.onDestroy();
        OkGoUtil.cancelAll();
        // Drops any queued step messages so no handleMessage runs after the handler reference is
        // cleared.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        saleList = null;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
