package com.renronix.whelper.util;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.c_2;
import com.renronix.lib.log.LogManager;
import com.renronix.whelper.R;

/**
 * Static helpers that start image loads from a Fragment, an Activity or a Context.
 */
public class ImageLoader2 {

    private final static String TAG = "e";

    public static void loadImage(Fragment f, ImageView view, String url) {
        c_2.a(f)
                .a(url)
                .a(R.drawable.icon_def)
                .b(R.drawable.icon_def)
                .b(false)
                .a(com.bumptech.glide.load.engine.h.b)
                .a(view);
    }

    public static void loadImage(Activity f, ImageView view, String url) {
        c_2.a(f)
                .a(url)
                .a(R.drawable.icon_def)
                .b(R.drawable.icon_def)
                .b(false)
                .a(com.bumptech.glide.load.engine.h.b)
                .a(view);
    }

    public static void loadImageDirect(Activity f, ImageView view, String url) {
        c_2.a(f)
                .a(url)
                .a(view);
    }

    public static void loadImageDirect(Fragment f, ImageView view, String url) {
        c_2.a(f)
                .a(url)
                .a(view);
    }


    /**
     * 加载图片
     */
    public static void loadImage(Context context, ImageView view, String url) {
        c_2.b(context)
                .a(url)
                .a(view);
    }

    /**
     * 加载图片，url为空时不加载
     */
    public static void loadImageIfNotEmpty(Context context, ImageView view, String url) {
        // An empty or null url leaves the view untouched, so it keeps whatever image it already
        // showed.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        c_2.b(context)
                .a(url)
                .a(view);
    }

    /**
     * 加载到目标
     */
    public static void loadIntoTarget(Context context, String url, com.bumptech.glide.request.a.d target) {
        if (TextUtils.isEmpty(url)) {
            // With no url, the drawable id is passed in place of the url. Integer.valueOf boxes it
            // so it is passed as an object rather than an int.
            c_2.b(context).h().a(Integer.valueOf(R.drawable.zuzhiuser)).h().j().a(target);
        } else {
            c_2.b(context).h().a(url).a(R.drawable.zuzhiuser).b(R.drawable.zuzhiuser).h().j().a(target);
        }
    }

    /**
     * 加载到目标
     */
    public static void loadIntoTarget(Fragment context, String url, com.bumptech.glide.request.a.d target) {
        if (TextUtils.isEmpty(url)) {
            // The Fragment and Activity overloads use ic_mine_touxangbj, while the Context
            // overload uses zuzhiuser.
            c_2.a(context).h().a(Integer.valueOf(R.drawable.ic_mine_touxangbj)).a(target);
        } else {
            c_2.a(context).h().a(url).a(R.drawable.ic_mine_touxangbj).b(R.drawable.ic_mine_touxangbj).j().a(target);
        }
    }

    public static void loadIntoTarget(Activity context, String url, com.bumptech.glide.request.a.d target) {
        if (TextUtils.isEmpty(url)) {
            c_2.a(context).h().a(Integer.valueOf(R.drawable.ic_mine_touxangbj)).a(target);
        } else {
            c_2.a(context).h().a(url).a(R.drawable.ic_mine_touxangbj).b(R.drawable.ic_mine_touxangbj).j().a(target);
        }
    }

    /**
     * Same branching as above, using wm_site for both the empty-url case and the fallbacks.
     */
    public static void loadSiteTarget(Context context, String url, com.bumptech.glide.request.a.d target) {
        if (TextUtils.isEmpty(url)) {
            c_2.b(context).h().a(Integer.valueOf(R.drawable.wm_site)).a(target);
        } else {
            c_2.b(context).h().a(url).a(R.drawable.wm_site).b(R.drawable.wm_site).j().a(target);
        }
    }

    public static void clearDiskCache(final Context context) {
        try {
            // On the main thread the call moves to a new thread. On any other thread it runs in
            // place.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        c_2.a(context).g();
                    }
                }).start();
            } else {
                c_2.a(context).g();
            }
        } catch (Exception e) {
            // Failures are only logged, and the caller is not told.
            LogManager.e(TAG, e.toString());
        }
    }

    public static void clearMemory(final Context context) {
        try {
            // Runs only on the main thread. A call from any other thread does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                c_2.a(context).f();
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    public static void clearCache(final Context context) {
        // Disk clearing may still be running on its own thread when memory clearing starts.
        clearDiskCache(context);
        clearMemory(context);
    }

}
