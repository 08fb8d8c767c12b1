/*
 * Implements PictureSelector's image loading with Glide, using one loader for each place where the
 * picker shows images.
 */
package com.renronix.whelper.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector 的图片加载：相册网格、文件夹封面和预览都用 Glide 加载（长图也显示在普通 ImageView 中）
 */
public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                          OnImageCompleteCallback callback) {
        // Long images are drawn by Glide into the ordinary ImageView, and the subsampling view is
        // hidden so it cannot cover it.
        if (longImageView != null) {
            longImageView.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers and grid thumbnails are centre-cropped to fill the ImageView, while the
        // two preview loaders use Glide's default scaling.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
