/*
 * Implements IEncryption by passing every call to AESCrypto. The single-argument overloads use the
 * class constant KEY, and the two-argument overloads use the key the caller passes in.
 */
package com.renronix.lib.log;

import com.renronix.lib.crypto.AESCrypto;

/**
 * 默认加解密类型类
 */
public class DefaultEncryption implements IEncryption {

    private static final String KEY = "YOUR_AES_KEY_BASE64";

    @Override
    public String encrypt(String content) throws Exception {
        return AESCrypto.encrypt(content, KEY);
    }

    /**
     * The key comes first here but second in decrypt. Both overloads hand it to AESCrypto after
     * the content, so callers must mind the differing order.
     */
    @Override
    public String encrypt(String keyStr, String content) throws Exception {
        return AESCrypto.encrypt(content, keyStr);
    }

    @Override
    public String decrypt(String content) throws Exception {
        return AESCrypto.decrypt(content, KEY);
    }

    @Override
    public String decrypt(String content, String keyStr) throws Exception {
        return AESCrypto.decrypt(content, keyStr);
    }
}
