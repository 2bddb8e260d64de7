/*
 * Checks AesUtil both ways: a body encrypted with a key decrypts with the same key, padKey fits
 * any key to 16 characters, and a wrong key yields null instead of the body.
 */
package com.obdeno.mdschool.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The request body encoding: what HttpRequestTask encrypts with a device key, the same key decrypts. */
public class AesUtilTest {
    private static final String BODY = "{\"loginName\":\"13800000000\",\"password\":\"secret\"}";

    @Test
    public void bodyEncryptedWithDeviceKeyDecryptsWithTheSameKey() {
        // The key is a fixed prefix joined to a device id; the sealed text must differ from the
        // body and be all lower case.
        String key = "YOUR_DEFAULT_AES_KEY" + "device-1";
        String sealed = AesUtil.encrypt(BODY, key);
        assertNotEquals(BODY, sealed);
        assertEquals(sealed.toLowerCase(), sealed);
        assertEquals(BODY, AesUtil.decrypt(sealed, key));
    }

    @Test
    public void shortKeyIsPaddedToSixteenAndWrongKeyFails() {
        assertEquals(16, AesUtil.padKey("abc").length());
        // A 19-character key keeps only its first 16 characters.
        assertEquals("0123456789abcdef", AesUtil.padKey("0123456789abcdefXYZ"));
        String sealed = AesUtil.encrypt(BODY, "abc");
        assertEquals(BODY, AesUtil.decrypt(sealed, "abc"));
        assertNull(AesUtil.decrypt(sealed, "another-key-here"));
    }
}
