/*
 * Round-trips the crypto helpers: log encryption with a generated AES key, RSA key pairs, MD5 hex
 * digests and Base64 without line wrapping. Each is checked by encoding and decoding again, or
 * against a fixed digest.
 */
package com.renronix.lib.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.renronix.lib.log.DefaultEncryption;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoTest {

    @Test
    public void logEncryptionRoundTripsWithAGeneratedAesKey() throws Exception {
        DefaultEncryption encryption = new DefaultEncryption();
        // One key string serves both directions, but DefaultEncryption takes it first when
        // encrypting and second when decrypting.
        String key = AESCrypto.genKeyPair();
        String secret = encryption.encrypt(key, "门店 log line 42");
        assertNotEquals("门店 log line 42", secret);
        assertEquals("门店 log line 42", encryption.decrypt(secret, key));
        // A fresh key differs from the one used to encrypt, so AESCrypto.decrypt is expected to
        // return null instead of plaintext.
        assertNull(AESCrypto.decrypt(secret, AESCrypto.genKeyPair()));
    }

    @Test
    public void rsaPublicKeyEncryptsForThePrivateKey() {
        Map<Integer, String> keys = RSACrypto.genKeyPair();
        // Key 1 encrypts and key 0 decrypts, the pair the test name calls public and private.
        String secret = RSACrypto.encrypt("authInfo", keys.get(1));
        assertNotNull(secret);
        assertEquals("authInfo", RSACrypto.decrypt(secret, keys.get(0)));
    }

    @Test
    public void md5SignIsLowerCaseHexWithLeadingZeros() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Coded.encode("abc"));
        // The digest of "a" starts with 0, so a hex conversion that dropped leading zeros would
        // give 31 characters and fail here.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", MD5Coded.encode("a"));
    }

    @Test
    public void base64HasNoLineBreaks() {
        byte[] data = new byte[100];
        // 100 bytes make 34 groups of three, or 136 characters, which is longer than the
        // 76-character lines a wrapping encoder breaks at.
        String encoded = new String(Base64Coded.encode(data));
        assertEquals(-1, encoded.indexOf('\n'));
        assertEquals(100, Base64Coded.decode(encoded.getBytes()).length);
    }
}
