package com.renronix.whelper;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.renronix.lib.thread.DefaultPoolExecutor;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;

/**
 * Robolectric runs every test of the JVM in one sandbox, so the app's process-wide HTTP clients (OkHttpUtils, OkGo,
 * xUtils), its shared thread pool and Glide (with the images it cached) outlive a test. Before each test
 * (META-INF/services) the earlier test's calls are cancelled or run out and its pool tasks stopped, as when its process
 * ends, Glide starts anew, and what they handed to the main looper since is dropped: no answer, request or image of one
 * test lands in the next. PictureSelector's guard against a second album within 800 ms forgets the last one, as the
 * clock it reads starts anew each test.
 */
public class TestIsolation implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() == null) {
            return;     // the sandbox's first test: no test ran before it
        }
        Dispatcher okHttpUtils = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        Dispatcher okGo = OkGo.getInstance().getOkHttpClient().dispatcher();
        okHttpUtils.cancelAll();
        okGo.cancelAll();
        DefaultPoolExecutor pool = DefaultPoolExecutor.getInstance();
        pool.shutdownNow();
        try {
            Field lastAlbum = DoubleUtils.class.getDeclaredField("lastClickTime");
            lastAlbum.setAccessible(true);
            lastAlbum.setLong(null, 0L);
            Field xutilsField = HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
            xutilsField.setAccessible(true);
            ThreadPoolExecutor xutils = ((PriorityExecutor) xutilsField.get(null)).getThreadPoolExecutor();
            pool.awaitTermination(5, TimeUnit.SECONDS);
            for (int i = 0; i < 500 && okHttpUtils.runningCallsCount() + okGo.runningCallsCount() + xutils.getActiveCount()
                    + xutils.getQueue().size() > 0; i++) {
                Thread.sleep(10);
            }
        } catch (InterruptedException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Glide.tearDown();
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
    }
}
