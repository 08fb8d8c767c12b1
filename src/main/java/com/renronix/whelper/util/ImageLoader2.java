/*
 * Static helpers that wrap Glide to load URLs into image views or custom targets, with fixed
 * placeholder and error drawables, plus cache clearing. Glide.with scopes each request to the
 * Fragment, Activity or Context passed in. The loadIntoTarget and loadSiteTarget variants load a
 * fallback drawable when the URL is empty, instead of leaving the target untouched. clearCache
 * runs the disk clear and the memory clear, each on the thread Glide requires.
 */
package com.renronix.whelper.util;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.renronix.lib.log.LogManager;
import com.renronix.whelper.R;

public class ImageLoader2 {

    private final static String TAG = "e";

    public static void loadImage(Fragment f, ImageView view, String url) {
        // icon_def shows while loading and on failure. Disk caching is off, so a new request
        // downloads again unless the memory cache still holds the image.
        Glide.with(f)
                .load(url)
                .placeholder(R.drawable.icon_def)
                .error(R.drawable.icon_def)
                .skipMemoryCache(false)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(view);
    }

    public static void loadImage(Activity f, ImageView view, String url) {
        Glide.with(f)
                .load(url)
                .placeholder(R.drawable.icon_def)
                .error(R.drawable.icon_def)
                .skipMemoryCache(false)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(view);
    }

    public static void loadImageDirect(Activity f, ImageView view, String url) {
        // No placeholder, error image or cache settings are given, so Glide's defaults apply.
        Glide.with(f)
                .load(url)
                .into(view);
    }

    public static void loadImageDirect(Fragment f, ImageView view, String url) {
        Glide.with(f)
                .load(url)
                .into(view);
    }


    /**
     * 加载图片
     */
    public static void loadImage(Context context, ImageView view, String url) {
        Glide.with(context)
                .load(url)
                .into(view);
    }

    /**
     * 加载图片，url为空时不加载
     */
    public static void loadImageIfNotEmpty(Context context, ImageView view, String url) {
        // An empty or null URL leaves whatever the view already shows.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(view);
    }

    /**
     * 加载到目标
     */
    public static void loadIntoTarget(Context context, String url, com.bumptech.glide.request.target.CustomViewTarget target) {
        if (TextUtils.isEmpty(url)) {
            // With no URL, the fallback drawable is loaded as the image itself and center-cropped
            // like the URL case.
            Glide.with(context).asDrawable().load(Integer.valueOf(R.drawable.zuzhiuser)).centerCrop().dontAnimate().into(target);
        } else {
            Glide.with(context).asDrawable().load(url).placeholder(R.drawable.zuzhiuser).error(R.drawable.zuzhiuser).centerCrop().dontAnimate().into(target);
        }
    }

    /**
     * 加载到目标
     */
    public static void loadIntoTarget(Fragment context, String url, com.bumptech.glide.request.target.CustomViewTarget target) {
        if (TextUtils.isEmpty(url)) {
            // This overload and the Activity one use a different fallback drawable and no center
            // crop.
            Glide.with(context).asDrawable().load(Integer.valueOf(R.drawable.ic_mine_touxangbj)).into(target);
        } else {
            Glide.with(context).asDrawable().load(url).placeholder(R.drawable.ic_mine_touxangbj).error(R.drawable.ic_mine_touxangbj).dontAnimate().into(target);
        }
    }

    public static void loadIntoTarget(Activity context, String url, com.bumptech.glide.request.target.CustomViewTarget target) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).asDrawable().load(Integer.valueOf(R.drawable.ic_mine_touxangbj)).into(target);
        } else {
            Glide.with(context).asDrawable().load(url).placeholder(R.drawable.ic_mine_touxangbj).error(R.drawable.ic_mine_touxangbj).dontAnimate().into(target);
        }
    }

    public static void loadSiteTarget(Context context, String url, com.bumptech.glide.request.target.CustomViewTarget target) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).asDrawable().load(Integer.valueOf(R.drawable.wm_site)).into(target);
        } else {
            Glide.with(context).asDrawable().load(url).placeholder(R.drawable.wm_site).error(R.drawable.wm_site).dontAnimate().into(target);
        }
    }

    public static void clearDiskCache(final Context context) {
        try {
            // Glide's clearDiskCache must run off the main thread, so on the main thread it moves
            // to a new thread; on any other thread it runs directly.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    public static void clearMemory(final Context context) {
        try {
            // Glide's clearMemory must run on the main thread; called from any other thread, this
            // does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    public static void clearCache(final Context context) {
        // The disk clear may still be running on its own thread when the memory clear happens.
        clearDiskCache(context);
        clearMemory(context);
    }

}
