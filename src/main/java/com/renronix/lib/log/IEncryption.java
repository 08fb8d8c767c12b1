/*
 * Contract for string encryption and decryption, each in a built-in-key form and a caller-key
 * form.
 */
package com.renronix.lib.log;

/**
 * 加解密接口
 */
public interface IEncryption {

    String encrypt(String content) throws Exception;

    /**
     * Key precedes content here, unlike the keyed decrypt below.
     */
    String encrypt(String keyStr, String content) throws Exception;

    String decrypt(String content) throws Exception;

    String decrypt(String content, String keyStr) throws Exception;
}
