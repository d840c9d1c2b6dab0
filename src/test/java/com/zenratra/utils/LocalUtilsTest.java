/*
 * Tests LocalUtils.decode against a local encoder that XORs the text's UTF-8 bytes with the key's
 * bytes, cycling the key, and then Base64-encodes the result. A good round trip returns the exact
 * text, a wrong key gives some other text, and data that isn't valid Base64 or is empty gives
 * null.
 */
package com.zenratra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class LocalUtilsTest {

    /**
     * Used both to encode and to decode, so a round trip needs only that the two sides agree.
     */
    private static final String KEY = "zr7Kq2VxA9mT";

    /** The encoding LocalUtils.decode documents: Base64(xor(UTF-8(text), UTF-8(key))). */
    private static String encode(String text, String key) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            // Key byte i % k.length is used, so a 12-byte key repeats every 12 bytes of text, and
            // byte 13 uses key byte 0 again.
            bytes[i] = (byte) (bytes[i] ^ k[i % k.length]);
        }
        return Base64.getEncoder().encodeToString(bytes);
    }

    @Test
    public void decodesAnEncodedConfig() {
        String config = "{\"id\":\"1\",\"adopt\":{\"interstitial\":{\"adnet\":[{\"name\":\"admob\"}]}},\"tip\":\"广告\"}";
        // The trailing newline is allowed by decode, and the non-ASCII text comes back the same
        // because both sides use UTF-8.
        assertEquals(config, LocalUtils.decode(encode(config, KEY) + "\n", KEY));
    }

    @Test
    public void wrongKeyOrBadDataDoesNotGiveTheText() {
        // A wrong key still decodes to a string, only not the original one, so the check is
        // assertNotEquals rather than null.
        assertNotEquals("{\"id\":\"1\"}", LocalUtils.decode(encode("{\"id\":\"1\"}", KEY), "other"));
        assertNull(LocalUtils.decode("not base64 !!!", KEY));
        assertNull(LocalUtils.decode("", KEY));
    }
}
