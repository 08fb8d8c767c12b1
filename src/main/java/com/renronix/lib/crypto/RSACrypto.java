/*
 * Generates RSA key pairs, encrypts with a public key and decrypts with a private key, passing
 * keys and ciphertext as Base64 strings through Base64Coded. genKeyPair returns both keys in a map
 * that encrypt and decrypt read back: the public key as X.509 bytes and the private key as PKCS#8
 * bytes. Errors are logged and produce an empty map or a null string rather than an exception.
 */
package com.renronix.lib.crypto;

import com.renronix.lib.log.LogManager;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA非对称加密
 */
public class RSACrypto {
    private static final String TAG = RSACrypto.class.getSimpleName();

    /**
     * 生成RSA密钥对
     *
     * @return Map<Integer, String>
     */
    public static Map<Integer, String> genKeyPair() {
        Map<Integer, String> keyMap = new HashMap<>();
        try {
            KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance("RSA");
            // 1024-bit modulus; it also caps how many plaintext bytes encrypt can take in its
            // single block.
            keyPairGen.initialize(1024, new SecureRandom());
            KeyPair keyPair = keyPairGen.generateKeyPair();
            RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
            RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
            // getEncoded gives PKCS#8 for the private key and X.509 for the public key, the
            // formats that decrypt and encrypt rebuild with PKCS8EncodedKeySpec and
            // X509EncodedKeySpec.
            String privateKeyString = new String(Base64Coded.encode(privateKey.getEncoded()));
            String publicKeyString = new String(Base64Coded.encode(publicKey.getEncoded()));
            // 0表示私钥
            keyMap.put(0, privateKeyString);
            // 1表示公钥
            keyMap.put(1, publicKeyString);
        } catch (NoSuchAlgorithmException e) {
            LogManager.e(TAG, e.toString());
        }
        // If generation failed the map is empty, so lookups of 0 or 1 return null.
        return keyMap;
    }

    /**
     * RSA公钥加密
     *
     * @param content   明文
     * @param publicKey 公钥
     * @return String
     */
    public static String encrypt(String content, String publicKey) {
        try {
            // The key string must be the Base64 X.509 public key from entry 1 of genKeyPair;
            // passing the private key fails in generatePublic with InvalidKeySpecException and
            // yields null.
            byte[] buffer = Base64Coded.decode(publicKey.getBytes("UTF-8"));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            RSAPublicKey rsaPublicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
            // 对数据加密
            Cipher cipher = Cipher.getInstance("RSA");
            // The bare RSA name uses the provider's default padding, and decrypt asks for the same
            // name.
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            // Text is encoded with the platform default charset and encrypted in one doFinal call,
            // so input longer than one block under the key size throws IllegalBlockSizeException
            // and the method returns null.
            byte[] enCodeFormat = cipher.doFinal(content.getBytes());
            return new String(Base64Coded.encode(enCodeFormat));
        } catch (UnsupportedEncodingException e) {
            LogManager.e(TAG, e.toString());
        } catch (InvalidKeySpecException e) {
            LogManager.e(TAG, e.toString());
        } catch (NoSuchAlgorithmException e) {
            LogManager.e(TAG, e.toString());
        } catch (NoSuchPaddingException e) {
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
     * RSA私钥解密
     *
     * @param content    密文
     * @param privateKey 私钥
     * @return String
     */
    public static String decrypt(String content, String privateKey) {
        try {
            // Expects the Base64 PKCS#8 private key from entry 0 of genKeyPair.
            byte[] buffer = Base64Coded.decode(privateKey.getBytes("UTF-8"));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
            // 对数据解密
            Cipher cipher = Cipher.getInstance("RSA");
            cipher.init(Cipher.DECRYPT_MODE, rsaPrivateKey);
            // Reverses the final Base64 step of encrypt before decrypting the single block.
            byte[] inputBuffer = Base64Coded.decode(content.getBytes("UTF-8"));
            byte[] output = cipher.doFinal(inputBuffer);
            return new String(output);
        } catch (UnsupportedEncodingException e) {
            LogManager.e(TAG, e.toString());
        } catch (InvalidKeySpecException e) {
            LogManager.e(TAG, e.toString());
        } catch (NoSuchAlgorithmException e) {
            LogManager.e(TAG, e.toString());
        } catch (NoSuchPaddingException e) {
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
