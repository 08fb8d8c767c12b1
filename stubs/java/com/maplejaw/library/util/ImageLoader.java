// Stand-in for the maplejaw photo picker's ImageLoader: shows a picked photo's file (or URL) in an ImageView via Glide.
package com.maplejaw.library.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String path, ImageView imageView) {
        Glide.with(imageView).load(path).into(imageView);
    }
}
