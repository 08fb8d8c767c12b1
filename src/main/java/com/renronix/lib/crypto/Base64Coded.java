/*
 * Base64 encodes and decodes byte arrays without line breaks. It tries android.util.Base64 first
 * and falls back to java.util.Base64 when the Android call throws, so callers get unwrapped output
 * either way.
 */
package com.renronix.lib.crypto;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.renronix.lib.log.LogManager;

/**
 * BASE64加密解密
 */
public class Base64Coded {
    private static final String TAG = Base64Coded.class.getSimpleName();

    @SuppressLint("NewApi")
    public static byte[] encode(byte[] code) {
        byte[] encode;
        try {
            encode = Base64.encode(code, Base64.NO_WRAP);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
            // The JDK basic encoder also emits no line separators, matching NO_WRAP.
            encode = java.util.Base64.getEncoder().encode(code);
        }
        return encode;
    }

    @SuppressLint("NewApi")
    public static byte[] decode(byte[] code) {
        byte[] decode;
        try {
            decode = Base64.decode(code, Base64.NO_WRAP);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
            decode = java.util.Base64.getDecoder().decode(code);
        }
        return decode;
    }
}
