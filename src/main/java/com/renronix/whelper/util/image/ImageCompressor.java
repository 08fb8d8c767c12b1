/*
 * Resizes bitmaps and turns them into single-line Base64 JPEG text for upload requests.
 */
package com.renronix.whelper.util.image;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 上传前的图片处理：按宽度等比缩放，转成 Base64 文本
 */
public class ImageCompressor {

    /**
     * 返回新的位图，原图可由调用方回收
     */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        // Height keeps the aspect ratio and is at least 1: scaling 1200x900 to width 600 gives
        // 450. width must be positive.
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        // createScaledBitmap can return the source bitmap itself when the size does not change, so
        // a copy keeps the result separate from the original.
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap.copy(bitmap.getConfig(), false);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * JPEG 压缩后的 Base64（不换行，可直接放进 Json 参数）
     */
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
