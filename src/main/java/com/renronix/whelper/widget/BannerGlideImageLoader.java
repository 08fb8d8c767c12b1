/*
 * Loads each banner image into an ImageView through ImageLoader2, treating the banner item as a
 * String URL.
 */
package com.renronix.whelper.widget;

import android.content.Context;
import android.widget.ImageView;

import com.renronix.whelper.util.ImageLoader2;
import com.youth.banner.loader.ImageLoaderInterface;

public class BannerGlideImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public void displayImage(Context context, Object url, ImageView imageView) {
        // A non-String item makes the cast throw ClassCastException; it is caught and printed like
        // any load error, so the banner does not crash.
        try {
            ImageLoader2.loadImageIfNotEmpty(context, imageView, (String) url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        return null;
    }
}
