/*
 * Encrypts and decrypts text with AES, passing keys and ciphertext as Base64 strings through
 * Base64Coded. genKeyPair produces the key string that encrypt and decrypt both expect. encrypt
 * turns UTF-8 text into Base64 ciphertext, and decrypt reverses it. Each listed failure is logged
 * and turned into a null return rather than thrown.
 */
package com.renronix.lib.crypto;

import com.renronix.lib.log.LogManager;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES对称加密
 */
public class AESCrypto {
    private static final String TAG = AESCrypto.class.getSimpleName();

    /**
     * 生成AES密钥
     *
     * @return String
     */
    public static String genKeyPair() {
        try {
            KeyGenerator kg = KeyGenerator.getInstance("AES");
            // 256-bit key; the Base64 of its 32 raw bytes is what encrypt and decrypt decode back
            // into key material.
            kg.init(256, new SecureRandom());
            SecretKey sk = kg.generateKey();
            byte[] bk = sk.getEncoded();
            return new String(Base64Coded.encode(bk));
        } catch (NoSuchAlgorithmException e) {
            LogManager.e(TAG, e.toString());
            return null;
        }
    }

    /**
     * AES加密
     *
     * @param content 明文
     * @param key     密钥
     * @return String
     */
    public static String encrypt(String content, String key) {
        try {
            // The key must be a Base64 string such as genKeyPair returns; a decoded length that
            // AES does not accept fails at init with InvalidKeyException, which gives null.
            byte[] raw = Base64Coded.decode(key.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            // The bare algorithm name leaves mode and padding to the provider's default, and
            // decrypt asks for the same name, which keeps the two compatible on one provider.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] enCodeFormat = cipher.doFinal(content.getBytes("UTF-8"));
            // Raw ciphertext bytes are Base64 encoded so the result is printable text that decrypt
            // can take back.
            return new String(Base64Coded.encode(enCodeFormat));
        } catch (UnsupportedEncodingException e) {
            LogManager.e(TAG, e.toString());
        } catch (NoSuchPaddingException e) {
            LogManager.e(TAG, e.toString());
        } catch (NoSuchAlgorithmException e) {
            LogManager.e(TAG, e.toString());
        } catch (InvalidKeyException e) {
            LogManager.e(TAG, e.toString());
        } catch (BadPaddingException e) {
            LogManager.e(TAG, e.toString());
        } catch (IllegalBlockSizeException e) {
            LogManager.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * AES解密
     *
     * @param content 密文
     * @param key     密钥
     * @return String
     */
    public static String decrypt(String content, String key) {
        try {
            byte[] raw = Base64Coded.decode(key.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // Content is Base64 decoded first, undoing the last step of encrypt, before the cipher
            // runs.
            byte[] result = cipher.doFinal(Base64Coded.decode(content.getBytes("UTF-8")));
            // The plaintext bytes become a String with the platform default charset, while encrypt
            // read them as UTF-8.
            return new String(result);
        } catch (UnsupportedEncodingException e) {
            LogManager.e(TAG, e.toString());
        } catch (NoSuchPaddingException e) {
            LogManager.e(TAG, e.toString());
        } catch (NoSuchAlgorithmException e) {
            LogManager.e(TAG, e.toString());
        } catch (InvalidKeyException e) {
            LogManager.e(TAG, e.toString());
        } catch (BadPaddingException e) {
            LogManager.e(TAG, e.toString());
        } catch (IllegalBlockSizeException e) {
            LogManager.e(TAG, e.toString());
        }
        return null;
    }
}
