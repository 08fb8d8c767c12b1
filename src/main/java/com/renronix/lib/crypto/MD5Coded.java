/*
 * Hashes strings with MD5 into lowercase hexadecimal and compares digests; encode feeds the UTF-8
 * bytes to the digest and passes the result to bytesToHex.
 */
package com.renronix.lib.crypto;

import com.renronix.lib.log.LogManager;

import java.security.MessageDigest;

/**
 * MD5加密
 */
public class MD5Coded {
    private static final String TAG = MD5Coded.class.getSimpleName();

    public static boolean isEqual(byte[] digesta, byte[] digestb) {
        return MessageDigest.isEqual(digesta, digestb);
    }

    public static String encode(String value) {
        // An exception leaves this empty string as the result instead of null.
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            result = bytesToHex(digest.digest(value.getBytes("UTF-8")));
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * 字节数组转16进制字符
     *
     * @param bytes 字节数组
     * @return 16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer sBuffer = new StringBuffer();
        int value = 0;
        for (int i = 0; i < bytes.length; i++) {
            value = bytes[i];
            // Java bytes are signed; adding 256 maps -1 to 255, so the byte 0xFF becomes "ff".
            if (value < 0) {
                value += 256;
            }
            // Pads values below 16 to two digits, e.g. 10 gives "0a", so a 16-byte MD5 digest
            // always yields 32 characters.
            if (value < 16) {
                sBuffer.append("0");
            }
            sBuffer.append(Integer.toHexString(value));
        }
        return sBuffer.toString();
    }
}
