package com.zenratra.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 本地化信息，以及广告配置协议的解码
 */
public class LocalUtils {

    /** @return the default locale's country code, e.g. "US" ("" when the locale has none) */
    public static String getCtyByLocale() {
        return Locale.getDefault().getCountry();
    }

    /** @return the default locale's language code, e.g. "en" */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Decodes a text of the ad-config protocol with its key.
     * <p>
     * Format: {@code data = Base64(xor(UTF-8(text), UTF-8(key)))}, where xor replaces byte i of the
     * text with {@code text[i] ^ key[i % key.length]}, and Base64 is the standard alphabet with
     * padding (line breaks are allowed). An empty key leaves the bytes as they are. Encoding is the
     * same steps in the other order, e.g. in Java:
     * {@code Base64.getEncoder().encodeToString(xor(text.getBytes(UTF_8), key.getBytes(UTF_8)))}.
     *
     * @param data the encoded text (the server's response body)
     * @param key  the protocol key
     * @return the decoded text, or null when data is empty or not Base64
     */
    public static String decode(String data, String key) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(data.trim(), Base64.DEFAULT);
            byte[] keyBytes = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
            if (keyBytes.length > 0) {
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) (bytes[i] ^ keyBytes[i % keyBytes.length]);
                }
            }
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            LogUtils.e("LocalUtils decode: " + e.getMessage());
            return null;
        }
    }
}
