/*
 * Static bitmap helpers for the distribution screens. They turn drawables and views into bitmaps,
 * draw QR codes, watermarks and a disabled mark, and save PNGs to the public Pictures folder.
 * Small helpers for tab padding, dates and unique names sit alongside. Methods that decorate an
 * image draw on a mutable ARGB copy and return it, leaving the caller's bitmap as it was. The
 * class keeps no state.
 */
package com.renronix.whelper.ui.drp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.WriterException;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.BarcodeUtil;
import com.renronix.whelper.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.xutils.common.util.DensityUtil;

/**
 * 分销图片：二维码、水印、保存到相册、分享缩略图
 */
public class ImageUtil2 {

    private static final String TAG = "ImageUtil2";

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned directly, not copied, so recycling the result
        // also recycles the drawable's bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, which is clamped to 1 so that
        // createBitmap gets a valid size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Changes the drawable's bounds as a side effect.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 边长size像素的二维码
     */
    public static Bitmap createQrCode(String content, int size) throws WriterException {
        Bitmap bitmap = BarcodeUtil.createQRCode(content, size, size, null);
        // Turns a null from BarcodeUtil into WriterException, so callers handle a single failure
        // path.
        if (bitmap == null) {
            throw new WriterException("cannot encode " + content);
        }
        return bitmap;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Filtering smooths the scaled result; the source bitmap is not recycled.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * 水印画在原图右下角，原图不变
     */
    public static Bitmap addWatermark(Bitmap src, Bitmap watermark) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // Example: at 3x density the 10dp margin is 30 px, so a 200 px watermark on a 1080 px
        // square is drawn at 850,850.
        int margin = DensityUtil.dip2px(10);
        canvas.drawBitmap(watermark, result.getWidth() - watermark.getWidth() - margin,
                result.getHeight() - watermark.getHeight() - margin, null);
        return result;
    }

    /**
     * 失效标记画在右上角，原图不变
     */
    public static Bitmap addLogo(Context context, Bitmap src) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Drawable logo = ContextCompat.getDrawable(context, R.drawable.drp_icon_disable);
        // The mark's side is a quarter of the shorter edge, e.g. 800x600 gives 150 and bounds from
        // 650,0 to 800,150.
        int size = Math.min(result.getWidth(), result.getHeight()) / 4;
        logo.setBounds(result.getWidth() - size, 0, result.getWidth(), size);
        logo.draw(new Canvas(result));
        return result;
    }

    /**
     * 存为相册目录下的 name.png 并通知媒体库
     */
    public static void saveToGallery(Context context, String name, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // An existing file with the same name is overwritten.
        File file = new File(dir, name + ".png");
        // Created before the stream opens; mkdirs returns false when the folder already exists,
        // and the write still goes ahead.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write failure is logged and the media scan is skipped.
            LogManager.e(TAG, e.toString());
            return;
        }
        // Makes the saved file visible to gallery apps.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
    }

    public static void saveLayoutAsImage(Context context, View view, String name) {
        saveToGallery(context, name, layoutToBitmap(view));
    }

    /**
     * 按视图当前大小画出
     */
    public static Bitmap layoutToBitmap(View view) {
        // The view must already be laid out, since a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White fill first, so transparent parts of the view come out white rather than
        // transparent.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            // After recycle the caller must not use the bitmap again; its bytes are already in the
            // stream.
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * 微信请求的transaction：类型加时间
     */
    public static String uniqueName(String type) {
        // Two calls within the same millisecond return the same string.
        return type + System.currentTimeMillis();
    }

    /**
     * 每个标签左右内边距（dp）
     */
    public static void setTabPadding(TabLayout tabLayout, int leftDp, int rightDp) {
        // Relies on the first child of TabLayout being the strip that holds the tab views; top and
        // bottom padding are kept as they are.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(DensityUtil.dip2px(leftDp), tab.getPaddingTop(), DensityUtil.dip2px(rightDp), tab.getPaddingBottom());
        }
    }

    /**
     * 日期部分以点分隔："20180501 00:00:00" -> "2018.05.01"，"2018-05-01" -> "2018.05.01"
     */
    public static String formatDateDot(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Keeps only the text before the first space, so any time part is dropped.
        String day = date.trim().split(" ")[0];
        // An eight-digit day is split 4-2-2; anything else only has its dashes replaced, and text
        // without dashes comes back unchanged.
        if (day.length() == 8 && TextUtils.isDigitsOnly(day)) {
            return day.substring(0, 4) + "." + day.substring(4, 6) + "." + day.substring(6);
        }
        return day.replace("-", ".");
    }
}
