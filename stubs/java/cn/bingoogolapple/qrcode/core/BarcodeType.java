// Stand-in for BGAQRCode's core.BarcodeType: which barcode formats a ZXingView looks for.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL, ONE_DIMENSION, TWO_DIMENSION, CUSTOM
}
