/*
 * Renders text into QR code or CODE_128 barcode bitmaps with ZXing. Each public method encodes the
 * content into a BitMatrix, and toBitmap then paints that matrix pixel by pixel into an ARGB
 * bitmap. Encoding failures are logged through DLog and become a null return, and the QR path can
 * stamp a logo onto the finished bitmap.
 */
package com.renronix.lib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码、条形码图片生成
 */
public class BarcodeUtil {

    /**
     * @param logo 非空时画在二维码中央，边长为二维码的1/5
     * @return 内容无法编码时返回null
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet zone of one module keeps the symbol large within the requested width and height.
        hints.put(EncodeHintType.MARGIN, 1);
        Bitmap bitmap;
        try {
            bitmap = toBitmap(new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints));
        } catch (Exception e) {
            DLog.d(e);
            return null;
        }
        if (logo != null) {
            // The logo box is a fifth of each side and centered: a 500x500 code gives a 100x100
            // box from (200,200) to (300,300). The null source rect scales the whole logo into
            // that box.
            int w = bitmap.getWidth() / 5, h = bitmap.getHeight() / 5;
            int left = (bitmap.getWidth() - w) / 2, top = (bitmap.getHeight() - h) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + w, top + h), null);
        }
        return bitmap;
    }

    /**
     * CODE_128 条形码；内容无法编码时返回null
     */
    public static Bitmap createBarcode(String content, int width, int height) {
        try {
            return toBitmap(new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height));
        } catch (Exception e) {
            DLog.d(e);
            return null;
        }
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth(), height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row, so pixel (x, y) sits at index y * width + x; set
                // modules become black and the rest white.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
