/*
 * Sets a ZXing scan view to look only for QR codes and the listed one-dimensional formats, not
 * every format it knows. TRY_HARDER trades scan speed for a better chance of a read, and UTF-8 is
 * the character set assumed for text in the codes.
 */
package com.wm.wmcommon.util;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * The barcode kinds the scan screens read: QR codes and the goods/document barcodes.
 */
public class DecodeFormatUtil {

    public static void setDecodeType(ZXingView zXingView) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39, BarcodeFormat.ITF));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // BarcodeType.CUSTOM makes the view use these hints in place of its built-in format sets.
        zXingView.setType(BarcodeType.CUSTOM, hints);
    }
}
